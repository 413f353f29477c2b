/*
 * Collects a signup form (name, a read-only mobile number from navigation arguments, state, city,
 * college) and submits it through RegistrationViewModel, then reacts to the view model's UI state.
 * State and city come from searchable dialogs fed by a bundled JSON asset, and choosing a state
 * enables and rebinds the city field. The sign-up button validates the form, disables itself and
 * calls register. A STARTED-scoped collector on viewModel.state drives the loading animation. It
 * re-enables the button on an error or an "already exist" reply, and otherwise schedules a login
 * dialog that leads to the login activity.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.ui.activity.login.ConfiguredLoginActivityNew
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.FragmentUserDetailsBinding
import java.io.IOException
import kotlinx.coroutines.launch
import unnamed.DialogUtils
import unnamed.Logger
import unnamed.PhoneValidator
import unnamed.RegistrationRepository
import unnamed.RegistrationViewModelFactory
import unnamed.SearchAdapter
import unnamed.SignupArgs

class UserDetailsFragment : Fragment() {

    private val signupArgs: SignupArgs by navArgs()
    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException, because the getter returns the lateinit field
     * directly.
     */
    private lateinit var _binding: FragmentUserDetailsBinding
    private val binding: FragmentUserDetailsBinding
        get() = _binding
    private lateinit var service: ApiInterface
    private lateinit var repository: RegistrationRepository
    private lateinit var viewModel: RegistrationViewModel

    lateinit var verifiedMobileNumber: String
    /**
     * Parsed from the asset in onViewCreated; stays empty if the asset cannot be read, and the
     * state picker then lists nothing.
     */
    var states: List<State> = emptyList()
    /**
     * Null until a state is picked, which is why the city field starts disabled.
     */
    private var selectedState: State? = null
    private var selectedCity: City? = null

    // Set once the "already exist" message has been shown for the current result. Kept across
    // recreation so a replayed Success does not show it again.
    private var successHandled = false

    // Set once the login dialog is scheduled by this instance, so a replayed Success does not
    // schedule it twice. Not kept across recreation, because the dialog does not survive it.
    private var loginScheduled = false

    /**
     * Resolved on first access, which needs an attached context; that first access happens in
     * onViewCreated when the repository is built.
     */
    private val connectivityManager by lazy {
        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Safely run code with context only if fragment is attached
     */
    private fun runWithContext(block: (Context) -> Unit) {
        // When the fragment is detached (context null) the block is skipped, so callers get no
        // effect instead of the exception requireContext would throw.
        context?.let(block)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentUserDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores successHandled so a Success replayed after recreation does not show the message
        // again; loginScheduled is deliberately left false.
        if (savedInstanceState != null) successHandled = savedInstanceState.getBoolean(KEY_SUCCESS_HANDLED)

        // Setup API + ViewModel
        service =
            RetrofitAPIClient.getRetrofitClient(requireActivity()).create(ApiInterface::class.java)
        repository = RegistrationRepository(service, connectivityManager)
        val factory = RegistrationViewModelFactory(repository)
        // The factory is used only when this fragment has no view model yet, so after a
        // configuration change the existing instance and its last state come back.
        viewModel = ViewModelProvider(this, factory)[RegistrationViewModel::class.java]

        // Retrieve arguments from navigation
        verifiedMobileNumber = signupArgs.mobile

        binding.etMobile.setText(verifiedMobileNumber)
        binding.etMobile.isEnabled = false
        // Kept disabled until a state has been chosen, since the city list depends on
        // selectedState.
        binding.autoCompleteCity.isEnabled = false
        states = loadStateCityData()

        val designationArray = requireActivity().resources.getStringArray(R.array.designation)
        val designationAdapter = ArrayAdapter(
            requireActivity(), android.R.layout.simple_list_item_1, designationArray
        )
        // On a pick, the State is found by exact name; its cities (or an empty list if none
        // matched) feed a new city listener, and the old city text is cleared.
        binding.autoCompleteState.setOnClickListener {

            showSearchableList("Select State", states.map { it.state }) { selectedState ->
                binding.autoCompleteState.setText(selectedState)
                this.selectedState = states.find { it.state == selectedState }

                val cities =
                    this.selectedState?.cities?.map { city -> city.name } ?: emptyList()

                binding.autoCompleteCity.setText("")
                binding.autoCompleteCity.isEnabled = true
                // Replaces any earlier city click listener, so after the first state choice this
                // one handles city clicks and only writes the chosen name into the field.
                binding.autoCompleteCity.setOnClickListener {
                    showSearchableList("Select City", cities) { city ->
                        binding.autoCompleteCity.setText(city)
                    }
                }
            }
        }

        binding.autoCompleteCity.setOnClickListener {
            showSearchableList("Select City", selectedState?.cities!!.map { city -> city.name }) { city ->
                binding.autoCompleteState.setText(city)
                selectedCity = selectedState?.cities?.find { it.name == city }
                if (selectedState != null && selectedCity != null) {
                    Logger.info(
                        "Selection",
                        "State: ${selectedState?.state} (ID: ${selectedState?.id}), " +
                                "City: ${selectedCity?.name} (ID: ${selectedCity?.id})"
                    )
                }
            }

        }
        // Sign Up Button
        binding.btnSignUp.setOnClickListener {
            // The college field is not passed in, so it is submitted even when empty.
            val isValidate = PhoneValidator.validate(
                requireActivity(),
                binding.etName,
                binding.nameInputLayout,
                binding.etMobile,
                binding.mobileInputLayout,
                binding.autoCompleteState,
                binding.stateInputLayout,
                binding.autoCompleteCity,
                binding.cityInputLayout
            )
            if (isValidate) {
                // Disabling the button blocks repeat submissions while the request runs; resetting
                // successHandled lets the reply to this new request be shown.
                binding.btnSignUp.isEnabled = false
                successHandled = false

                // Background color
                runWithContext {
                    binding.btnSignUp.setBackgroundColor(
                        it.getColor(R.color.gray)
                    )
                }
                val request = RegistrationRequest(
                    employeeMobileNumber = binding.etMobile.text.toString(),
                    employeeName = binding.etName.text.toString(),
                    employeeState = binding.autoCompleteState.text.toString(),
                    employeeCity = binding.autoCompleteCity.text.toString(),
                    employeeCollegeName = binding.etCollege.text.toString(),
                )
                // The result is not returned here; it arrives through viewModel.state in the
                // collector below.
                viewModel.register(request)
            }
        }

        // Handle UI state
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return,
            // re-delivering the current state, which is why Success is guarded by the two flags.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is UiState.Idle -> {
                            binding.dotanimation.visibility = View.GONE
                        }

                        is UiState.Loading -> {
                            binding.dotanimation.visibility = View.VISIBLE

                        }

                        is UiState.Success -> {
                            // Skips a Success already shown as a message, or one for which this
                            // instance already posted the login dialog.
                            if (successHandled || loginScheduled) return@collect

                            // Case-sensitive substring test on the reply message: "Employee
                            // already exist." lands here, and any other message goes on to
                            // schedule login. The cast assumes the Success data is a
                            // RegistrationResponse.
                            if ((state.data as RegistrationResponse).message.contains("Employee already exist.", ignoreCase = false)) {
                                // --- Stop animation ---
                                binding.dotanimation.visibility = View.GONE
                                binding.dotanimation.stopAnimation()

                                // --- Enable button ---
                                binding.btnSignUp.isEnabled = true

                                // --- Change button color ---
                                runWithContext {
                                    binding.btnSignUp.setBackgroundColor(
                                        it.getColor(R.color.app_theme_ultra_light)
                                    )
                                }

                                // --- Show message dialog ---
                                successHandled = true
                                // The flag is set just before this call, so a re-collection while
                                // the dialog is open does not show it a second time.
                                DialogUtils.showMessage(
                                    requireActivity(),
                                    (state.data as RegistrationResponse).message,    // message shown in dialog
                                ) {
                                }
                                return@collect
                            }

                            // --- Show login dialog after 3 sec ---
                            loginScheduled = true
                            // The no-argument Handler binds to the current looper, the main one
                            // here because lifecycleScope runs on the main dispatcher. The
                            // animation is stopped after 3000 ms, but its visibility is left as
                            // is.
                            Handler().postDelayed({
                                binding.dotanimation.stopAnimation()
                                showLoginDialog()
                            }, 3000)
                        }


                        is UiState.Error -> {
                            // Hides the animation, re-enables the button, restores its colour and
                            // shows a long toast, falling back to "Unknown error" when the message
                            // is null.
                            binding.dotanimation.visibility = View.GONE

                            binding.btnSignUp.isEnabled = true


                            runWithContext {
                                binding.btnSignUp.setBackgroundColor(
                                    it.getColor(R.color.app_theme_ultra_light)
                                )
                            }

                            Toast.makeText(
                                requireContext(),
                                state.message ?: "Unknown error",
                                Toast.LENGTH_LONG
                            ).show()

                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the whole asset as text and parses it into List<State>; only IOException is caught,
     * and it yields an empty list.
     */
    private fun loadStateCityData(): List<State> {
        return try {
            val inputStream = requireContext().assets.open("jsons/india_states_with_cities.json")
            val jsonString: String = inputStream.bufferedReader().use { it.readText() }
            inputStream.close()

            // The anonymous TypeToken subclass keeps the generic List<State> type at runtime so
            // Gson can build State objects.
            val listType = object : TypeToken<List<State>>() {}.type
            Gson().fromJson(jsonString, listType)
        } catch (e: IOException) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun showSearchableList(
        title: String,
        items: List<String>,
        onSelected: (String) -> Unit
    ) {
        // Inflated with a null parent because the AlertDialog hosts the view.
        val dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_searchable_list, null)
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setView(dialogView)
            .create()

        dialog.show()

        val searchEditText = dialogView.findViewById<EditText>(R.id.et_search_bar)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycler_view)

        // Reports the chosen item first, then closes the dialog.
        val adapter = SearchAdapter(items) { selectedItem ->
            onSelected(selectedItem)
            dialog.dismiss()
        }

        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = adapter

        // Live filtering
        searchEditText.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Always filters the full original list, not the last result, so deleting
                // characters widens the matches again; an empty query matches every item.
                val filtered = items.filter { it.contains(s.toString(), ignoreCase = true) }
                adapter.updateItems(filtered)
            }
        })
    }


    /**
     * Builds a non-cancelable dialog whose OK button opens the login activity and finishes the
     * host activity. Any exception, such as requireActivity throwing when the delayed call runs
     * after detachment, is logged and swallowed.
     */
    private fun showLoginDialog() {
        try {
            val builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            val inflater =
                LayoutInflater.from(requireActivity())
                    .inflate(R.layout.upi_pending_layout, null)

            builder.setCancelable(false)
            builder.setView(inflater)

            val dialog = builder.create()
            // The transparent window background leaves only the inflated layout's own drawing
            // visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val btnOk = inflater.findViewById<AppCompatButton>(R.id.btnOk)
            btnOk.setOnClickListener {
                dialog.dismiss()
                startActivity(Intent(activity, ConfiguredLoginActivityNew::class.java))
                // Finishing the host activity means Back from the login screen does not return to
                // this form.
                requireActivity().finish()
            }

            dialog.show()

        } catch (e: Exception) {
            Logger.error("UserDetailsFragment", e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only successHandled is saved; loginScheduled is tied to this instance's posted callback.
        outState.putBoolean(KEY_SUCCESS_HANDLED, successHandled)
    }

    companion object {
        private const val KEY_SUCCESS_HANDLED = "success_handled"
    }
}
