/*
 * Shows the attendance list for one module, taken from navigation args, through a view model built
 * with a repository and data source. The view model is created on first access in onCreateView.
 * Its attendanceResult is observed from onViewCreated, and onResume calls refresh, so the list
 * reloads each time the screen returns. Each state sets the progress indicator through the view
 * model and the list visibility directly on the view. Errors also set the view model's statusView.
 */
package com.application.ui.kotlin.activity.eventattendance.ui.attendance_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.FragmentAttendanceListBinding
import unnamed.AppUtils
import unnamed.AttendanceApi
import unnamed.AttendanceListFragmentArgs
import unnamed.AttendanceListDataSource
import unnamed.AttendanceListUiState
import unnamed.AttendanceListViewModel
import unnamed.AttendanceRepository
import unnamed.bindAttendance
import unnamed.createViewModelFactory
import unnamed.viewBinding

class AttendanceListFragment : Fragment(), View.OnClickListener {

    private val binding by viewBinding(FragmentAttendanceListBinding::inflate)

    /* Access the navigation args safely with 'by navArgs()' */
    private val args by navArgs<AttendanceListFragmentArgs>()

    /**
     * Lazy, so requireActivity and args are not touched before the fragment is attached; the first
     * access is in onCreateView.
     */
    private val viewModel by lazy { createViewModel() }

    private val attendanceRepository by lazy { createAttendanceRepository() }

    private fun createAttendanceRepository(): AttendanceRepository =
            AttendanceRepository(
                    activity = requireActivity(),
                    api = RetrofitAPIClient.getRetrofitClient(requireContext().applicationContext)
                            .create(AttendanceApi::class.java)
            )

    /**
     * ViewModelProvider keyed to this fragment returns the existing instance across configuration
     * changes. The factory lambda runs only when none is stored, so the repository and data source
     * are built only then.
     */
    private fun createViewModel(): AttendanceListViewModel = ViewModelProvider(
            this,
            createViewModelFactory { createViewModelInstance() })
            .get(AttendanceListViewModel::class.java)

    /**
     * moduleKey comes from the navigation args and tells the data source which module's attendance
     * to load.
     */
    private fun createViewModelInstance(): AttendanceListViewModel =
            AttendanceListViewModel(
                    dataSource = AttendanceListDataSource(
                            app = requireActivity().application,
                            repository = attendanceRepository),
                    moduleKey = args.moduleKey)

    private fun handleState(state: AttendanceListUiState) {
        when (state) {
            is AttendanceListUiState.Success -> {
                // A null list leaves the adapter's earlier content in place, but the list is still
                // made visible.
                state.attendanceList?.let { attendanceData ->
                    bindAttendance(binding.rvAttendanceList, attendanceData)
                }
                updateVisibility(progress = View.GONE, list = View.VISIBLE)
            }
            is AttendanceListUiState.Loading -> updateVisibility(
                    progress = View.VISIBLE,
                    list = View.GONE)

            is AttendanceListUiState.Error -> {
                updateVisibility(progress = View.GONE, list = View.GONE)
                viewModel.statusView.setImage(R.drawable.no_staff)
                // When offline, the no-internet text is shown whatever state.message says. When
                // online, only the exact string "No data found" gets the fixed empty-state text;
                // any other message is used as both title and body, with a try-again button.
                if (AppUtils.isNetworkConnected()) {
                    if (state.message == "No data found") {
                        viewModel.statusView.setMessage("No Events Assigned",
                                "Once you are assigned as a trainer for an event, the attendance scanner will appear here.",
                                0)
                        viewModel.statusView.setButtonText(requireActivity().getString(R.string.follow_on_x))
                    } else {
                        viewModel.statusView.setMessage(state.message, state.message, 0)
                        viewModel.statusView.setButtonText(requireActivity().getString(R.string.try_again))
                    }
                } else {
                    /* When there is no internet connection, change it with one message */
                    viewModel.statusView.setMessage(resources.getString(R.string.no_internet_connection),
                            resources.getString(R.string.no_internet_connection),
                            0)
                    viewModel.statusView.setButtonText(requireActivity().getString(R.string.try_again))
                }
            }
        }
    }

    /**
     * Observing with viewLifecycleOwner drops the observer when the view is destroyed, so no
     * update reaches a stale binding.
     */
    private fun observeState() = viewModel.attendanceResult.observe(viewLifecycleOwner) { state ->
        handleState(state)
    }

    private fun setupClickListeners() {
        binding.icBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // This is the only click handled, and it finishes the host activity instead of
            // navigating back within it.
            binding.icBtn.id -> requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        with(binding) {
            // Gives the layout the view model and a lifecycle owner, so bound LiveData such as
            // progressVisibility updates the views.
            vm = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first, so Loading is posted each time the screen
        // comes back.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        setupClickListeners()
        binding.tvModuleName.text = AppUtils.getModuleKey(args.moduleKey)
        AppUtils.boldAppCompatTextView(binding.tvModuleName)
    }

    /**
     * Progress is driven through view model LiveData for the layout binding, while list visibility
     * is set on the view directly.
     */
    private fun updateVisibility(progress: Int, list: Int) {
        /* Update progress visibility (visible/gone) */
        viewModel.progressVisibility.value = progress
        /* Update list visibility (visible/gone) */
        binding.rvAttendanceList.visibility = list
    }

}
