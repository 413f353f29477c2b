/*
 * Shows one leaderboard tab: a card for the current user, a three-slot podium and a list of the
 * remaining rankers. The data comes from a PostData and a ResourceState that newInstance stores in
 * fields before the view exists. onViewCreated renders from those fields, then attaches a
 * pagination scroll helper to the employee list. The helper reports page requests to the
 * activity-scoped view model, and onPause/onResume pause and resume it. Visibility is set both on
 * the binding's views and through flags on the view model, which is also handed to the layout as
 * vm.
 */
package com.application.ui.kotlin.activity.leaderboard.ui.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.EmployeeData
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PostData
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.FragmentLeaderboardContentBinding
import `in`.dortevex.core.databinding.FragmentLeaderboardTabBinding
import unnamed.ContentLeaderboardViewModel
import unnamed.EmployeeListItem
import unnamed.PagingState
import unnamed.PaginationScrollHelper
import unnamed.ResourceState
import unnamed.loadImage
import unnamed.setRecyclerItems
import unnamed.viewBinding

class ContentLeaderboardTabFragment : Fragment(), View.OnClickListener {

    /**
     * activityViewModels gives the instance owned by the host activity, so paging events and
     * visibility flags from this tab land in the model the activity shares with its other
     * fragments.
     */
    private val viewModel: ContentLeaderboardViewModel by activityViewModels()
    /**
     * Null until onViewCreated calls initRecyclerHelper, so onPause and onResume use ?. and do
     * nothing before then.
     */
    private var recyclerHelper: PaginationScrollHelper? = null
    var contentBinding: FragmentLeaderboardContentBinding? = null
    /**
     * Both lateinit fields are assigned only in newInstance, and renderPostData checks
     * isInitialized on each before reading them.
     */
    lateinit var postData: PostData
    lateinit var postDataList: ResourceState

    /**
     * The viewBinding delegate inflates the tab layout on first access, and onCreateView returns
     * its root.
     */
    val binding: FragmentLeaderboardTabBinding by viewBinding {
        FragmentLeaderboardTabBinding.inflate(it)
    }

    override fun onClick(view: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun renderPostData() {
        // A fragment built without newInstance, or recreated by the framework, has neither field
        // set and renders nothing.
        if (!::postData.isInitialized || !::postDataList.isInitialized) return
        // Only the Success branch reads postData; Loading and Error act on the status alone.
        when (postDataList) {
            is ResourceState.Success -> {
                val rawData = postData

                val self = rawData.selfData
                // With no self entry, the card is hidden both through the view-model flag and on
                // the included layout's root.
                if (self != null) {
                    bindSelfUserCard(self)
                } else {
                    viewModel.selfCardVisibility().set(View.GONE)
                    binding.selfUserCardLayout.root.visibility = View.GONE
                }

                val rankers = rawData.others
                // take(3) tolerates short lists, and the list shows the rest. With five rankers,
                // the podium gets entries 0 to 2 and the list gets 3 and 4. With exactly three,
                // the list is hidden.
                if (rankers != null) {
                    // Bind top three first
                    bindTopThree(rankers.take(3))
                    // Remaining employees
                    if (rankers.size > 3) {
                        // subList gives a view over rankers from index 3 to the end, and it is
                        // mapped straight into list items.
                        val otherEmployees = rankers.subList(3, rankers.size)
                        showOtherEmployees(otherEmployees)
                    } else {
                        viewModel.employeeListVisibility().set(View.GONE)
                        binding.rvEmployeeList.visibility = View.GONE
                    }
                } else {
                    // A null others list hides the self card and skips the podium, so its views
                    // keep their layout text.
                    viewModel.selfCardVisibility().set(View.GONE)
                    binding.selfUserCardLayout.root.visibility = View.GONE
                }
            }

            is ResourceState.Loading -> {
                // Loading only raises the view-model flags; the binding's views are left as they
                // are.
                viewModel.selfCardVisibility().set(View.VISIBLE)
                viewModel.employeeListVisibility().set(View.VISIBLE)
            }

            is ResourceState.Error -> {
                // The error message is passed on with 0 as the second argument. The score board,
                // self card and list are then hidden on the views and through the flags.
                viewModel.messageHandler().update(postDataList.message, 0)
                binding.scoreBoard.visibility = View.GONE
                binding.selfUserCardLayout.root.visibility = View.GONE
                binding.rvEmployeeList.visibility = View.GONE
                viewModel.selfCardVisibility().set(View.GONE)
                viewModel.employeeListVisibility().set(View.GONE)
            }
        }
    }

    fun initRecyclerHelper() {

        // Uses the companion's spanCount, which is shared by every instance of this fragment.
        recyclerHelper = createRecyclerHelper(binding.rvEmployeeList, spanCount = spanCount)

    }


    fun showOtherEmployees(data: List<EmployeeData>){

        binding.apply {
            viewModel.employeeListVisibility().set(View.GONE)
            rvEmployeeList.visibility = View.VISIBLE

            val items =
                data.map {
                    // Each EmployeeData is wrapped with the current context; requireContext throws
                    // if the fragment is not attached.
                    EmployeeListItem(requireContext(), it)
                }

            rvEmployeeList.setRecyclerItems(items)

        }
    }

    companion object {
        var spanCount = 1
        /**
         * The values live only in fields, not in the fragment's arguments Bundle, so they are not
         * carried across a framework recreation.
         */
        fun newInstance(
            bindParent: FragmentLeaderboardContentBinding,
            viewModel: ContentLeaderboardViewModel,
            postDataObj: PostData,
            postDatalist: ResourceState
        ): ContentLeaderboardTabFragment {
            val fragment = ContentLeaderboardTabFragment()
            fragment.contentBinding = bindParent
            fragment.postData = postDataObj
            fragment.postDataList = postDatalist
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return binding.apply {
            // Setting the lifecycle owner ties the layout's bound observables to the view's
            // lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
        }.root

    }

    override fun onPause() {
        super.onPause()
        recyclerHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        recyclerHelper?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rendering runs before the paging helper is attached, so the first items are already in
        // place when scrolling is tracked.
        renderPostData()
        getFragmentBinding()
        initRecyclerHelper()
    }

    fun createRecyclerHelper(
        recyclerView: RecyclerView,
        spanCount: Int,
    ): PaginationScrollHelper {
        return PaginationScrollHelper(
            recyclerView,
            spanCount,
            object: PaginationScrollHelper.OnLoadMoreListener{
                override fun onLoadMore(page: Int) {
                    // Each page number the helper reports is wrapped as PagingState.LoadMore and
                    // sent to the shared view model.
                    viewModel.onPagingEvent(PagingState.LoadMore(page))
                }

            }
        )
    }

    fun getFragmentBinding(): FragmentLeaderboardTabBinding {
        return binding
    }

    fun bindSelfUserCard(data: EmployeeData) {
        binding.apply {
            viewModel.selfCardVisibility().set(View.GONE)
            selfUserCardLayout.apply {
                icSelfUserProfile.loadImage(data.employeeProfilePictureURL)
                labelYou.text =
                    LanguagesKeySet.getInstance().getApp_leaderboard_you(ApplicationLoader.getAppContext().getString(R.string.you))
                txtUserPoint.text =
                    LanguagesKeySet.getInstance()
                        .getApp_leaderboard_points(ApplicationLoader.getInstance().resources.getString(R.string.points)) + " - " + data.totalPoints
                // The rank string is parsed, and 1, 2 and 3 pick the st, nd and rd formats. For
                // example, "12" goes to the else branch and formats th_position with "12". A value
                // below 1, such as "0", enters the first branch and gets empty text. A null
                // ranking leaves the text unchanged.
                if (data.ranking != null) {
                    if (Integer.parseInt(data.ranking) < 4) {
                        val rankingText = if (Integer.parseInt(data.ranking) == 1) {
                            String.format(getString(R.string.st_position), data.ranking)
                        } else if (Integer.parseInt(data.ranking) == 2) {
                            String.format(getString(R.string.nd_position), data.ranking)
                        } else if (Integer.parseInt(data.ranking) == 3) {
                            String.format(getString(R.string.rd_position), data.ranking)
                        } else {
                            ""
                        }
                        txtRankPosition.text = rankingText
                    } else {
                        txtRankPosition.text =
                            String.format(getString(R.string.th_position), data.ranking)
                    }
                }

                // The literal string "null" is treated like a missing value.
                if ((data.nextMilestonePoints != null) && (data.nextMilestonePoints != "null")) {
                    txtNextMilestonePointCount.text =
                        String.format(
                            LanguagesKeySet.getInstance()
                                .getApp_leaderboard_points_to_go(ApplicationLoader.getInstance().resources.getString(R.string.pointsTogo)),
                            data.nextMilestonePoints
                        )
                } else {
                    // This view is only ever hidden here and never made visible again within this
                    // fragment.
                    txtNextMilestonePointCount.visibility = View.GONE
                }
                txtNextMilestone.text = data.nextMilestone
                // The card root is made visible only after all its fields are filled.
                root.visibility = View.VISIBLE
            }
        }
    }

    fun bindTopThree(data: List<EmployeeData>) {
        binding.apply {
            // Each podium slot is filled from its index or falls back to "--" and "0". For
            // example, with two rankers the third slot shows the placeholders. In a fallback slot,
            // the profile picture is not touched.
            if (data.isNotEmpty()) {
                txtFirstRankerEmployeeName.text = data[0].title
                txtFirstRankCount.text = data[0].totalPoints
                icFirstRankProfilePic.loadImage(data[0].employeeProfilePictureURL)
            } else {
                txtFirstRankerEmployeeName.text = "--"
                txtFirstRankCount.text = "0"
            }

            if (data.size >= 2) {
                txtSecondRankEmployeeName.text = data[1].title
                txtSecondRankCount.text = data[1].totalPoints
                icSecondRankProfilePic.loadImage(data[1].employeeProfilePictureURL)
            } else {
                txtSecondRankEmployeeName.text = "--"
                txtSecondRankCount.text = "0"
            }

            if (data.size >= 3) {
                txtThirdRankerName.text = data[2].title
                txtThirdRankCount.text = data[2].totalPoints
                icThirdRankerProfilePic.loadImage(data[2].employeeProfilePictureURL)
            } else {
                txtThirdRankerName.text = "--"
                txtThirdRankCount.text = "0"
            }
        }
    }

}
