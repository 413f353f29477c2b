/*
 * Shows a bottom sheet that reads a description aloud with Android TextToSpeech. onCreateView
 * stores the argument text and calls setupListeners, which creates the engine. When the engine
 * initializes, the text is translated into targetLang, and the engine language and an estimated
 * durationMs are set. The play button toggles startSpeaking and stopSpeaking. Once speech begins,
 * a 100 ms Timer advances elapsedMs and posts ProgressUpdater, range callbacks colour the spoken
 * prefix, and done or error stops playback. The language picker saves a new locale and translates
 * again. speaking, elapsedMs and durationMs are shared between the UI thread, the timer thread and
 * ProgressUpdater.
 */
package com.application.ui.adapter.tts

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.application.beans.LanguagesKeySet
import com.application.utils.ApplicationLoader
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.BottomSheetTtsBinding

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import unnamed.AppUtils
import androidx.core.content.ContextCompat
import android.app.ProgressDialog
import unnamed.Logger
import unnamed.TranslateTask

class TtsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. getBinding applies !!, so reading it before then throws
     * NullPointerException.
     */
    var binding: BottomSheetTtsBinding? = null
    val getBinding: BottomSheetTtsBinding
        get() {
            return binding!!
        }
    private var tts: TextToSpeech? = null
    /**
     * Read by the timer task on its own thread, where false makes the task cancel itself.
     */
    var speaking = false
    /**
     * Word-count estimate from estimateDuration, not a length reported by the engine.
     */
    var durationMs: Long = 0
    /**
     * Reset to 0 by startSpeaking and advanced 100 ms per timer tick.
     */
    var elapsedMs: Long = 0
    private var progressTimer: Timer? = null
    /**
     * Starts as the saved locale and is replaced by the picker selection.
     */
    var targetLang: Locale = ApplicationLoader.getInstance().appComponent.getSavedLocale()
    /**
     * The untranslated argument text. Every translation starts from this, not from the displayed
     * text, so switching languages never translates a translation.
     */
    var text: String = ""
    /**
     * Uses system density, e.g. 16 dp at density 2.0 gives 32 px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Assigned in onCreateView and used later for the loading dialog and the highlight colour.
     */
    lateinit var mContext: Context

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view only exists once the dialog is shown, so styling and side margins are
        // applied in the show listener.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.background = ContextCompat.getDrawable(requireContext(), R.drawable.curved_dialog_background_24r)
                // Add left & right margins
                val params = it.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.setMargins(dpToPx(16), dpToPx(0), dpToPx(16), dpToPx(0))
                    it.layoutParams = params
                }
                // Prevent clipping
                it.clipToOutline = false
                (it.parent as? ViewGroup)?.clipToPadding = false

            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = BottomSheetTtsBinding.inflate(inflater, container, false)
        val rootView = getBinding.root
        mContext = rootView.context
        // Falls back to a fixed message when the fragment was created without newInstance
        // arguments.
        text = arguments?.getString(ARG_DESCRIPTION_TEXT) ?: "No description provided."
        getBinding.descriptionTextView.text = text
        // Must follow the binding assignment because every listener setup goes through getBinding.
        setupListeners()
        return rootView
    }

    /**
     * Releases the speech engine and stops any running progress timer so neither outlives the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        tts?.shutdown()
        progressTimer?.cancel()
    }

    companion object {
        private const val ARG_DESCRIPTION_TEXT = "description_text"
        /**
         * Passes the text through arguments so it is read back in onCreateView.
         */
        fun newInstance(descriptionText: String): TtsBottomSheet {
            val fragment = TtsBottomSheet()
            val args = Bundle()
            args.putString(ARG_DESCRIPTION_TEXT, descriptionText)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assumes 130 words per minute: 65 words gives 65/130*60000 = 30000 ms, shown as 00:30. Blank
     * text still splits into one element, giving 461 ms.
     */
    private fun estimateDuration(text: String): Long {
        return try {
            val words = text.trim().split("\\s+".toRegex()).size
            val estimatedMs = (words.toFloat() / 130 * 60 * 1000).toLong()
            estimatedMs
        } catch (e: Exception) {
            Logger.logException("TtsBottomSheet", e)
            0
        }
    }

    /**
     * Totals under one second format as "00:00" and blank the label, e.g. 461 ms.
     */
    private fun updateTimerText(durationMs: Long) {
        val mins = durationMs / 1000 / 60
        val secs = durationMs / 1000 % 60
        val totalTime = String.format("%02d:%02d", mins, secs)
        getBinding.ttsTimer.text = if (totalTime == "00:00") "" else "00:00 / $totalTime"
    }

    private fun onToggleClicked() {
        val text = getBinding.descriptionTextView.text
        // Blank text is ignored, so the toggle does nothing before any text is shown.
        if (text.isNullOrBlank()) return

        if (speaking) stopSpeaking() else startSpeaking()
    }

    private fun startProgressTimer() {
        // Cancelling first keeps at most one timer ticking into elapsedMs.
        progressTimer?.cancel()
        // Non-daemon timer firing every 100 ms with no initial delay.
        progressTimer = Timer("ttsProgress", false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (!speaking) {
                        cancel()
                        return
                    }

                    val mins = durationMs / 60000
                    val secs = (durationMs / 1000 % 60)
                    val totalTime = String.format("%02d:%02d", mins, secs)
                    // With a known total, elapsedMs is clamped: for durationMs 30000 it stops at
                    // 30000, so the label ends "00:30 / 00:30". Without one it counts up
                    // unbounded.
                    if (totalTime != "00:00") {
                        elapsedMs += 100
                        if (elapsedMs > durationMs) elapsedMs = durationMs
                    } else {
                        elapsedMs += 100
                    }
                    // Update UI on main thread
                    try {
                        // requireActivity throws IllegalStateException once the fragment is
                        // detached, so that case is logged instead of crashing the timer thread.
                        requireActivity().runOnUiThread(ProgressUpdater(this@TtsBottomSheet, totalTime))
                    } catch (e: Exception) {
                        Logger.logException("TtsBottomSheet", e)
                    }
                }
            }, 0, 100)
        }
    }

    /**
     * Sets the playing state and visuals, registers the listener, then speaks. The timer starts
     * only in onStart, so elapsed time counts from when audio actually begins.
     */
    private fun startSpeaking() {
        try {
            speaking = true
            elapsedMs = 0L
            getBinding.ttsStartBtn.setImageResource(R.drawable.ic_stop)
            getBinding.ttsWave.startWave()
            getBinding.ttsMic.resumeAnimators()
            // Fixed id that every callback below checks, ignoring callbacks for other utterances.
            val utteranceId = "speakId"
            val params = Bundle().apply {
                putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId)
            }
            // Engine callbacks can arrive off the main thread, so view changes are posted with
            // runOnUiThread.
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    if (utteranceId == "speakId") {
                        startProgressTimer()
                    }
                }

                override fun onDone(utteranceId: String?) {
                    if (utteranceId == "speakId") {
                        requireActivity().runOnUiThread {
                            stopSpeaking()
                        }
                    }
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    if (utteranceId == "speakId") {
                        requireActivity().runOnUiThread {
                            stopSpeaking()
                        }
                    }
                }

                override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                    if (utteranceId == "speakId") {
                        val fullText = getBinding.descriptionTextView.text.toString()
                        // Skips empty or out-of-range offsets. The span covers 0 to end, so the
                        // whole spoken prefix stays coloured, e.g. a range of 6..11 in "hello
                        // world" colours all 11 chars.
                        if (start >= 0 && end <= fullText.length && start < end) {
                            val spannableText = SpannableString(fullText)
                            spannableText.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.mainSecondThemeColor)),
                                0,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            requireActivity().runOnUiThread {
                                getBinding.descriptionTextView.text = spannableText
                            }
                        }
                    }
                }
            })
            // QUEUE_FLUSH drops anything still queued so only this utterance plays.
            tts?.speak(getBinding.descriptionTextView.text.toString(), TextToSpeech.QUEUE_FLUSH , params, utteranceId)
        } catch (e: Exception) {
            Logger.logException("TtsBottomSheet", e)
        }
    }

    /**
     * Called from the toggle, from done or error callbacks, and before opening the picker.
     * elapsedMs is left as is because startSpeaking resets it.
     */
    private fun stopSpeaking() {
        try {
            speaking = false
            tts?.stop()
            progressTimer?.cancel()
            getBinding.ttsWave.stopWave()
            getBinding.ttsMic.pauseAnimators()
            getBinding.ttsStartBtn.setImageResource(R.drawable.ic_play)

            val mins = (durationMs / 1000) / 60
            val secs = (durationMs / 1000) % 60
            val totalTime = String.format("%02d:%02d", mins, secs)
            // Same label rule as updateTimerText: the total, or blank when under one second.
            getBinding.ttsTimer.text = if (totalTime == "00:00") "" else "00:00 / $totalTime"
        } catch (e: Exception) {
            Logger.logException("TtsBottomSheet", e)
        }
    }

    /**
     * Shows a loading dialog while TranslateTask runs. Its callback dismisses the dialog, displays
     * the result, switches the engine to targetLang and recomputes the duration estimate from the
     * translated text.
     */
    private fun translateText() {
        val loadingDialog = ProgressDialog(mContext)
        loadingDialog.setMessage(
            LanguagesKeySet.getInstance()
                .getApp_loader_refreshing(ApplicationLoader.getAppContext().resources.getString(R.string.app_loader_refreshing))
        )
        loadingDialog.show()
        val translateObj = TranslateTask() { result: String? ->
            loadingDialog.dismiss()
            getBinding.descriptionTextView.text = result
            tts!!.language = targetLang
            durationMs = estimateDuration(result!!)
            updateTimerText(durationMs)
        }
        translateObj.execute(text, targetLang)
    }

    private fun setupListeners() {
        try{
            getBinding.btnClose.setOnClickListener { dismiss() }
            // Engine setup is asynchronous. Only on SUCCESS does the loading view hide, the play
            // button appear and translation start, and targetLang then replaces the US default
            // once the result arrives.
            tts = TextToSpeech(this.context) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    tts!!.language = Locale.US
                    tts!!.setSpeechRate(1.0f)
                    getBinding.ttsLoading.visibility = View.GONE
                    getBinding.ttsStartBtn.visibility = View.VISIBLE
                    translateText()
                }
            }
            getBinding.ttsMic.pauseAnimators()
            getBinding.ttsLanguage.text = ApplicationLoader.getInstance().appComponent.getValidSavedLocale()
            // Shared by the label and change button. Speech stops first so playback never
            // continues in the old language.
            val showLanguageDialog = View.OnClickListener {
                stopSpeaking()
                showLanguagePicker() }

            getBinding.ttsLanguageChange.setOnClickListener(showLanguageDialog)
            getBinding.ttsLanguage.setOnClickListener(showLanguageDialog)
            getBinding.ttsStartBtn.setOnClickListener { onToggleClicked() }
        }catch (e:Exception)
        {
            Logger.logException("TtsBottomSheet", e)
        }
    }


    /**
     * Builds a new picker dialog on each call. Picking a language saves it, updates the label and
     * targetLang, translates again and closes the picker.
     */
    private fun showLanguagePicker() {
        try{
            val bottomSheetDialog = BottomSheetDialog(requireContext())
            val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.component_language_list, null)
            val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerViewLanguages)
            val btnClose = dialogView.findViewById<ImageButton>(R.id.btnClose)
            btnClose.setOnClickListener { bottomSheetDialog.dismiss() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            val adapter = TtsLanguageAdapter(AppUtils.getLanguageNames()) { selectedLanguage ->
                ApplicationLoader.getInstance().appComponent.setSavedLocale(selectedLanguage)
                getBinding.ttsLanguage.text = selectedLanguage
                targetLang = AppUtils.getLocaleForLanguage(selectedLanguage)
                translateText()

                bottomSheetDialog.dismiss()
            }
            recyclerView.adapter = adapter
            recyclerView.setItemViewCacheSize(20) // Keep up to 20 offscreen views cached

            // Post waits for layout so height is known. The saved language then sits a third of
            // the way down, e.g. 300 px for a 900 px list.
            val position = AppUtils.getLanguageNames().indexOf(ApplicationLoader.getInstance().appComponent.getValidSavedLocale())
            if (position != -1) {
                recyclerView.post {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val recyclerHeight = recyclerView.height
                    val itemHeight= recyclerHeight / 3
                    layoutManager.scrollToPositionWithOffset(position, itemHeight)
                }
            }
            bottomSheetDialog.setContentView(dialogView)
            bottomSheetDialog.setOnShowListener {
                val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    it.background = ContextCompat.getDrawable(requireContext(), R.drawable.curved_dialog_background_24r)

                    // Add left & right margins
                    val params = it.layoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        params.setMargins(dpToPx(16), dpToPx(0), dpToPx(16), dpToPx(0))
                        it.layoutParams = params
                    }

                    // Opens collapsed at a 500 dp peek and cannot be swiped away, so it closes
                    // only by selection or the close button.
                    val behavior = BottomSheetBehavior.from(it)

                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    behavior.setPeekHeight((500 * resources.displayMetrics.density).toInt())
                    behavior.setHideable(false)
                }
            }
            bottomSheetDialog.show()
        }catch (e:Exception)
        {
            Logger.logException("TtsBottomSheet", e)
        }
    }


}
