/*
 * Supplies Room with a DELETE statement and binds it from a Broadcast. Only the key is read from
 * the entity.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast

/**
 * Deletes a course list row (course_list_table) by its key, broadcastID.
 */
@Suppress(names = ["UNCHECKED_CAST"])
class CourseEntityDeleteAdapter : EntityDeleteOrUpdateAdapter<Broadcast>() {
    /**
     * If no row has the given broadcastID, the statement deletes nothing and raises no error.
     */
    override fun createQuery(): String = "DELETE FROM `course_list_table` WHERE `broadcastID` = ?"

    override fun bind(statement: SQLiteStatement, entity: Broadcast) {
        // Every other field of the entity is ignored, so a partly filled Broadcast with the right
        // broadcastID is enough.
        statement.bindLong(1, entity.broadcastID.toLong())
    }
}
