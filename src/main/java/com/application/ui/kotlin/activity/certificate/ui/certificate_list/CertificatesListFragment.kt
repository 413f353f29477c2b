/*
 * Shows the certificate list for one module, with a filter by month. The fragment builds a
 * repository on a Retrofit CertificateApi, then builds a fragment-scoped view model from it and
 * binds that view model to the layout. It observes certificatesState to switch between the list,
 * the loader and the empty state. Tapping the filter opens a popup of the last six month labels.
 * Choosing one relabels the spinner, hands the label to the view model and closes the popup. The
 * moduleId and is_from_onboarding arguments set the title and whether the filter is shown.
 */
package com.application.ui.kotlin.activity.certificate.ui.certificate_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.utils.ApplicationLoader
import com.bumptech.glide.Glide
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.FragmentCertificatesListBinding
import unnamed.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.CertificateApi
import unnamed.CertificateListAdapters
import unnamed.CertificateListViewModel
import unnamed.CertificateRepository
import unnamed.CertificateViewModelFactory
import unnamed.DateFilterRow
import unnamed.DateFormatter
import unnamed.FilterPopupWindow
import com.bumptech.glide.request.RequestOptions
import unnamed.QueryParams
import unnamed.ViewBindingDelegates
import unnamed.ViewModelFactories

class CertificatesListFragment : Fragment(), View.OnClickListener {

    private val binding by ViewBindingDelegates.viewBinding(this, FragmentCertificatesListBinding::inflate)

    /**
     * Each of these is built on first access. The view model is built through certificateRepository, so
     * reading viewModel first also creates the repository.
     */
    private val certificateRepository by lazy { createRepository() }
    private val viewModel by lazy { createViewModelProvider() }
    private val filterItems by lazy { createFilterItems() }

    /**
     * A new popup is assigned on every filter tap, and onFilterApplied dismisses whichever one was
     * built last.
     */
    private lateinit var filterPopupWindow: FilterPopupWindow

    /**
     * This is read from arguments on every access, so it is null when there are no arguments or
     * the key is missing.
     */
    private val argModuleId: String?
        get() = arguments?.getString("moduleId")

    /**
     * This is false both when the key is absent and when the fragment has no arguments at all.
     */
    private val argIsFromOnboarding: Boolean
        get() = arguments?.getBoolean("is_from_onboarding", false) ?: false

    private fun createRepository(): CertificateRepository {
        val activity = requireActivity()
        // The Retrofit client is built from the application context, while the repository receives
        // the activity itself.
        val api = RetrofitAPIClient.getRetrofitClient(requireContext().applicationContext)
            .create(CertificateApi::class.java)
        return CertificateRepository(activity, api)
    }

    /**
     * ViewModelProvider returns a view model already stored for this fragment. Only when there is
     * none does the factory lambda run createViewModel.
     */
    private fun createViewModelProvider() =
        ViewModelProvider(
            this,
            ViewModelFactories.create(this) {
                createViewModel()
            }
        ).get(CertificateListViewModel::class.java)

    private fun createViewModel(): CertificateListViewModel {
        val application = requireActivity().application
        // This is the same Application object as application, so the factory and the view model
        // get one instance.
        val appComponent = requireActivity().application
        val repository = certificateRepository

        val factory = CertificateViewModelFactory(appComponent, repository)
        // The onboarding flag is read from the arguments once, when the view model is first built.
        return CertificateListViewModel(
            application = application,
            certificateViewModelFactory = factory,
            isFromOnBoarding = argIsFromOnboarding
        )
    }

    // Month labels for the last six months, used by the date filter
    private fun createFilterItems(): List<String> {
        return DateFormatter.getPastMonths(6, "MMM, yy")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the first read of viewModel, which needs the fragment attached to an
        // activity to build the repository.
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
        observeState()
        bindClickListeners()
    }

    private fun updateViews() {
        // The first of the six month labels is shown before any filter has been chosen.
        binding.spinnerTxt.text = filterItems[0]
        binding.tvCertificateTitle.text =
            if (AppUtils.getModuleKey(argModuleId) == "CORE") "" else AppUtils.getModuleKey(argModuleId)
        AppUtils.boldAppCompatTextView(binding.tvCertificateTitle)

        // When the fragment comes from onboarding, the filter control is hidden, so
        // showFilterPopup cannot be opened by a tap.
        if (argIsFromOnboarding) {
            binding.filterSpinner.visibility = View.GONE
        }
    }

    private fun observeState() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // handleState never touches a dead binding.
        viewModel.certificatesState
            .observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(state: QueryParams) {
        when (state) {
            is QueryParams.ItemsQuery -> {
                // A null item list keeps whatever the adapter already holds, yet the list is still
                // made visible.
                state.items?.let {
                    CertificateListAdapters.setItems(binding.rvCertificatesList, it)
                }
                viewModel.loaderVisibility.value = View.GONE
                binding.rvCertificatesList.visibility = View.VISIBLE
                viewModel.emptyState.update()

                val imageView =
                    activity?.findViewById<AppCompatImageView>(R.id.iconBanner)
                imageView?.let {
                    Glide.with(requireContext())
                        .load(R.drawable.ic_onboarding_image)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .into(it)
                }
            }

            is QueryParams.EmptyQuery -> {
                // EmptyQuery stands for loading: the loader is shown and the list is hidden.
                viewModel.loaderVisibility.value = View.VISIBLE
                binding.rvCertificatesList.visibility = View.GONE
            }

            is QueryParams.StringPairQuery -> {
                viewModel.loaderVisibility.value = View.GONE
                binding.rvCertificatesList.visibility = View.GONE

                viewModel.emptyState.update(
                    state.title,
                    visibility = View.VISIBLE
                )

                val imageView =
                    activity?.findViewById<AppCompatImageView>(R.id.iconBanner)
                imageView?.let {
                    Glide.with(requireContext())
                        .load(R.drawable.ic_onboarding_image)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .into(it)
                }
                viewModel.emptyState.setImage(R.drawable.ic_onboarding_image)

                // The branches are checked in order, so a title of "No data found" wins even when
                // the subtitle is "401".
                when {
                    state.title == "No data found" -> {
                        viewModel.emptyState.setTexts("No Certificates Yet", "Complete a certified course to see your certificate here.", 0)
                        viewModel.emptyState.setButtonText(requireActivity().getString(R.string.complete_a_certificate_course))
                        viewModel.emptyState.setButtonVisibility(View.GONE)
                    }

                    // A "401" only marks the session as expired in preferences. The empty state
                    // keeps the title passed above, and no text or button is changed here.
                    state.subtitle == "401" -> {
                        ApplicationLoader.getInstance().getPreferences()
                            .setSessionExpired(true)
                    }

                    else -> {
                        // The title fills both text slots, and a visible button is offered.
                        viewModel.emptyState.setTexts(state.title, state.title, 0)
                        viewModel.emptyState
                            .setButtonText(requireActivity().getString(R.string.no_upcoming_or_completed_courses))
                        viewModel.emptyState.setButtonVisibility(View.VISIBLE)
                    }
                }


            }
        }
    }

    private fun showFilterPopup() {
        // Each row gets its label, its index and onFilterApplied as its callback. For example,
        // picking the row at index 2 passes the third month label.
        val items = filterItems.mapIndexed { i, item ->
            DateFilterRow(item, ::onFilterApplied, i)
        }

        val dp = binding.filterSpinner
        filterPopupWindow =
            FilterPopupWindow(requireContext(), items, dp, R.layout.filter_date_item) {
                // The lambda handed to the popup sets the filter icon back with false, while the
                // icon is set with true as soon as the popup is built.
                viewModel.setFilterIcon(binding.icon, false)
            }
        viewModel.setFilterIcon(binding.icon, true)
    }


    private fun onFilterApplied(selected: String) {
        binding.spinnerTxt.text = selected
        viewModel.applyFilter(selected)
        // The popup is dismissed only after the label and the view model have been updated.
        filterPopupWindow.dismiss()
    }

    private fun bindClickListeners() {
        binding.icBtn.setOnClickListener(this)
        binding.filterSpinner.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The back button finishes the whole host activity, not just this fragment.
            binding.icBtn.id -> requireActivity().finish()
            binding.filterSpinner.id -> showFilterPopup()
        }
    }

    companion object {
        val TAG = CertificatesListFragment::class.java.simpleName
        /**
         * These are held in the companion and keep the values set by the most recent
         * newInstance call; each instance reads its own arguments instead.
         */
        var isFromOnboarding = false
        var moduleId: String? = ""

        /**
         * The bundle becomes the arguments unchanged. With a null bundle the fragment has no
         * arguments, so moduleId reads null and onboarding reads false, while the companion fields
         * keep their earlier values.
         */
        fun newInstance(bundle: Bundle?): CertificatesListFragment {
            val fragment = CertificatesListFragment()
            if (bundle != null) {
                fragment.arguments = bundle
                moduleId = bundle.getString("moduleId")
                isFromOnboarding = bundle.getBoolean("is_from_onboarding", false)
            }
            return fragment
        }
    }
}
