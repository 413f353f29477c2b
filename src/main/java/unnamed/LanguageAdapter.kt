/*
 * Lists AppLanguage entries as radio buttons and highlights the row whose languageID matches
 * selectedLanguageId, ignoring case. A click stores the new id and redraws every row. It then
 * reports the id and name to the hosting LanguagePickerActivity. Errors in selecting or binding
 * are logged instead of thrown.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.AppLanguage
import com.application.ui.kotlin.activity.language.LanguagePickerActivity
import `in`.dortevex.core.databinding.LanguageListItemsBinding

class LanguageAdapter(
    private val context: Context?,
    val languages: ArrayList<AppLanguage>?,
    private var selectedLanguageId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG = LanguageAdapter::class.java.simpleName
    }

    inner class LanguageViewHolder(val binding: LanguageListItemsBinding) :
        RecyclerView.ViewHolder(binding.root)


    /* ===========================================
     *   ON CREATE VIEW HOLDER
     * =========================================== */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LanguageListItemsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Throws if languages is null, so the adapter needs a list at construction.
        return languages!!.size
    }

    /* ===========================================
     *   USER SELECT LANGUAGE
     * =========================================== */
    fun selectLanguage(position: Int) {
        try {
            // A language with a null id is stored as an empty string.
            selectedLanguageId = languages!![position].languageID ?: ""
            // Every row is redrawn so that the previously checked row becomes unchecked.
            notifyItemRangeChanged(0, itemCount)
            Logger.debug(TAG, "Line 53 -> SelectedLanguageID: $selectedLanguageId")

            // If context is not a LanguagePickerActivity, the cast throws and the catch below logs
            // it. By then the selection and redraw have already happened.
            val activity = context as LanguagePickerActivity
            activity.setSelectedLanguage(
                selectedLanguageId!!, languages[position].languageName
            )

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /* ===========================================
     *   ON BIND VIEW HOLDER
     * =========================================== */

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageHolder = holder as LanguageViewHolder
        bindLanguage(languageHolder, position)
    }

    private fun bindLanguage(holder: LanguageViewHolder, position: Int) {
        try {
            holder.binding.languageRb.text = languages!![position].languageName


            // While selectedLanguageId is null, rows whose languageID is also null count as
            // selected, because the null-safe equals treats two nulls as equal.
            if (selectedLanguageId.equals(languages[position].languageID, true)) {
                holder.binding.languageRb.isChecked = true
                holder.binding.languageLayout.setBackgroundResource(R.color.white)
                holder.binding.languageRb.setTextColor(context!!.resources.getColor(R.color.primaryColor))
            } else {
                holder.binding.languageRb.isChecked = false
                holder.binding.languageLayout.setBackgroundResource(R.color.primaryColor)
                holder.binding.languageRb.setTextColor(context!!.resources.getColor(R.color.black))
            }

            // The listener is set again on every bind, so it always holds the position of this
            // binding.
            holder.binding.languageRb.setOnClickListener {
                onLanguageClick(position, it)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)

        }
    }

    /* ===========================================
    *   ON LANGUAGE CLICK
    * =========================================== */

    private fun onLanguageClick(position: Int, v: View) {
        selectLanguage(position)
    }
}
