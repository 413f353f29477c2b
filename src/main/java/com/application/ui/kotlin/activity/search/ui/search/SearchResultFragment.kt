/*
 * Shows search results for a query, optionally scoped to one content item, module or tag. The
 * companion factories pack those inputs into the fragment arguments, and lazy properties read them
 * back. They feed a SearchViewModel that the factory builds on first access, which happens in
 * onCreateView through data binding. Once the view exists, the fragment observes the view model's
 * state and fills one of two result lists. Clicks on module items start a new search for that
 * module.
 */
package com.application.ui.kotlin.activity.search.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import `in`.dortevex.core.databinding.FragmentSearchResultBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ListItem
import unnamed.MessageUtils
import unnamed.ModuleSearchItem
import unnamed.SearchApi
import unnamed.SearchContent
import unnamed.SearchRepository
import unnamed.SearchState
import unnamed.SearchUseCase
import unnamed.SearchViewModel
import unnamed.fragmentViewModelFactory
import unnamed.lazyViewBinding
import unnamed.setItems

class SearchResultFragment : Fragment() {

    /**
     * Inflated on first access, which is in onCreateView, so it must not be touched before the
     * view is created.
     */
    private val binding by lazyViewBinding(FragmentSearchResultBinding::inflate)

    private val repository: SearchRepository by lazy { createRepository() }

    /**
     * Each argument property reads the arguments once, on first access, and is null if no
     * arguments were set.
     */
    private val content: SearchContent? by lazy { getContentArg() }
    private val searchQuery: String? by lazy { getSearchQueryArg() }
    /**
     * Defaults to false when the key is absent, but createViewModel unwraps it with !!, so
     * arguments must be set before the view model is first built.
     */
    private val moduleSearch: Boolean? by lazy { getModuleSearchArg() }
    /**
     * Reads 0 when "tagID" is absent, as with newInstance, which never stores it.
     */
    private val tagId: Int? by lazy { getTagIdArg() }
    /**
     * The factory builds the view model with the lazily read arguments and the callback held at
     * that moment.
     */
    private val viewModel: SearchViewModel by viewModels(factoryProducer = {createViewModelFactory()})

    private var callback: ((Any?) -> Unit)? = null

    /**
     * Holds a one-second timer that marks the most recent accepted click.
     */
    private var clickJob: Job? = null

    private fun getModuleSearchArg(): Boolean? = arguments?.getBoolean("moduleSearch", false)

    private fun getContentArg(): SearchContent? = arguments?.getParcelable<SearchContent>("content")

    private fun getSearchQueryArg(): String? = arguments?.getString("searchQuery")

    private fun getTagIdArg(): Int? = arguments?.getInt("tagID",0)

    private fun setCallback(callback: ((Any?) -> Unit)?) {
        this.callback = callback
    }

    private fun onSearchStateChanged(state: SearchState) {
        // Routes each state to the views, then sets the progress indicator once after the branch.
        when (state) {
            is SearchState.Loading -> {
                viewModel.progressVisibility.value = View.VISIBLE
            }
            is SearchState.Success -> {
                val items = state.items
                // Tab 0 shows module results, which are clickable. Any other tab fills the plain
                // result list without a click handler.
                if (viewModel.selectedTab.value == 0) {
                    binding.rvSearchModuleResult.setItems(items, this::onItemClicked)
                } else {
                    binding.rvSearchResult.setItems(items)
                }
                MessageUtils.showMessage(viewModel.messageContext)
            }
            is SearchState.Error -> {
                // On error both result containers are hidden, and the message comes from the
                // state.
                binding.cvModuleContentData.visibility = View.GONE
                binding.rvSearchResult.visibility = View.GONE
                MessageUtils.showMessage(viewModel.messageContext, message = state.message)
            }
        }
        // The indicator stays visible only while Loading and is hidden for both Success and Error.
        viewModel.progressVisibility.value = if (state is SearchState.Loading) View.VISIBLE else View.GONE
    }

    private fun onItemClicked(lastItem: ListItem) {
        // Debounces clicks. With a click accepted at 0 ms, a click at 500 ms is dropped and one at
        // 1200 ms is accepted.
        if (clickJob?.isActive == true) return
        clickJob = lifecycleScope.launch { delay(1000) }
        if (lastItem is ModuleSearchItem) {
            // Throws if the view model has no module id at this point.
            val moduleId = viewModel.moduleId!!
            val searchQuery = this@SearchResultFragment.searchQuery
            val contentId = content?.id
            // Repeats the search with the same query and content id, using 0 when no tag was
            // given.
            viewModel.search(searchQuery, contentId, moduleId, tagId?:0)

        }
    }

    private fun createRepository(): SearchRepository {
        // The API service is built from the application context, while the repository itself
        // receives the activity.
        return SearchRepository(
            requireActivity(),
            RetrofitAPIClient.getRetrofitClient(requireActivity().applicationContext).create(SearchApi::class.java)
        )
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return fragmentViewModelFactory {
            createViewModel()
        }
    }

    private fun createViewModel(): SearchViewModel {
        return SearchViewModel(requireActivity(), SearchUseCase(repository), content, searchQuery, content?.id, 1, moduleSearch!!, tagId?:0, callback)
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Bound to the view lifecycle, so updates stop when the view is destroyed and resume
            // with a new one.
            state.observe(viewLifecycleOwner, ::onSearchStateChanged)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.apply {

            AppUtils.intentForDetailType(requireActivity(), 0)
            // Lets binding expressions that read LiveData from vm refresh with the view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    companion object {

        /**
         * Stores content, query and module flag, but no tag, so tagId later reads 0.
         */
        fun newInstance(content: SearchContent?, searchQuery: String?, moduleSearch: Boolean, callback: ((Any?) -> Unit)?): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle().apply {
                putParcelable("content", content)
                putString("searchQuery", searchQuery)
                putBoolean("moduleSearch", moduleSearch)
            }
            fragment.arguments = args
            // The callback is kept in a field rather than in the arguments and reaches the view
            // model only if it is set before the view model is first created.
            fragment.setCallback(callback)
            return fragment
        }

        /**
         * Same as newInstance, but it also stores tagId under "tagID" for module searches.
         */
        fun newInstanceWithTag(items: List<ListItem>, content: SearchContent?, searchQuery: String?, moduleSearch: Boolean, tagId: Int, callback: ((Any?) -> Unit)?): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle().apply {
                putParcelable("content", content)
                putString("searchQuery", searchQuery)
                putBoolean("moduleSearch", moduleSearch)
                putInt("tagID", tagId)
            }
            fragment.arguments = args
            fragment.setCallback(callback)
            return fragment
        }
    }
}
