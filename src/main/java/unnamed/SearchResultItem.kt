package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.application.ui.fragment.noification.NewNotificationCenterFragmentOnline
import com.application.ui.kotlin.activity.search.data.dto.Contents

/**
 * One content item of a module's search results: its title; the last row has no divider. A tap
 * opens the post in the screen that its notification centre row opens.
 */
class SearchResultItem(
    private val context: FragmentActivity,
    private val contents: Contents,
    private val isLastModel: Boolean
) : ListItem() {
    override fun setupView() {
        setContentLayout(R.layout.item_search_result_content)
    }

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_search_result_title).text = contents.title
        view.findViewById<View>(R.id.search_result_divider).visibility =
            if (isLastModel) View.GONE else View.VISIBLE
    }

    override fun onClick() {
        NewNotificationCenterFragmentOnline.openNotification(context, contents.moduleID, contents.broadcastID,
            AppUtils.getContentTypeId(contents.type), contents.title, AppUtils.getModuleKey(contents.moduleID), false, 3, false)
    }
}
