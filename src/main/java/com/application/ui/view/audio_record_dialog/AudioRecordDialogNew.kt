/*
 * Records a short audio clip in a dialog and hands the saved file's path to a listener. The first
 * tap on the record button plays a beep, and recording starts only when the beep finishes; later
 * taps pause or resume, driven by the string field state together with isPaused. A one-second
 * Timer posts ticks to the UI thread, where updateTimer advances the clock and the progress wheel
 * and enforces the 60 second limit. The recorder is created in onCreateView, before any tap can
 * reach it, and the timer, the recorder and both players are released on dismiss, which also
 * happens whenever the fragment pauses.
 */
package com.application.ui.view.audio_record_dialog

import android.app.Dialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.ui.materialdialog.MaterialDialog
import com.application.ui.view.ProgressTimerWheel
import com.application.utils.ApplicationLoader
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import unnamed.ActivityUtils
import unnamed.AppConstants
import unnamed.AppUtils
import unnamed.AudioEncoderConfig
import unnamed.AudioFormat
import unnamed.AudioRecorder
import unnamed.Logger
import unnamed.RecorderFactory
import unnamed.RecorderOutput
import unnamed.RecorderSpec

class AudioRecordDialogNew : DialogFragment() {
    /**
     * Absolute path of the output file, set by createRecordingFile during initRecorder;
     * stopAndSave hands it to the listener and startPlayback reads from it.
     */
    private var recordingPath: String? = null
    private var timeText: AppCompatTextView? = null
    private lateinit var recordButton: AppCompatImageView
    private var progressWheel: ProgressTimerWheel? = null
    /**
     * Plays the start beep and the 58 second warning beep; it is replaced on each use and released
     * on dismiss.
     */
    private var warningPlayer: MediaPlayer? = null
    private var cancelButton: AppCompatButton? = null
    private var attachButton: AppCompatButton? = null
    private var statusText: AppCompatTextView? = null
    /**
     * Optional starting text for the clock; when null the clock shows 00:00.
     */
    private var initialTime: String? = null
    private var timer: Timer? = null
    /**
     * Seconds recorded so far, counted only by ticks in RECORD state; reset to 0 after the limit
     * and when the user attaches.
     */
    private var elapsedSeconds = 0
    private var playbackSeconds = 0
    /**
     * One of INIT, RECORD, PLAY, PAUSE or STOP; it selects what a record button tap does and which
     * counter a timer tick advances.
     */
    private var state = "INIT"
    /**
     * Whether the recorder is paused; toggled by the RECORD and PAUSE branches of the tap handler.
     */
    private var isPaused = false
    /**
     * Assigned in initRecorder; any use before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recorder: AudioRecorder
    /**
     * Set through setPositiveButton; stopAndSave calls it with the recording path.
     */
    private var saveListener: OnRecordingSavedListener? = null
    private var playbackPlayer: MediaPlayer? = null
    private var positiveButtonText: String? = null
    private var secondaryButtonText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment builds its dialog in onCreateDialog before onCreateView runs, so the
        // window can be adjusted here.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.alphaa)

        // The width is the screen width less 150 pixels; the height follows the content.
        dialog?.window?.setLayout(
            AppUtils.getScreenWidth(context) - 150,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Creates the recorder and a new timestamped output file each time the view is created.
        initRecorder()

        // The dialog's content is the custom view given in onCreateDialog, so no separate fragment
        // view is built here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as leaving the screen, closes the dialog; state loss is allowed because
        // this can run after the state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Resources are released before the superclass finishes the dismissal.
        releaseResources()
        super.onDismiss(dialog)
    }

    private fun releaseResources() {
        stopTimer()
        // The catch also covers a recorder that was never initialized or never started, so
        // dismissal continues to free the players.
        try {
            recorder.stopRecording()
        } catch (e: Exception) {
        }
        warningPlayer?.release()
        warningPlayer = null
        playbackPlayer?.release()
        playbackPlayer = null
    }

    /**
     * Inflates the custom layout, fills the labels from LanguagesKeySet with string resources as
     * defaults, wires the buttons and returns a MaterialDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val v = inflater.inflate(R.layout.dialog_audio_record, null)
        val builder = MaterialDialog.Builder(requireActivity()).customView(v, false)

        attachButton = v.findViewById(R.id.sendAudioButton)
        // LanguagesKeySet supplies the label, with the bundled string resource passed as the
        // default.
        attachButton!!.setText(
            LanguagesKeySet.getInstance()
                .getApp_attach(ApplicationLoader.getAppContext().getString(R.string.app_attach))
        )
        cancelButton = v.findViewById(R.id.cancelButton)
        cancelButton!!.setText(
            LanguagesKeySet.getInstance()
                .getApp_cancel(ApplicationLoader.getAppContext().getString(R.string.app_cancel))
        )

        statusText = v.findViewById(R.id.statusText)
        statusText!!.setText(
            LanguagesKeySet.getInstance()
                .getApp_tap_to_start_and_pause_recording(ApplicationLoader.getAppContext().getString(R.string.app_tap_to_start_and_pause_recording))
        )

        // Deferred to a later pass of the UI thread's message queue, after this method has
        // returned.
        statusText!!.post { this.refreshStatus() }

        if (positiveButtonText == null)
            LanguagesKeySet.getInstance().getApp_cancel(ApplicationLoader.getAppContext().getString(R.string.app_cancel))

        if (secondaryButtonText == null)
            LanguagesKeySet.getInstance().getApp_attach(ApplicationLoader.getAppContext().getString(R.string.app_attach))

        // Back presses and outside taps do not close the dialog, so it closes through the buttons
        // or a pause.
        builder.cancelable(false)
        builder.backgroundColor(ApplicationLoader.getAppContext().resources.getColor(R.color.black))

        // Attach stops the recording and saves it; cancel only dismisses, which still stops the
        // recorder through onDismiss but does not notify the listener.
        attachButton?.setOnClickListener { v -> onResetClick(v) }
        cancelButton?.setOnClickListener { v -> onCancelClick(v) }
        elapsedSeconds = 0
        playbackSeconds = 0

        val dialog = builder.build()

        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        try {
            // Falls back to 00:00 when no initial time was given.
            val time = initialTime ?: "00:00"

            timeText = v.findViewById(R.id.timeText)
            timeText!!.setText(time)

            recordButton = v.findViewById(R.id.recordButton)
            progressWheel = v.findViewById(R.id.progressWheel)
            progressWheel!!.setProgress(0)

            recordButton!!.setOnClickListener { v -> onRecordButtonClick(v) }
        } catch (e: Exception) {
            // A lookup failure is logged and the dialog is still returned.
            Logger.logException(TAG, e)
        }

        return dialog
    }

    private fun refreshStatus() {
        AppUtils.boldAppCompatTextView(statusText)
    }

    /**
     * Resets the clock, then stopAndSave delivers the path and dismisses the dialog.
     */
    private fun onResetClick(v: View) {
        timeText!!.setText("00:00")
        elapsedSeconds = 0

        // The button lives inside this dialog, so the dialog exists when it is clicked.
        stopAndSave(dialog!!)

        progressWheel!!.setVisibility(View.GONE)
    }

    private fun onCancelClick(view: View) {
        dialog!!.dismiss()
    }

    /**
     * Dispatches a record button tap on the current state.
     */
    private fun onRecordButtonClick(view: View) {
        when (state) {
            "INIT" -> {
                // The icon and state switch at once, but the recorder starts only in
                // onBeepCompleted after the beep ends, which keeps the beep out of the clip.
                recordButton!!.setImageResource(R.drawable.ic_pause_black_24dp)
                state = "RECORD"

                try {
                    warningPlayer = MediaPlayer.create(ApplicationLoader.getAppContext(), R.raw.beep)
                    warningPlayer?.start()
                    warningPlayer?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mediaPlayer ->
                        onBeepCompleted(
                            mediaPlayer
                        )
                    })
                } catch (e: Exception) {
                    // If the beep cannot play, the completion listener is never set, so recording
                    // does not start.
                    e.printStackTrace()
                }
            }

            "RECORD" -> try {
                // Each tap toggles pause; pausing stops the timer, so the clock and the 60 second
                // count freeze until resume.
                if (!isPaused) {
                    statusText!!.setText(
                        LanguagesKeySet.getInstance()
                            .getApp_paused(ApplicationLoader.getAppContext().resources.getString(R.string.app_paused))
                    )
                    recorder.pauseRecording()
                    recordButton!!.setImageResource(R.drawable.ic_play_arrow_black_24dp)
                    isPaused = true
                    stopTimer()
                } else {
                    statusText!!.setText(
                        LanguagesKeySet.getInstance()
                            .getApp_recording(ApplicationLoader.getAppContext().resources.getString(R.string.app_recording))
                    )
                    // startTimer cancels any running timer first, so resuming never leaves two
                    // timers ticking.
                    startTimer()
                    recorder.resumeRecording()
                    recordButton!!.setImageResource(R.drawable.ic_pause_black_24dp)
                    isPaused = false
                }

                progressWheel!!.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            "PLAY" -> pausePlayback()
            "PAUSE" -> try {
                // Toggles the recorder like the RECORD branch, and also hides or shows the wheel.
                if (!isPaused) {
                    statusText!!.setText(
                        LanguagesKeySet.getInstance()
                            .getApp_paused(ApplicationLoader.getAppContext().resources.getString(R.string.app_paused))
                    )
                    stopTimer()
                    recorder.pauseRecording()

                    recordButton!!.setImageResource(R.drawable.ic_play_arrow_black_24dp)
                    isPaused = true
                    progressWheel!!.setVisibility(View.GONE)
                } else {
                    statusText!!.setText(
                        LanguagesKeySet.getInstance()
                            .getApp_recording(ApplicationLoader.getAppContext().resources.getString(R.string.app_recording))
                    )

                    recorder.resumeRecording()

                    recordButton!!.setImageResource(R.drawable.ic_pause_black_24dp)
                    isPaused = false
                    progressWheel!!.setVisibility(View.VISIBLE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            "STOP" -> startPlayback()
        }
    }

    /**
     * Runs when the start beep finishes: starts recording, shows the wheel and starts the
     * one-second clock.
     */
    private fun onBeepCompleted(mediaPlayer: MediaPlayer) {
        statusText!!.setText(
            LanguagesKeySet.getInstance()
                .getApp_recording(ApplicationLoader.getAppContext().resources.getString(R.string.app_recording))
        )

        recorder.startRecording()

        progressWheel!!.setVisibility(View.VISIBLE)

        startTimer()
    }

    private fun initRecorder() {
        // Pairs the encoder settings with a data callback, then creates a WAV recorder that writes
        // to a freshly named file.
        val spec: RecorderSpec = RecorderSpec.Default(createAudioConfig()) { this.onRecorderData(it) }

        recorder = RecorderFactory.wav(spec, this.createRecordingFile())
    }

    private fun createAudioConfig(): AudioEncoderConfig {
        // microphone source, 16-bit PCM, mono, 44.1 kHz
        val config: AudioFormat = AudioFormat.Default(1, 2, 16, 44100)
        return AudioEncoderConfig.Default(config)
    }

    /**
     * Stores the label and the listener that receives the path when the user attaches; it must be
     * called before that tap for the path to be delivered.
     */
    fun setPositiveButton(strPositiveButtonText: String, onClickListener: OnRecordingSavedListener) {
        this.positiveButtonText = strPositiveButtonText
        saveListener = onClickListener
    }

    private fun createRecordingFile(): File {
        // Names the file from the current local time to the second, in yyyyMMdd_HHmmss form.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val file: File

        // Chooses the app's audio directory or the root of external storage, depending on
        // ActivityUtils.useAppSpecificStorage.
        if (ActivityUtils.useAppSpecificStorage()) {
            val fileDir = AppConstants.AUDIO_DIR
            file = File(fileDir, "$timeStamp.mp3")
        } else {
            val fileDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            file = File(fileDir, "$timeStamp.mp3")
        }

        recordingPath = file.getAbsolutePath()
        Logger.log("recording saved path ", recordingPath)

        return file
    }

    /**
     * Plays the file at recordingPath from the start; an IOException while loading is printed, and
     * the state still moves to PLAY.
     */
    private fun startPlayback() {
        playbackPlayer = MediaPlayer()
        try {
            playbackPlayer!!.setDataSource(recordingPath)
            playbackPlayer?.prepare()
            playbackPlayer?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mediaPlayer ->
                onPlaybackCompleted(
                    mediaPlayer
                )
            })
        } catch (e: IOException) {
            e.printStackTrace()
        }
        recordButton!!.setImageResource(R.drawable.ic_stop_black_24dp)
        state = "PLAY"
        // The playback clock restarts at zero, and ticks in PLAY state count it up.
        playbackSeconds = 0
        startTimer()

        playbackPlayer?.start()
    }

    private fun onPlaybackCompleted(mediaPlayer: MediaPlayer) {
        stopPlayback()
    }

    /**
     * Stops, resets and releases the player, sets state STOP with the play icon, and clears the
     * clock and the timer, so the next tap plays the file from the start.
     */
    private fun stopPlayback() {
        if (playbackPlayer != null) {
            playbackPlayer!!.stop()
            playbackPlayer!!.reset()
            playbackPlayer!!.release()
        }
        playbackPlayer = null
        recordButton!!.setImageResource(R.drawable.ic_voice_play_24dp)
        state = "STOP"
        timeText!!.setText("00:00")
        stopTimer()
    }

    /**
     * Pauses the player and sets state PAUSE; the timer keeps running, but ticks in PAUSE state
     * change nothing.
     */
    private fun pausePlayback() {
        recordButton!!.setImageResource(R.drawable.ic_voice_play_24dp)
        state = "PAUSE"
        if (playbackPlayer != null) {
            playbackPlayer!!.pause()
        }
    }

    private fun onRecorderData(chunk: RecorderOutput) {
    }

    private fun startTimer() {
        // Cancels any running timer, then ticks immediately and every 1000 ms on the Timer's own
        // background thread.
        stopTimer()
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                postTick()
            }
        }, 0, 1000)
    }

    private fun postTick() {
        // The tick is moved to the UI thread because it touches views; if the fragment is
        // detached, activity is null and the tick is dropped.
        activity?.runOnUiThread { this.updateTimer() }
    }

    private fun updateTimer() {
        // Per tick, RECORD advances the recording clock and checks the limit, PLAY advances the
        // playback clock, and any other state does nothing; exceptions are ignored.
        try {
            if (state == "RECORD") {
                elapsedSeconds++
                timeText!!.setText(AppUtils.formatCountdown(elapsedSeconds))

                // A second beep at 58 seconds warns that the 60 second limit is close. The earlier
                // player is stopped and released before it is replaced.
                if (elapsedSeconds == 58) {
                    warningPlayer?.stop()
                    warningPlayer?.release()
                    warningPlayer = MediaPlayer.create(ApplicationLoader.getAppContext(), R.raw.beep)
                    warningPlayer?.start()
                }

                // The tick that reaches 61 seconds clicks the button. In RECORD state that pauses
                // the recorder and stops the timer, so no further ticks arrive. The button is then
                // disabled so recording cannot resume past the limit.
                if (elapsedSeconds > 60) {
                    timeText!!.setText("00:00")
                    recordButton!!.performClick()
                    recordButton!!.isEnabled = false
                    elapsedSeconds = 0
                    progressWheel!!.setVisibility(View.GONE)
                }
                // This also runs right after the limit reset, so the wheel drops back to 0
                // degrees.
                progressWheel!!.setProgress(getProgressPercent())
            } else if (state == "PLAY") {
                playbackSeconds++
                timeText!!.setText(AppUtils.formatMinutesSeconds(playbackSeconds))
            }
        } catch (e: Exception) {
        }
    }

    // progress of a 60 second recording, as degrees of a full circle
    private fun getProgressPercent(): Int {
        val total = 60
        val progress = elapsedSeconds / total.toFloat()
        // Example: 30 seconds gives 30 / 60 = 0.5, times 100 is 50, times 3.6 is 180 degrees; 60
        // seconds gives 360.
        return Math.round(progress * 100 * 3.6f)
    }

    /**
     * Stops the recorder and the timer, passes recordingPath to the listener, then dismisses; if
     * any step throws, the remaining steps are skipped silently and the dialog stays open.
     */
    private fun stopAndSave(dialog: Dialog) {
        try {
            recorder.stopRecording()
            stopTimer()
            saveListener?.onRecordingSaved(recordingPath!!)
            dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    private fun stopTimer() {
        // Cancels and purges the timer, then clears the field, so a second call does nothing.
        if (timer != null) {
            Logger.log("stop", " Timer")
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
    }

    /**
     * Receives the saved recording's absolute path; as a fun interface it can be given as a lambda
     * to setPositiveButton.
     */
    fun interface OnRecordingSavedListener {
        fun onRecordingSaved(path: String)
    }

    companion object {
        private val TAG: String = AudioRecordDialogNew::class.java.getSimpleName()

        /**
         * Creates the dialog with the given title stored under the key title in its arguments.
         */
        fun newInstance(title: String): AudioRecordDialogNew {
            val frag = AudioRecordDialogNew()
            val args = Bundle()
            args.putString("title", title)
            frag.arguments = args
            return frag
        }
    }
}
