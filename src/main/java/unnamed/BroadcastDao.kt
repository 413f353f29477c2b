/*
 * Data access for the course screens' local tables. The course list is filtered by page and tag,
 * and summaries by tag. Each course's details, files, questions, feedback and quiz attempts are
 * keyed by broadcastID. Flow-returning calls re-emit when their table changes, while suspend calls
 * do one read or write. The default methods at the end only forward to getAttemptCount,
 * updateVisibility or updateTimestamp, so changing one of those changes every alias that forwards
 * to it.
 */
package unnamed

import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.Feedback
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.data.model.SummaryData
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO over the course tables (AppDatabase.getContentDao); BroadcastDaoImpl is its
 * implementation. The course list is kept by page and tag, a course's details with its files,
 * questions, feedback and quiz attempts by broadcastID.
 */
interface BroadcastDao {
    // course_list_table
    fun getBroadcastList(): List<Broadcast>

    /**
     * Suspending counterpart of getBroadcastList: both read every row of the course list.
     */
    suspend fun getAllBroadcasts(): List<Broadcast>

    /**
     * The implementation emits a list, possibly empty, rather than null.
     */
    fun getBroadcasts(page: Int, tagID: Int): Flow<List<Broadcast>?>

    suspend fun insertBroadcasts(broadcasts: List<Broadcast>)

    /**
     * Removes the course from every page, whereas deleteBroadcast removes it from one page only.
     */
    suspend fun deleteBroadcastById(broadcastID: Int)

    suspend fun deleteBroadcast(broadcastID: Int, page: Int)

    /**
     * Matches on both moduleID and broadcastID, so a row stored under another moduleID is left
     * unchanged.
     */
    suspend fun updateBroadcastStatus(moduleID: Int, broadcastID: Int, isRead: Boolean)

    suspend fun updateBroadcast(moduleID: Int, broadcastID: Int, isRead: Boolean, attemptCount: Int, result: String?, scorePercentage: Float)

    suspend fun updateCourseStatus(broadcastID: Int, courseStatus: Int)

    // course_summary_table
    suspend fun hasSummary(tagID: Int): Boolean

    suspend fun insertSummary(summary: SummaryData)

    /**
     * Emits the summary with the highest id for the tag, or null when the tag has none.
     */
    fun getSummary(tagID: Int): Flow<SummaryData?>

    // course_details_table and its files, questions and feedback
    fun observeSummary(broadcastID: Int): Flow<DbResult?>

    /**
     * Both read the course's details row and return one field of it. The result is null when there
     * is no row or that field is unset.
     */
    suspend fun loadContentSequencing(broadcastID: Int): ContentSequencing?

    suspend fun loadContentScheduling(broadcastID: Int): ContentScheduling?

    suspend fun saveCourseDetail(courseDetail: CourseDetailData)

    suspend fun saveFileInfo(fileInfo: FileInfo)

    suspend fun saveQuestion(question: Question)

    suspend fun saveFeedback(feedback: Feedback)

    suspend fun updateProgress(moduleID: Int, broadcastID: Int, isAttempt: Boolean, attemptCount: Int, pointsScored: Int)

    /**
     * Takes broadcastID before moduleID, the reverse of updateProgress and updateCount.
     */
    suspend fun updateScore(broadcastID: Int, moduleID: Int, attemptCount: Int, pointsScored: Int)

    suspend fun updateCount(moduleID: Int, broadcastID: Int, attemptCount: Int)

    /**
     * Forwards to updateCount in the implementation.
     */
    suspend fun updateRecord(moduleID: Int, broadcastID: Int, attemptCount: Int)

    suspend fun updateStatus(moduleID: Int, broadcastID: Int, feedbackAttemptCount: Int)

    suspend fun updateFeedback(moduleID: Int, broadcastID: Int, isRead: Boolean)

    /**
     * Takes broadcastID first and forwards to updateFeedback with the arguments reordered.
     */
    suspend fun updateFlag(broadcastID: Int, moduleID: Int, isRead: Boolean)

    /**
     * Only sets isRead to 1 on the course's details row.
     */
    suspend fun refreshData(broadcastID: Int)

    suspend fun updateTimestamp(broadcastID: Int, lastUpdatedTimeStamp: Long)

    /**
     * Writes the read flag both to the course file table and, through the content provider, to the
     * feed's file rows.
     */
    suspend fun updateVisibility(fileID: Int, isViewed: Boolean)

    // course_quiz_all_attempts
    suspend fun loadAttempts(broadcastID: Int): List<AllAttemptData>?

    fun observeById(broadcastID: Int): Flow<List<AllAttemptData>>

    suspend fun deleteById(broadcastID: Int)

    /**
     * Every attempt is stamped with broadcastID before insert, changing the caller's objects.
     */
    suspend fun saveAttempts(broadcastID: Int, attempts: List<AllAttemptData>)

    suspend fun saveAttemptData(attempt: AllAttemptData)

    /**
     * Takes broadcastID as text. Text that is not an integer, such as "x", binds NULL, which
     * matches no row, so the count is 0.
     */
    suspend fun getAttemptCount(broadcastID: String?): Int

    // The same calls under the other names the course screens use.
    suspend fun getQuizAttemptCount(broadcastID: String): Int = getAttemptCount(broadcastID)

    /**
     * Declared nullable, but it forwards to getAttemptCount, so the value is never null.
     */
    suspend fun getQuizAttemptCountAlt(broadcastID: String): Int? = getAttemptCount(broadcastID)

    /**
     * These four only forward to updateVisibility with the same arguments.
     */
    suspend fun updateReadStatus(fileID: Int, isViewed: Boolean) = updateVisibility(fileID, isViewed)

    suspend fun setReadStatus(fileID: Int, isViewed: Boolean) = updateVisibility(fileID, isViewed)

    suspend fun markFileOpened(fileID: Int, isViewed: Boolean) = updateVisibility(fileID, isViewed)

    suspend fun updateCourseRead(fileID: Int, isViewed: Boolean) = updateVisibility(fileID, isViewed)

    /**
     * These six only forward to updateTimestamp, which sets lastUpdatedTimeStamp on the details
     * row.
     */
    suspend fun updateLastViewed(broadcastID: Int, time: Long) = updateTimestamp(broadcastID, time)

    suspend fun updateLastViewedTime(broadcastID: Int, time: Long) = updateTimestamp(broadcastID, time)

    suspend fun updateLastAccessTime(broadcastID: Int, time: Long) = updateTimestamp(broadcastID, time)

    suspend fun setReadTime(broadcastID: Int, time: Long) = updateTimestamp(broadcastID, time)

    suspend fun updateBroadcastViewed(broadcastID: Int, time: Long) = updateTimestamp(broadcastID, time)

    suspend fun markBroadcastOpened(broadcastID: Int, time: Long) = updateTimestamp(broadcastID, time)
}
