/*
 * Writes Broadcast course entries into course_list_table for Room. createQuery gives an INSERT OR
 * REPLACE statement with 28 placeholders, and bind fills them from one entity by fixed index.
 * Non-null numbers are bound directly and nullable strings are bound as text or NULL. Booleans are
 * stored as 1 or 0, and the profileImages list passes through StringListConverter before it is
 * bound. CourseEntityUpdateAdapter writes the same columns in the same order, so a column change
 * here must also be made there.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast

/**
 * Stateless, so a single instance can serve every insert into course_list_table.
 */
@Suppress(names = ["UNCHECKED_CAST"])
class BroadcastInsertAdapter : EntityInsertAdapter<Broadcast>() {
  /**
   * The 28 columns here and the 28 placeholders must stay in the same order as the bind indices in
   * bind(). INSERT OR REPLACE overwrites any row whose key conflicts.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `course_list_table` (`broadcastID`,`page`,`moduleID`,`title`,`course_image`,`by`,`tagID`,`subTagID`,`typeID`,`timeLimit`,`archiveDate`,`contentScheduling`,`contentExpiry`,`unixTimestamp`,`isMandatory`,`isRead`,`isCertified`,`isQuiz`,`topicsCount`,`attemptLimit`,`attemptCount`,`result`,`scorePercentage`,`totalEmployeeAttempted`,`profileImages`,`mandatoryDate`,`scoredPoints`,`courseStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Bind indices are 1-based and map to the column list in createQuery() by position. Reordering a column
   * means renumbering every bind after it.
   */
  override fun bind(statement: SQLiteStatement, entity: Broadcast) {
    // broadcastID, page and moduleID are non-null Ints, so they are bound with no null check.
    // broadcastID is the key used by the delete and update adapters.
    statement.bindLong(index = 1, value = entity.broadcastID.toLong())
    statement.bindLong(index = 2, value = entity.page.toLong())
    statement.bindLong(index = 3, value = entity.moduleID.toLong())
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(index = 4)
    } else {
      statement.bindText(index = 4, value = _tmpTitle)
    }
    val _tmpCourseImage: String? = entity.courseImage
    if (_tmpCourseImage == null) {
      statement.bindNull(index = 5)
    } else {
      statement.bindText(index = 5, value = _tmpCourseImage)
    }
    // by is a column name that must be backquoted in SQL, as createQuery does, because BY is an
    // SQL keyword.
    val _tmpBy: String? = entity.by
    if (_tmpBy == null) {
      statement.bindNull(index = 6)
    } else {
      statement.bindText(index = 6, value = _tmpBy)
    }
    // tagID, subTagID and typeID are non-null and are always bound as integers.
    statement.bindLong(index = 7, value = entity.tagID.toLong())
    statement.bindLong(index = 8, value = entity.subTagID.toLong())
    statement.bindLong(index = 9, value = entity.typeID.toLong())
    val _tmpTimeLimit: String? = entity.timeLimit
    if (_tmpTimeLimit == null) {
      statement.bindNull(index = 10)
    } else {
      statement.bindText(index = 10, value = _tmpTimeLimit)
    }
    val _tmpArchiveDate: String? = entity.archiveDate
    if (_tmpArchiveDate == null) {
      statement.bindNull(index = 11)
    } else {
      statement.bindText(index = 11, value = _tmpArchiveDate)
    }
    val _tmpContentScheduling: String? = entity.contentScheduling
    if (_tmpContentScheduling == null) {
      statement.bindNull(index = 12)
    } else {
      statement.bindText(index = 12, value = _tmpContentScheduling)
    }
    val _tmpContentExpiry: String? = entity.contentExpiry
    if (_tmpContentExpiry == null) {
      statement.bindNull(index = 13)
    } else {
      statement.bindText(index = 13, value = _tmpContentExpiry)
    }
    // unixTimestamp is held as a String, so it is bound as text and not as an integer.
    val _tmpUnixTimestamp: String? = entity.unixTimestamp
    if (_tmpUnixTimestamp == null) {
      statement.bindNull(index = 14)
    } else {
      statement.bindText(index = 14, value = _tmpUnixTimestamp)
    }
    // Booleans are stored as integers: true binds 1 and false binds 0. For example, isMandatory =
    // true puts 1 in column 15.
    val _tmp: Int = if (entity.isMandatory) 1 else 0
    statement.bindLong(index = 15, value = _tmp.toLong())
    val _tmp_1: Int = if (entity.isRead) 1 else 0
    statement.bindLong(index = 16, value = _tmp_1.toLong())
    val _tmp_2: Int = if (entity.isCertified) 1 else 0
    statement.bindLong(index = 17, value = _tmp_2.toLong())
    val _tmp_3: Int = if (entity.isQuiz) 1 else 0
    statement.bindLong(index = 18, value = _tmp_3.toLong())
    statement.bindLong(index = 19, value = entity.topicsCount.toLong())
    statement.bindLong(index = 20, value = entity.attemptLimit.toLong())
    statement.bindLong(index = 21, value = entity.attemptCount.toLong())
    val _tmpResult: String? = entity.result
    if (_tmpResult == null) {
      statement.bindNull(index = 22)
    } else {
      statement.bindText(index = 22, value = _tmpResult)
    }
    // scorePercentage is widened to Double and bound as a floating value, the only double bind in
    // this adapter.
    statement.bindDouble(index = 23, value = entity.scorePercentage.toDouble())
    statement.bindLong(index = 24, value = entity.totalEmployeeAttempted.toLong())
    // The profileImages list is stored as a single text value from StringListConverter.listToString. A null result
    // is stored as NULL.
    val _tmpProfileImages: String? = StringListConverter.listToString(list = entity.profileImages)
    if (_tmpProfileImages == null) {
      statement.bindNull(index = 25)
    } else {
      statement.bindText(index = 25, value = _tmpProfileImages)
    }
    val _tmpMandatoryDate: String? = entity.mandatoryDate
    if (_tmpMandatoryDate == null) {
      statement.bindNull(index = 26)
    } else {
      statement.bindText(index = 26, value = _tmpMandatoryDate)
    }
    // scoredPoints is bound as an integer here, while AllAttemptData keeps its own scoredPoints as
    // text.
    statement.bindLong(index = 27, value = entity.scoredPoints.toLong())
    // Index 28 is the last placeholder, and it matches courseStatus at the end of the column list.
    statement.bindLong(index = 28, value = entity.courseStatus.toLong())
  }
}
