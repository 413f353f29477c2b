/*
 * Supplies Room with an UPDATE that rewrites all 28 columns of a course_list_table row, matched by
 * broadcastID. bind passes the values as one ordered array to BroadcastDaoImpl.bindAll.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast

/**
 * Rewrites every column of a course list row (course_list_table), found by its key broadcastID.
 * The columns are bound in the order of BroadcastInsertAdapter's, the key last.
 */
@Suppress(names = ["UNCHECKED_CAST"])
class CourseEntityUpdateAdapter : EntityDeleteOrUpdateAdapter<Broadcast>() {
    /**
     * The query has 29 placeholders: 28 for SET and a 29th for the WHERE key. OR ABORT stops the
     * statement on a constraint violation and undoes that statement's changes.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `course_list_table` SET `broadcastID` = ?,`page` = ?,`moduleID` = ?,`title` = ?,`course_image` = ?,`by` = ?,`tagID` = ?,`subTagID` = ?,`typeID` = ?,`timeLimit` = ?,`archiveDate` = ?,`contentScheduling` = ?,`contentExpiry` = ?,`unixTimestamp` = ?,`isMandatory` = ?,`isRead` = ?,`isCertified` = ?,`isQuiz` = ?,`topicsCount` = ?,`attemptLimit` = ?,`attemptCount` = ?,`result` = ?,`scorePercentage` = ?,`totalEmployeeAttempted` = ?,`profileImages` = ?,`mandatoryDate` = ?,`scoredPoints` = ?,`courseStatus` = ? WHERE `broadcastID` = ?"

    override fun bind(statement: SQLiteStatement, entity: Broadcast) = with(entity) {
        // Array order is placeholder order. broadcastID comes first, for SET, and again last, for
        // WHERE, so this update always writes the row's own key back into it. profileImages goes
        // through the same converter as the insert adapter, so both store the list in the same
        // text form.
        BroadcastDaoImpl.bindAll(statement, arrayOf(broadcastID, page, moduleID, title, courseImage, by, tagID, subTagID,
            typeID, timeLimit, archiveDate, contentScheduling, contentExpiry, unixTimestamp, isMandatory, isRead,
            isCertified, isQuiz, topicsCount, attemptLimit, attemptCount, result, scorePercentage,
            totalEmployeeAttempted, StringListConverter.listToString(profileImages), mandatoryDate, scoredPoints, courseStatus,
            broadcastID))
    }
}
