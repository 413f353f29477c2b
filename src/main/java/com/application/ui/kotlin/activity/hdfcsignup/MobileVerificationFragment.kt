/*
 * Runs a two-step signup screen: the user enters a mobile number and requests an OTP, then types
 * or auto-receives a six-digit code that is sent for verification before moving to the user
 * details screen. The label of btnGetOtp serves as the step marker: "GET OTP" calls
 * viewModel.sendOtp, and "VERIFY OTP" builds a VerifyRegisterRequest from the six boxes plus the
 * mobileNumber and sessionId that the view model stored from the OTP response. Two collectors
 * started in onViewCreated react to otpState and registerState while the view is at least STARTED,
 * and they update the loader, the fields, the countdown and navigation. An SMS retriever receiver
 * registered at the end of onViewCreated can fill the boxes and submit verification without a tap.
 * It is unregistered when an SMS arrives or in onDestroyView.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.application.ui.activity.login.ConfiguredLoginActivityNew
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.Gson
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.FragmentMobileVerificationBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import androidx.core.content.ContextCompat
import unnamed.Logger
import unnamed.OtpViewModelFactory
import unnamed.PhoneValidator
import unnamed.RegistrationRepository
import unnamed.SmsBroadcastReceiver
import unnamed.setClickableText

class MobileVerificationFragment : Fragment(), SmsBroadcastReceiver.SmsCodeListener {

    /**
     * Set in onCreateView; reading binding before that throws because the property is lateinit.
     */
    private lateinit var _binding: FragmentMobileVerificationBinding
    val binding: FragmentMobileVerificationBinding
        get() = _binding
    /**
     * The six boxes, in on-screen order from onViewCreated; OtpTextWatcher, clearOtpBoxAt and the
     * OTP string assembly all rely on indices 0 to 5 in this order.
     */
    lateinit var otpBoxes: Array<EditText>
    /**
     * Updated when a box is tapped and when the delete key moves focus back one box.
     */
    private var focusedOtpIndex: Int = 0
    /**
     * Created and registered in startSmsRetriever; onDestroyView and onSmsReceived both unregister
     * this same instance.
     */
    lateinit var smsReceiver: SmsBroadcastReceiver

    private lateinit var viewModel: SignupViewModel
    /**
     * Lazy, so requireContext runs only after the fragment is attached, first when the repository
     * is built in onViewCreated.
     */
    private val connectivityManager by lazy {
        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    private lateinit var service: ApiInterface
    private lateinit var repository: RegistrationRepository
    /**
     * Null until the first successful OTP response; startCountdownTimer replaces it, and
     * resetOtpForm and onDestroyView cancel it.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMobileVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Cancelling the timer stops onTick and onFinish from touching views after they are gone; the
     * unregister is wrapped because onSmsReceived may already have unregistered the receiver, and
     * a second unregister throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        try {
            context?.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            // Receiver already unregistered after an SMS was received
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of this array sets the focus order and the digit order of the submitted OTP.
        otpBoxes = arrayOf(
            view.findViewById(R.id.otpBox1),
            view.findViewById(R.id.otpBox2),
            view.findViewById(R.id.otpBox3),
            view.findViewById(R.id.otpBox4),
            view.findViewById(R.id.otpBox5),
            view.findViewById(R.id.otpBox6)
        )
        setupOtpBoxes()// Setup all OTP boxes

        setupEditorActions(view.context, otpBoxes)// Setup keyboard Done actions

        // Rebuilt on every view creation, but ViewModelProvider scoped to this fragment returns an
        // existing SignupViewModel when there is one, so the factory and this repository take
        // effect only the first time.
        service = RetrofitAPIClient.getRetrofitClient(requireActivity())
            .create(ApiInterface::class.java)
        repository = RegistrationRepository(service, connectivityManager)
        val factory = OtpViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory)[SignupViewModel::class.java]

        binding.btnGetOtp.setOnClickListener {
            onGetOtpClicked()
        }
        // Only the "Login" span of the text is clickable.
        binding.tvSignIn.setClickableText("Already have an account? Login", "Login") {
            navigateToLogin()
        }

        // Resend does not go through the button-label branches and calls startOtpRequest directly.
        binding.tvResend.setClickableText("Did Receive OTP! Resend?", "Resend") {
            startOtpRequest()
        }

        binding.loginEdit.setOnClickListener {
            onLoginEditClicked()
        }

        // Collection is cancelled when the view drops below STARTED and restarts when it returns,
        // so these handlers never run while the view is stopped.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.otpState.collect { state ->
                    when (state) {
                        // Idle leaves the UI unchanged.
                        UiState.Idle -> {
                        }

                        UiState.Loading -> {
                            binding.dotanimation.visibility = View.VISIBLE
                        }

                        is UiState.Success -> {
                            binding.dotanimation.visibility = View.GONE

                            // Success data must be an OtpResponse; any other type throws here,
                            // outside the try below.
                            val res = state.data as OtpResponse
                            val dataElement = res.data
                            // Validate and extract data
                            if (dataElement != null && dataElement.isJsonObject) {
                                try {
                                    val otpData = Gson().fromJson(
                                        dataElement,
                                        OtpData::class.java
                                    )

                                    // These values are read back as employeeMobileNumber and
                                    // encryptedOTP when onGetOtpClicked or fillOtpFromSms builds
                                    // the verification request.
                                    viewModel.mobileNumber = otpData.mobileNumber
                                    viewModel.sessionId = otpData.encryptedOTP
                                    viewModel.email = otpData.otp
                                    Toast.makeText(
                                        requireContext(),
                                        "OTP sent",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    // The number field stays locked while the OTP is pending; the
                                    // loginEdit control made visible below calls resetOtpForm to
                                    // unlock it.
                                    binding.etLoginFieldValue.isEnabled = false
                                    runWithContextValue {
                                        binding.etLoginFieldValue.setBackgroundColor(
                                            it.getColor(R.color.signup_oftp_field_blue)
                                        )
                                    }

                                    binding.dotanimation.stop()

                                    binding.relativeOtp.visibility = View.VISIBLE
                                    binding.loginEdit.visibility = View.VISIBLE

                                    // Starts the 60-second window, after which the Resend text
                                    // appears.
                                    startCountdownTimer()

                                } catch (e: Exception) {
                                    Toast.makeText(
                                        requireContext(),
                                        "Failed to parse OTP data",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "Invalid response: OTP data missing",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        is UiState.Error -> {
                            // The number field unlocks at once, but the button comes back only
                            // after 3 s, with the label "GET OTP", so the next tap requests a new
                            // OTP instead of verifying.
                            binding.dotanimation.visibility = View.GONE
                            binding.etLoginFieldValue.isEnabled = true
                            // The callback runs 3000 ms later on the looper of the thread that
                            // posts it, which is the main thread here because lifecycleScope
                            // collects on the main dispatcher.
                            Handler().postDelayed(
                                {
                                    binding.btnGetOtp.isEnabled = true
                                    runWithContextValue {
                                        binding.btnGetOtp.setBackgroundColor(
                                            it.getColor(R.color.signup_button)
                                        )
                                    }
                                    binding.btnGetOtp.text = "GET OTP"


                                }, 3000
                            )
                            Toast.makeText(
                                requireContext(),
                                state.message ?: "Unknown error",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.registerState.collect { state ->
                    when (state) {
                        is UiState.Idle -> {
                            // Unlike otpState, Idle here also hides the loader.
                            binding.dotanimation.visibility = View.GONE
                        }

                        is UiState.Loading -> {
                            binding.dotanimation.visibility = View.VISIBLE
                        }

                        is UiState.Success -> {
                            binding.dotanimation.visibility = View.GONE


                            // Success data must be a VerifyRegisterResponse; any other type throws
                            // here.
                            val responseData = state.data as VerifyRegisterResponse
                            val message = responseData.message

                            Toast.makeText(
                                requireContext(),
                                message,
                                Toast.LENGTH_SHORT
                            ).show()

                            // A Success whose message contains "Invalid OTP" in any letter case
                            // counts as a failed verification; for example "invalid otp entered"
                            // matches and keeps the user on this screen.
                            val isInvalidOtp = message.contains(
                                "Invalid OTP",
                                ignoreCase = true
                            )

                            // An invalid OTP leaves the form as it is
                            if (!isInvalidOtp) {
                                binding.etLoginFieldValue.isEnabled = true

                                runWithContextValue {
                                    binding.etLoginFieldValue.setBackgroundColor(
                                        it.getColor(R.color.signup_button_green)
                                    )
                                }

                                // Uses the view lifecycle scope, so the delayed navigation is
                                // cancelled if the view is destroyed within the 3 s.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    delay(3000)
                                    navigateToSuccess()
                                }
                            }
                        }

                        is UiState.Error -> {
                            binding.dotanimation.visibility = View.GONE

                            Toast.makeText(
                                requireContext(),
                                state.message ?: "Unknown error",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }

        // Registered after both collectors are running, because an arriving SMS can call
        // verifyRegistration straight away.
        startSmsRetriever()

    }

    /**
     * Finishing the host activity keeps the back button from returning to signup.
     */
    private fun navigateToLogin() {
        val intent = Intent(activity, ConfiguredLoginActivityNew::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Branches on the button label, so the label strings set here, in the Error handler, in
     * startOtpRequest and in resetOtpForm must match exactly. An invalid number only shows helper
     * text and sends nothing.
     */
    private fun onGetOtpClicked() {


        if (PhoneValidator.isValid(binding.etLoginFieldValue.text.toString())) {

            binding.mobileInputLayout.isHelperTextEnabled = false
            binding.mobileInputLayout.helperText = null

            // Loader and disabled button give feedback until otpState answers.
            if (binding.btnGetOtp.text.toString() == "GET OTP") {

                binding.dotanimation.visibility = View.VISIBLE
                binding.dotanimation.start()
                binding.btnGetOtp.isEnabled = false
                runWithContextValue {
                    binding.btnGetOtp.setBackgroundColor(
                        it.getColor(R.color.signup_oftp_field)
                    )
                }
                viewModel.sendOtp(binding.etLoginFieldValue.text.toString())
                // The label changes before the response arrives; on Error the delayed handler sets
                // it back to "GET OTP".
                binding.btnGetOtp.text = "VERIFY OTP"

            } else if (binding.btnGetOtp.text.toString() == "VERIFY OTP") {

                if (isOtpComplete()) {

                    binding.dotanimation.visibility = View.VISIBLE
                    binding.dotanimation.start()
                    binding.btnGetOtp.isEnabled = false

                    runWithContextValue {
                        binding.btnGetOtp.setBackgroundColor(
                            it.getColor(R.color.signup_oftp_field)
                        )
                    }
                    // Joins the boxes in index order; boxes holding 1,2,3,4,5,6 give "123456".
                    val otpString =
                        "${otpBoxes[0].text}${otpBoxes[1].text}${otpBoxes[2].text}${otpBoxes[3].text}${otpBoxes[4].text}${otpBoxes[5].text}"
                    // Only asterisks of the same length are logged, never the digits.
                    Logger.d("MobileVerificationFragm", "OTP receiver --> ${"*".repeat(otpString.length)}")

                    // These come from the OTP response stored in the view model; a null value
                    // becomes the string "null" through toString.
                    val mobileNumber = viewModel.mobileNumber.toString()
                    val otp = otpString
                    val encryptedOtp = viewModel.sessionId.toString()
                    val request = VerifyRegisterRequest(
                        employeeMobileNumber = mobileNumber,
                        otp = otp,
                        encryptedOTP = encryptedOtp
                    )
                    viewModel.verifyRegistration(request)

                } else {
                    // Every box shakes at the same time to show that some are empty; the button
                    // was not disabled on this path.
                    shakeView(binding.otpBox1)
                    shakeView(binding.otpBox2)
                    shakeView(binding.otpBox3)
                    shakeView(binding.otpBox4)
                    shakeView(binding.otpBox5)
                    shakeView(binding.otpBox6)
                    Toast.makeText(
                        requireContext(),
                        "Please enter all 6 digits of the OTP",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Runs after every branch for a valid number: the button is enabled again 5 s later
            // whatever the request outcome is.
            Handler().postDelayed(
                {
                    binding.btnGetOtp.isEnabled = true
                    runWithContextValue {
                        binding.btnGetOtp.setBackgroundColor(
                            it.getColor(R.color.signup_button)
                        )
                    }


                }, 5000
            )


        } else {
            // Shown in place of any request when PhoneValidator rejects the text.
            binding.mobileInputLayout.setHelperTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireActivity(), R.color.signup_button)
                )
            )
            binding.mobileInputLayout.isHelperTextEnabled = true
            binding.mobileInputLayout.helperText = "Enter valid 10-digit mobile number"
        }
    }

    /**
     * Resend path: it sends an OTP for the current field text without calling PhoneValidator.
     * After 5 s it always sets the "VERIFY OTP" state and locks the number field, whether the
     * request succeeded or not.
     */
    private fun startOtpRequest() {
        binding.dotanimation.visibility = View.VISIBLE
        binding.dotanimation.start()
        binding.btnGetOtp.isEnabled = false
        runWithContextValue {
            binding.btnGetOtp.setBackgroundColor(
                it.getColor(R.color.signup_oftp_field)
            )
        }
        viewModel.sendOtp(binding.etLoginFieldValue.text.toString())

        Handler().postDelayed(
            {
                binding.etLoginFieldValue.isEnabled = false
                binding.btnGetOtp.isEnabled = true
                binding.btnGetOtp.text = "VERIFY OTP"

                runWithContextValue {
                    binding.etLoginFieldValue.setBackgroundColor(
                        it.getColor(R.color.signup_oftp_field_blue)
                    )
                    binding.btnGetOtp.setBackgroundColor(
                        it.getColor(R.color.signup_button)
                    )
                }
            }, 5000
        )
    }

    private fun onLoginEditClicked() {
        resetOtpForm()
    }

    /**
     * Per box: the focus listener swaps the highlight drawable, OtpTextWatcher moves forward after
     * a digit, and the key listener handles delete.
     */
    private fun setupOtpBoxes() {
        for (i in otpBoxes.indices) {
            val editText = otpBoxes[i]
            editText.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    view?.setBackgroundResource(R.drawable.otp_box_selected)
                } else {
                    view?.setBackgroundResource(R.drawable.otp_box_background)
                }
            }
            editText.setOnClickListener {
                focusedOtpIndex = i
            }
            editText.addTextChangedListener(OtpTextWatcher(i, this))
            // Consumes only the DEL key-down and returns true, so default deletion does not also
            // run; for example DEL in the box at index 2 clears it and focuses index 1.
            editText.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    clearOtpBoxAt(i)
                    true
                } else false
            }
        }
    }

    /**
     * Only the Done action hides the keyboard; other editor actions fall through to default
     * handling because onEditorAction returns false for them.
     */
    private fun setupEditorActions(context: Context, otpBoxes: Array<EditText>) {
        otpBoxes.forEach {
            it.setOnEditorActionListener { textView, actionId, _ ->
                onEditorAction(context, textView, actionId)
            }
        }
    }

    private fun onEditorAction(context: Context, textView: TextView, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(textView.windowToken, 0)
            return true
        }
        return false
    }

    /**
     * At index 0 there is no earlier box, so the box is only cleared and focus stays put.
     */
    private fun clearOtpBoxAt(index: Int) {
        if (index > 0) {
            otpBoxes[index].setText("")
            otpBoxes[index - 1].requestFocus()
            focusedOtpIndex = index - 1
        } else {
            otpBoxes[index].setText("")
        }
    }

    /**
     * Only logs; boxes are filled through onSmsReceived.
     */
    override fun onOtpReceived(otp: String) {
        logOtp(otp)
    }

    /**
     * Unregistering first keeps a second broadcast from starting another verification; the later
     * unregister in onDestroyView is caught. The log gets a masked copy and fillOtpFromSms gets
     * the full message.
     */
    override fun onSmsReceived(message: String) {
        context?.unregisterReceiver(smsReceiver)
        logOtp("*".repeat(message.length))
        fillOtpFromSms(message)

    }

    /**
     * Each box must hold exactly one character; an empty box fails the check.
     */
    private fun isOtpComplete(): Boolean {
        return otpBoxes.all { it.text?.length == 1 }
    }

    /**
     * Accepts only a message of exactly six characters; null or any other length is dropped
     * without feedback. Each setText fires that box's OtpTextWatcher, which moves focus forward.
     */
    private fun fillOtpFromSms(message: String?) {
        if (message?.length != 6) return

        for (i in 0 until 6) {
            otpBoxes[i].setText(message[i].toString())
        }

        val otpString =
            "${otpBoxes[0].text}${otpBoxes[1].text}${otpBoxes[2].text}" +
                    "${otpBoxes[3].text}${otpBoxes[4].text}${otpBoxes[5].text}"

        Logger.d("MobileVerificationFragm", "OTP receiver --> ${"*".repeat(otpString.length)}")

        val mobileNumber = viewModel.mobileNumber.toString()
        val otp = otpString
        val encryptedOtp = viewModel.sessionId.toString()
        val request = VerifyRegisterRequest(
            employeeMobileNumber = mobileNumber,
            otp = otp,
            encryptedOTP = encryptedOtp
        )
        // Submits without a button tap and without changing the button label, so the label still
        // reads whatever the OTP step left.
        viewModel.verifyRegistration(request)
    }


    override fun onSmsTimeout() {
        logOtp("OTP Time out")
    }

    private fun logOtp(otp: String) {
        Logger.d("MobileVerificationFragm", "OTP === : $otp")
    }

    /**
     * The receiver is registered before the retriever starts, so a broadcast sent soon after is
     * not missed. Any exception in this block is logged and the screen keeps working without SMS
     * auto-fill.
     */
    private fun startSmsRetriever() {
        try {
            smsReceiver = SmsBroadcastReceiver()
            smsReceiver.setListener(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)

            // Both branches use the flag-taking registerReceiver overload; only the flag value
            // depends on the SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireContext().registerReceiver(
                    smsReceiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                requireContext().registerReceiver(
                    smsReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            }

            val client = SmsRetriever.getClient(requireActivity())
            val task = client.startSmsRetriever()

            // Handle success -> start waiting for the SMS
            task.addOnSuccessListener { aVoid: Void? ->
                Logger.d("MobileVerificationFragm", " aVoid")
            }

            // Failures are ignored
            task.addOnFailureListener {
            }

        } catch (e: Exception) {
            Logger.e("MobileVerificationFragm", e)
        }
    }

    /**
     * Moves the view through these horizontal pixel offsets over 1000 ms and ends back at 0.
     */
    private fun shakeView(view: View) {
        val shake = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        )
        shake.duration = 1000
        shake.start()
    }


    /**
     * Returns the screen to the number-entry state: empty boxes and field, "GET OTP" label, OTP
     * area and timer hidden, and no running countdown.
     */
    private fun resetOtpForm() {
        // Clear OTP boxes
        otpBoxes.forEach {
            it.text.clear()
        }

        // Reset mobile input
        binding.etLoginFieldValue.setText("")
        binding.etLoginFieldValue.isEnabled = true

        // Reset button UI
        binding.btnGetOtp.text = "GET OTP"
        binding.btnGetOtp.isEnabled = true
        runWithContextValue {
            binding.btnGetOtp.setBackgroundColor(
                it.getColor(R.color.signup_button)
            )
        }

        binding.relativeOtp.visibility = View.GONE
        binding.loginEdit.visibility = View.GONE
        binding.layoutOtpTimmer.visibility = View.GONE

        // Stop countdown timer
        countDownTimer?.cancel()

        // Reset ViewModel state
        viewModel.reset()
    }


    /**
     * Runs the block only while the fragment has a context; once detached it skips the block
     * without error, which matters for the delayed Handler callbacks.
     */
    private fun runWithContextValue(
        block: (Context) -> Unit
    ) {
        context?.let(block)
    }


    /**
     * The Resend text stays hidden and disabled for 60 s, ticking once a second, and reappears in
     * onFinish; any running timer is cancelled first so that only one runs.
     */
    private fun startCountdownTimer() {
        binding.tvResend.isEnabled = false
        binding.layoutOtpTimmer.visibility = View.VISIBLE
        binding.tvTimer.visibility = View.VISIBLE
        binding.tvResend.visibility = View.GONE

        countDownTimer?.cancel()

        val totalTime = 60_000L // 1 minute
        countDownTimer = object : CountDownTimer(totalTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For example 59_400 ms left gives 59 s, 0 minutes and 59 seconds, shown as
                // "00:59".
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                binding.tvTimer.text = String.format("%02d:%02d", minutes, remainingSeconds)
            }

            override fun onFinish() {
                binding.tvTimer.visibility = View.GONE
                binding.tvResend.isEnabled = true
                binding.tvResend.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Delayed or repeated calls can arrive after navigation has already happened, so calling
     * navigate again from the wrong destination would fail.
     */
    private fun navigateToSuccess() {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        // Skip if the user details screen is already shown
        if (currentDestination?.id == R.id.userDetailsFragment) {
            return // Already navigated, ignore duplicate call
        }

        // The field text passed here is the number the OTP was verified for, because the field
        // stayed locked until this point.
        navController.navigate(
            SignupFragmentDirections
                .actionToUserDetails(binding.etLoginFieldValue.text.toString())
        )
    }

}
