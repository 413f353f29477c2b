/*
 * Writes SummaryData counts into course_summary_table with INSERT OR REPLACE. The five
 * placeholders are bound in column order.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.application.ui.kotlin.activity.custom_course.data.model.SummaryData

@Suppress(names = ["UNCHECKED_CAST"])
class SummaryInsertAdapter : EntityInsertAdapter<SummaryData>() {
  /**
   * nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 binds no id value.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `course_summary_table` (`id`,`total`,`readCount`,`unReadCount`,`tagID`) VALUES (nullif(?, 0),?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: SummaryData) {
    // For example, id 0 is bound here but is stored as NULL by the query, while id 7 is stored as
    // 7.
    statement.bindLong(index = 1, value = entity.id.toLong())
    // total, readCount and unReadCount are bound as given. Nothing here checks that readCount plus
    // unReadCount equals total.
    statement.bindLong(index = 2, value = entity.total.toLong())
    statement.bindLong(index = 3, value = entity.readCount.toLong())
    statement.bindLong(index = 4, value = entity.unReadCount.toLong())
    // The summary is stored under its tag.
    statement.bindLong(index = 5, value = entity.tagID.toLong())
  }
}
