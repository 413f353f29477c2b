/*
 * Shows the leaderboard as a tab strip over a ViewPager2, with one page per item of a successful
 * LeaderboardState. It observes the view model it shares with the host activity. On each success,
 * handleState rebuilds the pager adapter and tab mediator and sets the tab mode from the item
 * count, and it shows or hides loading through the view model's LiveData. Swiping between pages
 * stays off until the first success with data.
 */
package com.application.ui.kotlin.activity.leaderboard.ui.leaderboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.application.ui.kotlin.activity.leaderboard.ui.points_system.PointsSystemActivity
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.FragmentLeaderboardContentBinding
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import unnamed.ContentLeaderboardFragmentArgs
import unnamed.ContentLeaderboardViewModel
import unnamed.LeaderboardApi
import unnamed.LeaderboardDao
import unnamed.LeaderboardRepositoryImpl
import unnamed.LeaderboardState
import unnamed.LeaderboardViewModelFactory
import unnamed.fragmentViewModelFactory
import unnamed.viewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

class ContentLeaderboardFragment : Fragment(), View.OnClickListener {

    private val binding: FragmentLeaderboardContentBinding by viewBinding(FragmentLeaderboardContentBinding::inflate)

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    /**
     * Kept so that the previous mediator can be detached before a later success installs a new
     * adapter and mediator.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val leaderboardDao: LeaderboardDao by lazy {
        val database = AppDatabaseProvider.getDatabase(
            requireActivity().application
        )
        database.getAppDatabase().getLeaderboardDao()
    }

    /**
     * Built only if this fragment's factory is the one that creates the view model; if the
     * activity created it first, this stays unused.
     */
    private val repository: LeaderboardRepositoryImpl by lazy {
        LeaderboardRepositoryImpl(
            requireContext(),
            RetrofitAPIClient.getRetrofitClient(requireContext().applicationContext)
                .create(LeaderboardApi::class.java),
            leaderboardDao
        )
    }

    /**
     * Scoped to the activity, so this is the same instance the activity's ViewModelProvider holds
     * for this class.
     */
    private val viewModel by activityViewModels<ContentLeaderboardViewModel> {
        fragmentViewModelFactory {
            ContentLeaderboardViewModel(
                requireActivity().application,
                LeaderboardViewModelFactory(
                    requireActivity().application,
                    repository
                )
            )
        }
    }

    /**
     * Serves the prebuilt page fragments by position, and the page count equals the list size.
     */
    class PostPagerAdapter(activity: FragmentActivity, private val fragments: ArrayList<Fragment>) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    private fun handleState(state: LeaderboardState) {
        when (state) {
            is LeaderboardState.Success -> {
                viewModel.loadingVisibility.postValue(View.GONE)
                // With null data, the run branch below hides the loading and empty views and
                // leaves any current tabs in place.
                state.data?.let { list ->
                    val fragmentContents = ArrayList<Fragment>()
                    // Creates one page per item, passing it the binding, the view model, the item
                    // and the whole Success state.
                    list.forEach { post ->
                        fragmentContents.add(
                            ContentLeaderboardTabFragment.newInstance(
                                binding,
                                viewModel,
                                post,
                                state
                            )
                        )
                    }
                    // TabLayoutMediator.attach needs the pager to have an adapter already, so the
                    // old mediator is detached and the new adapter is set before the new mediator
                    // attaches.
                    tabLayoutMediator?.detach()
                    viewPager?.adapter = PostPagerAdapter(requireActivity(), fragmentContents)

                    tabLayoutMediator = TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
                        val customView = layoutInflater.inflate(R.layout.tab_layout_type2_item, tabLayout, false)
                        val tabTitle: TextView = customView.findViewById(R.id.default_tab_text)
                        AppUtils.boldTextView(tabTitle)
                        tabTitle.text = list[position].title
                        tab.customView = customView
                    }.apply { attach() }

                    // For example, 5 items give scrollable tabs, while 3 items give fixed tabs
                    // that fill the width.
                    if (list.size > 4) {
                        tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
                    } else {
                        tabLayout?.run {
                            tabMode = TabLayout.MODE_FIXED
                            tabGravity = TabLayout.GRAVITY_FILL
                        }
                    }
                    // With a single item the tab strip is hidden and only its one page shows.
                    if (list.size > 1) {
                        tabLayout?.visibility = View.VISIBLE
                    } else {
                        tabLayout?.visibility = View.GONE
                    }

                    // Swiping was turned off in onViewCreated and is turned on only here.
                    viewPager?.isUserInputEnabled = true
                } ?: run {
                    viewModel.loadingVisibility.postValue(View.GONE)
                    viewModel.emptyVisibility.postValue(View.GONE)
                }
            }
            is LeaderboardState.Loading -> viewModel.loadingVisibility.postValue(View.VISIBLE)
            is LeaderboardState.Error -> {
                // Hides the spinner and the tabs, but leaves the adapter and swipe setting from
                // any earlier success.
                viewModel.loadingVisibility.postValue(View.GONE)
                tabLayout?.visibility = View.GONE
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding.run {
            // Lets data binding observe the view model's LiveData, such as loadingVisibility, only
            // while the view exists.
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabLayout = view.findViewById(R.id.tabLayout2)
        viewPager = view.findViewById(R.id.viewPager)
        viewPager!!.isUserInputEnabled = false
        val args: ContentLeaderboardFragmentArgs by navArgs()
        binding.itemRecyclerCourseTitleTv.text = args.title

        // LiveData delivers values only after the view lifecycle has started, which is after this
        // method returns. So handleState runs after the center gravity below is set, and a
        // fixed-mode success replaces it with fill.
        viewModel.leaderboardState.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
        tabLayout!!.tabGravity = TabLayout.GRAVITY_CENTER

        // Goes through the activity's back dispatcher, where the activity's callback finishes the
        // screen.
        binding.toolbarBackIv.setOnClickListener { activity?.onBackPressed() }
        binding.icInfo.setOnClickListener { startActivity(Intent(activity, PointsSystemActivity::class.java)) }
    }

    override fun onClick(view: View) { }

}
