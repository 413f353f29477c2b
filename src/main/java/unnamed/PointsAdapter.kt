/*
 * Fills each leaderboard point row from an ActivityData item. bindPoint sets the action label and
 * the translated duration and points headings. It then shows either three tiered values parsed
 * from the item's configuration JSON or a single flat point count. onBindViewHolder hands every
 * bind to bindPoint. Both branches set the visibility of the tier views, so a recycled row never
 * keeps the previous item's layout.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.ui.kotlin.activity.leaderboard.data.pointsystem.ActivityData
import com.application.utils.ApplicationLoader

class PointsAdapter(
	private val activity: Activity,
	private val pointList: List<ActivityData>
) : RecyclerView.Adapter<PointsAdapter.PointViewHolder>() {
	/**
	 * Looks up the point_item views once per holder, with no null check, so the layout must
	 * contain every one of these ids.
	 */
	class PointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val pointsValue: AppCompatTextView = itemView.findViewById(R.id.txt_points_value)
		val durationLabel: AppCompatTextView = itemView.findViewById(R.id.txt_duration)
		val pointsLabel: AppCompatTextView = itemView.findViewById(R.id.txt_points)
		val anytimeLabel: AppCompatTextView = itemView.findViewById(R.id.txt_anytime)
		val within24hLabel: AppCompatTextView = itemView.findViewById(R.id.txt_within_24_hrs)
		val between2And5Label: AppCompatTextView =
			itemView.findViewById(R.id.txt_between_2_5_days)
		val beyond5Label: AppCompatTextView = itemView.findViewById(R.id.txt_anyDuration)
		val beyond5Value: AppCompatTextView = itemView.findViewById(R.id.hoursValue)
		val hoursValue: AppCompatTextView = itemView.findViewById(R.id.txt_beyond_5_days)
	}

	override fun getItemCount(): Int {
		return pointList.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
		val inflater = LayoutInflater.from(parent.context)

		// Inflate a layout using the inflater
		val pointView: View = inflater.inflate(R.layout.point_item, parent, false)!!

		// Return a new instance of the PointViewHolder class
		return PointViewHolder(pointView)
	}

	override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
		bindPoint(holder, position)
	}

	/**
	 * Precondition: actionID must be non-null, and configurationValue must be non-null on the
	 * custom branch. Otherwise the !! throws outside the try, so the failure is not logged as a
	 * parse error.
	 */
	fun bindPoint(holder: PointViewHolder, position: Int) {
		val point = pointList[position]
		Logger.log("$TAG" + "1", "$point--$position")
		holder.pointsValue.text = AppUtils.getActionLabel(point.actionID!!)
		// value from translation
		holder.durationLabel.text = LanguagesKeySet.getInstance().getApp_duration(ApplicationLoader.getAppContext().resources.getString(R.string.App_Duration))
		holder.pointsLabel.text = LanguagesKeySet.getInstance().getApp_leaderboard_points(ApplicationLoader.getAppContext().resources.getString(R.string.App_Points))
		AppUtils.boldAppCompatTextView(holder.pointsValue)
		AppUtils.boldAppCompatTextView(holder.durationLabel)
		AppUtils.boldAppCompatTextView(holder.pointsLabel)
		// A null flag is treated as custom pricing; only an explicit 0 selects the single Anytime
		// value.
		if (point.isCustomPointsEnabled == null || point.isCustomPointsEnabled != 0) {
			holder.within24hLabel.visibility = View.VISIBLE
			holder.between2And5Label.visibility = View.VISIBLE
			holder.beyond5Value.visibility = View.VISIBLE
			holder.hoursValue.visibility = View.VISIBLE
			holder.anytimeLabel.text = "Within 24 hrs"
			holder.within24hLabel.text = "Between 2-5 days"
			holder.between2And5Label.text = "Beyond 5 days"
			// for custom
			// parse malformed json
			val input = point.configurationValue!!
				.replace("\\\"", "\"")
				.replace("\"{", "{")
				.replace("}\"", "}")
			// Clearing first matters because holders are recycled: a failed parse would otherwise
			// leave the previous item's tier numbers on screen.
			holder.beyond5Label.text = ""
			holder.beyond5Value.text = ""
			holder.hoursValue.text = ""
			try {
				// The replace chain unescapes an object stored as a quoted string, so
				// "{\"<=1\":10,\">5\":null}" becomes {"<=1":10,">5":null} before it is parsed.
				val jsonObject = JsonObject2(input)
				// Each tier key is handled the same way: text that reads "null" in any letter case
				// is shown as 0, and any other text is shown as it is.
				if (jsonObject.getString("<=1").equals("null", ignoreCase = true)) {
					holder.beyond5Label.text = "0"
				} else {
					holder.beyond5Label.text = jsonObject.getString("<=1")
				}
				if (jsonObject.getString(">=2<=5").equals("null", ignoreCase = true)) {
					holder.beyond5Value.text = "0"
				} else {
					holder.beyond5Value.text = jsonObject.getString(">=2<=5")
				}
				if (jsonObject.getString(">5").equals("null", ignoreCase = true)) {
					holder.hoursValue.text = "0"
				} else {
					holder.hoursValue.text = jsonObject.getString(">5")
				}
				jsonObject.toString()
			} catch (exception: Throwable) {
				// Failures are only logged. Views not yet set stay empty.
				Logger.log(TAG, "Could not parse malformed JSON: \"" + point.configurationValue + "\"")
			}
		} else {
			// Flat pricing uses beyond5Label for the point count and hides within24hLabel,
			// between2And5Label, beyond5Value and hoursValue.
			holder.anytimeLabel.text = "Anytime"
			holder.within24hLabel.visibility = View.GONE
			holder.between2And5Label.visibility = View.GONE
			holder.beyond5Value.visibility = View.GONE
			holder.hoursValue.visibility = View.GONE
			holder.beyond5Label.text = point.points.toString()
			Logger.log(TAG, point.points.toString())
		}
	}

	companion object {
		private val TAG = PointsAdapter::class.java.simpleName
	}
}
