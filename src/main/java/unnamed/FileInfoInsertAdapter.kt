/*
 * Writes FileInfo records into course_file_info_table for Room. createQuery gives the INSERT OR
 * REPLACE statement, and bind fills its 16 placeholders from one entity, matched by position.
 * Non-null numbers are bound directly, and nullable strings are bound as text or NULL.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo

@Suppress(names = ["UNCHECKED_CAST"])
class FileInfoInsertAdapter : EntityInsertAdapter<FileInfo>() {
  /**
   * The 16 columns must match the bind indices in bind() by position. INSERT OR REPLACE overwrites a
   * conflicting row.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `course_file_info_table` (`fileID`,`broadcastID`,`moduleID`,`type`,`fcType`,`fcDescription`,`name`,`remoteURL`,`thumbnailURL`,`size`,`pageCount`,`language`,`duration`,`isShareable`,`fileOrder`,`isViewed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Each call binds all 16 positions, so no value carries over from an entity bound before.
   */
  override fun bind(statement: SQLiteStatement, entity: FileInfo) {
    // fileID, broadcastID and moduleID are non-null and are bound as integers. broadcastID and
    // moduleID are columns that also appear in course_list_table.
    statement.bindLong(index = 1, value = entity.fileID.toLong())
    statement.bindLong(index = 2, value = entity.broadcastID.toLong())
    statement.bindLong(index = 3, value = entity.moduleID.toLong())
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(index = 4)
    } else {
      statement.bindText(index = 4, value = _tmpType)
    }
    val _tmpFcType: String? = entity.fcType
    if (_tmpFcType == null) {
      statement.bindNull(index = 5)
    } else {
      statement.bindText(index = 5, value = _tmpFcType)
    }
    val _tmpFcDescription: String? = entity.fcDescription
    if (_tmpFcDescription == null) {
      statement.bindNull(index = 6)
    } else {
      statement.bindText(index = 6, value = _tmpFcDescription)
    }
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(index = 7)
    } else {
      statement.bindText(index = 7, value = _tmpName)
    }
    val _tmpRemoteURL: String? = entity.remoteURL
    if (_tmpRemoteURL == null) {
      statement.bindNull(index = 8)
    } else {
      statement.bindText(index = 8, value = _tmpRemoteURL)
    }
    val _tmpThumbnailURL: String? = entity.thumbnailURL
    if (_tmpThumbnailURL == null) {
      statement.bindNull(index = 9)
    } else {
      statement.bindText(index = 9, value = _tmpThumbnailURL)
    }
    // size is widened to Long. If it is already a Long, toLong leaves it unchanged.
    statement.bindLong(index = 10, value = entity.size.toLong())
    statement.bindLong(index = 11, value = entity.pageCount.toLong())
    val _tmpLanguage: String? = entity.language
    if (_tmpLanguage == null) {
      statement.bindNull(index = 12)
    } else {
      statement.bindText(index = 12, value = _tmpLanguage)
    }
    val _tmpDuration: String? = entity.duration
    if (_tmpDuration == null) {
      statement.bindNull(index = 13)
    } else {
      statement.bindText(index = 13, value = _tmpDuration)
    }
    // isShareable is numeric and is bound as its number, while isViewed below is a Boolean that is
    // mapped to 1 or 0.
    statement.bindLong(index = 14, value = entity.isShareable.toLong())
    statement.bindLong(index = 15, value = entity.fileOrder.toLong())
    // true binds 1 and false binds 0. For example, a file already viewed stores 1 in column 16.
    val _tmp: Int = if (entity.isViewed) 1 else 0
    statement.bindLong(index = 16, value = _tmp.toLong())
  }
}
