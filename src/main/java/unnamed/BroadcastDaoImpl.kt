/*
 * Implements BroadcastDao on Room's connection API: each call gets a connection from
 * performBlocking, performSuspending or createFlow, then prepares, binds and steps its statement
 * by hand. Reads run read-only without a transaction, and writes run inside a write transaction.
 * Every plain UPDATE and DELETE goes through write, with arguments typed by bind. Flows name the
 * tables they read so Room re-runs the query when one of them changes. RowCodec maps rows to
 * entities by reflection on field names, so renaming an entity field silently stops that column
 * from being read or written.
 */
package unnamed

import android.content.ContentValues
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.Feedback
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.data.model.SummaryData
import com.application.utils.ApplicationLoader
import com.google.gson.Gson
import java.lang.reflect.Field
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * BroadcastDao on Room's runtime, written by hand like the other DAO implementations (no
 * annotation processor in this build). The course list, summary, file and attempt rows go through
 * their insert adapters; the details, question and feedback rows, and every read, go through
 * [RowCodec], which maps each column to the entity field of the same name.
 */
class BroadcastDaoImpl(private val __db: RoomDatabase) : BroadcastDao {
    private val broadcastAdapter = BroadcastInsertAdapter()
    private val summaryAdapter = SummaryInsertAdapter()
    private val fileInfoAdapter = FileInfoInsertAdapter()
    private val attemptAdapter = AllAttemptInsertAdapter()
    /**
     * One codec per entity. Each builds its column-to-field map once, when this DAO is
     * constructed.
     */
    private val broadcasts = RowCodec(Broadcast::class.java)
    private val summaries = RowCodec(SummaryData::class.java)
    private val details = RowCodec(CourseDetailData::class.java)
    private val questions = RowCodec(Question::class.java)
    private val feedbacks = RowCodec(Feedback::class.java)
    private val attempts = RowCodec(AllAttemptData::class.java)

    /**
     * Blocks the calling thread until the read finishes.
     */
    override fun getBroadcastList(): List<Broadcast> =
        performBlocking(__db, true, false) { broadcasts.list(it, "SELECT * FROM course_list_table") }

    override suspend fun getAllBroadcasts(): List<Broadcast> =
        performSuspending(__db, true, false) { broadcasts.list(it, "SELECT * FROM course_list_table") }

    /**
     * Runs once when collected and again whenever course_list_table is invalidated. page and tagID
     * bind as integers.
     */
    override fun getBroadcasts(page: Int, tagID: Int): Flow<List<Broadcast>?> =
        createFlow(__db, false, arrayOf("course_list_table")) {
            broadcasts.list(it, "SELECT * FROM course_list_table WHERE page = ? AND tagID = ?", page, tagID)
        }

    /**
     * The parameter shadows the broadcasts codec, so inside this lambda the name means the list
     * being inserted.
     */
    override suspend fun insertBroadcasts(broadcasts: List<Broadcast>) =
        performSuspending(__db, false, true) { broadcastAdapter.insert(it, broadcasts) }

    /**
     * Unlike deleteBroadcast, this matches on broadcastID alone, so the course goes from every
     * page.
     */
    override suspend fun deleteBroadcastById(broadcastID: Int) =
        write("DELETE FROM course_list_table WHERE broadcastID = ?", broadcastID)

    override suspend fun deleteBroadcast(broadcastID: Int, page: Int) =
        write("DELETE FROM course_list_table WHERE broadcastID = ? AND page = ?", broadcastID, page)

    /**
     * isRead binds as 1 or 0 through bind.
     */
    override suspend fun updateBroadcastStatus(moduleID: Int, broadcastID: Int, isRead: Boolean) =
        write("UPDATE course_list_table SET isRead = ? WHERE moduleID = ? AND broadcastID = ?", isRead, moduleID, broadcastID)

    override suspend fun updateBroadcast(moduleID: Int, broadcastID: Int, isRead: Boolean, attemptCount: Int, result: String?, scorePercentage: Float) =
        write("UPDATE course_list_table SET isRead = ?, attemptCount = ?, result = ?, scorePercentage = ? WHERE moduleID = ? AND broadcastID = ?",
            isRead, attemptCount, result, scorePercentage, moduleID, broadcastID)

    override suspend fun updateCourseStatus(broadcastID: Int, courseStatus: Int) =
        write("UPDATE course_list_table SET courseStatus = ? WHERE broadcastID = ?", courseStatus, broadcastID)

    override suspend fun hasSummary(tagID: Int): Boolean = performSuspending(__db, true, false) {
        it.prepare("SELECT EXISTS(SELECT 1 FROM course_summary_table WHERE tagID = ?)").use { statement ->
            statement.bindLong(1, tagID.toLong())
            // EXISTS yields a single row holding 1 or 0. If step() finds no row, the result is
            // false.
            statement.step() && statement.getLong(0) != 0L
        }
    }

    override suspend fun insertSummary(summary: SummaryData) =
        performSuspending(__db, false, true) { summaryAdapter.insert(it, summary) }

    override fun getSummary(tagID: Int): Flow<SummaryData?> = createFlow(__db, false, arrayOf("course_summary_table")) {
        // Several summaries may share a tag. Sorting by id descending and taking one keeps the
        // newest by id, and an empty result emits null.
        summaries.list(it, "SELECT * FROM course_summary_table WHERE tagID = ? ORDER BY id DESC LIMIT 1", tagID).firstOrNull()
    }

    override fun observeSummary(broadcastID: Int): Flow<DbResult?> = createFlow(__db, false, arrayOf("course_details_table")) {
        // With no details row the flow emits DbResult wrapping null, not null itself.
        DbResult(details.list(it, "SELECT * FROM course_details_table WHERE broadcastID = ?", broadcastID).firstOrNull())
    }

    override suspend fun loadContentSequencing(broadcastID: Int): ContentSequencing? =
        performSuspending(__db, true, false) {
            // Reads the whole details row through the codec and keeps one field.
            details.list(it, "SELECT * FROM course_details_table WHERE broadcastID = ?", broadcastID).firstOrNull()?.contentSequencing
        }

    override suspend fun loadContentScheduling(broadcastID: Int): ContentScheduling? =
        performSuspending(__db, true, false) {
            details.list(it, "SELECT * FROM course_details_table WHERE broadcastID = ?", broadcastID).firstOrNull()?.contentScheduling
        }

    /**
     * Through RowCodec.insert, only columns that exist both in course_details_table and on
     * CourseDetailData are written. A row with the same key is replaced.
     */
    override suspend fun saveCourseDetail(courseDetail: CourseDetailData) =
        performSuspending(__db, false, true) { details.insert(it, "course_details_table", courseDetail) }

    override suspend fun saveFileInfo(fileInfo: FileInfo) =
        performSuspending(__db, false, true) { fileInfoAdapter.insert(it, fileInfo) }

    override suspend fun saveQuestion(question: Question) =
        performSuspending(__db, false, true) { questions.insert(it, "course_question_table", question) }

    override suspend fun saveFeedback(feedback: Feedback) =
        performSuspending(__db, false, true) { feedbacks.insert(it, "course_feedback_table", feedback) }

    override suspend fun updateProgress(moduleID: Int, broadcastID: Int, isAttempt: Boolean, attemptCount: Int, pointsScored: Int) =
        write("UPDATE course_details_table SET isAttempt = ?, attemptCount = ?, pointsScored = ? WHERE moduleID = ? AND broadcastID = ?",
            isAttempt, attemptCount, pointsScored, moduleID, broadcastID)

    override suspend fun updateScore(broadcastID: Int, moduleID: Int, attemptCount: Int, pointsScored: Int) =
        write("UPDATE course_details_table SET attemptCount = ?, pointsScored = ? WHERE moduleID = ? AND broadcastID = ?",
            attemptCount, pointsScored, moduleID, broadcastID)

    override suspend fun updateCount(moduleID: Int, broadcastID: Int, attemptCount: Int) =
        write("UPDATE course_details_table SET attemptCount = ? WHERE moduleID = ? AND broadcastID = ?", attemptCount, moduleID, broadcastID)

    override suspend fun updateRecord(moduleID: Int, broadcastID: Int, attemptCount: Int) =
        updateCount(moduleID, broadcastID, attemptCount)

    override suspend fun updateStatus(moduleID: Int, broadcastID: Int, feedbackAttemptCount: Int) =
        write("UPDATE course_details_table SET feedbackAttemptCount = ? WHERE moduleID = ? AND broadcastID = ?",
            feedbackAttemptCount, moduleID, broadcastID)

    override suspend fun updateFeedback(moduleID: Int, broadcastID: Int, isRead: Boolean) =
        write("UPDATE course_details_table SET isRead = ? WHERE moduleID = ? AND broadcastID = ?", isRead, moduleID, broadcastID)

    override suspend fun updateFlag(broadcastID: Int, moduleID: Int, isRead: Boolean) =
        updateFeedback(moduleID, broadcastID, isRead)

    override suspend fun refreshData(broadcastID: Int) =
        write("UPDATE course_details_table SET isRead = 1 WHERE broadcastID = ?", broadcastID)

    override suspend fun updateTimestamp(broadcastID: Int, lastUpdatedTimeStamp: Long) =
        write("UPDATE course_details_table SET lastUpdatedTimeStamp = ? WHERE broadcastID = ?", lastUpdatedTimeStamp, broadcastID)

    /** The file's read flag here and in the synced posts' files (tbl_file), which the feed's course screen reads. */
    override suspend fun updateVisibility(fileID: Int, isViewed: Boolean) {
        // This update commits in its own transaction before the provider call below. If that call
        // throws, the Room change stays written.
        write("UPDATE course_file_info_table SET isViewed = ? WHERE fileID = ?", isViewed, fileID)
        // The provider row gets the flag as the text "true" or "false", and fileID is matched as
        // text.
        ApplicationLoader.getAppContext().contentResolver.update(FileContract.CONTENT_URI,
            ContentValues().apply { put("_isread", isViewed.toString()) }, "_fileid=?", arrayOf(fileID.toString()))
    }

    override suspend fun loadAttempts(broadcastID: Int): List<AllAttemptData>? = performSuspending(__db, true, false) {
        // Returns an empty list, not null, when the course has no attempts.
        attempts.list(it, "SELECT * FROM course_quiz_all_attempts WHERE broadcastID = ? ORDER BY id", broadcastID)
    }

    override fun observeById(broadcastID: Int): Flow<List<AllAttemptData>> =
        createFlow(__db, false, arrayOf("course_quiz_all_attempts")) {
            attempts.list(it, "SELECT * FROM course_quiz_all_attempts WHERE broadcastID = ? ORDER BY id", broadcastID)
        }

    override suspend fun deleteById(broadcastID: Int) =
        write("DELETE FROM course_quiz_all_attempts WHERE broadcastID = ?", broadcastID)

    /**
     * The parameter shadows the attempts codec, so inside the lambda the name means the list. Each
     * attempt is re-stamped with this broadcastID before the adapter inserts it.
     */
    override suspend fun saveAttempts(broadcastID: Int, attempts: List<AllAttemptData>) =
        performSuspending(__db, false, true) { connection ->
            attempts.forEach { it.broadcastID = broadcastID }
            attemptAdapter.insert(connection, attempts)
        }

    override suspend fun saveAttemptData(attempt: AllAttemptData) =
        performSuspending(__db, false, true) { attemptAdapter.insert(it, attempt) }

    override suspend fun getAttemptCount(broadcastID: String?): Int = performSuspending(__db, true, false) {
        it.prepare("SELECT COUNT(*) FROM course_quiz_all_attempts WHERE broadcastID = ?").use { statement ->
            bind(statement, 1, broadcastID?.toIntOrNull())
            // COUNT(*) without GROUP BY yields one row. For example "12" binds 12 and counts that
            // course's attempts, and "x" binds NULL and gives 0.
            if (statement.step()) statement.getLong(0).toInt() else 0
        }
    }

    /**
     * Runs one statement in a write transaction, with arguments bound in order and stepped once.
     * The number of changed rows is not returned.
     */
    private suspend fun write(sql: String, vararg args: Any?) =
        performSuspending(__db, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                bindAll(statement, args)
                // For UPDATE and DELETE, step() executes the statement and returns false because
                // there is no result row.
                statement.step()
            }
            // Makes write return Unit instead of step()'s Boolean, so the overrides declared with
            // = write(...) match the Unit returns in BroadcastDao.
            Unit
        }

    companion object {
        /**
         * Empty because non-primitive values are stored as Gson JSON by bind and read back by
         * RowCodec.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private val gson = Gson()

        /** Binds each argument by its type: numbers and flags as integers, text, or NULL. */
        internal fun bindAll(statement: SQLiteStatement, args: Array<out Any?>) {
            // Placeholders are numbered from 1, so the first argument fills the first ?.
            args.forEachIndexed { i, value -> bind(statement, i + 1, value) }
        }

        /**
         * Example: true binds 1, 7 binds 7, 2.5f binds the double 2.5, and a list binds its Gson
         * JSON text. A Short, Byte or Char also falls to the JSON branch and is stored as text.
         */
        private fun bind(statement: SQLiteStatement, index: Int, value: Any?) {
            when (value) {
                null -> statement.bindNull(index)
                is Boolean -> statement.bindLong(index, if (value) 1L else 0L)
                is Int -> statement.bindLong(index, value.toLong())
                is Long -> statement.bindLong(index, value)
                is Float -> statement.bindDouble(index, value.toDouble())
                is Double -> statement.bindDouble(index, value)
                is String -> statement.bindText(index, value)
                else -> statement.bindText(index, gson.toJson(value))
            }
        }
    }

    /**
     * Reads and writes one entity's rows: each column goes to the field of the same name (a
     * snake_case column to its camelCase field), lists and objects as JSON text.
     */
    private class RowCodec<T : Any>(private val type: Class<T>) {
        /**
         * Only fields declared on the entity class itself are included, not inherited ones. Static
         * fields are dropped, and each remaining field is made accessible once here.
         */
        private val fields: Map<String, Field> =
            type.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .onEach { it.isAccessible = true }.associateBy { it.name }

        /**
         * Tries the column name as it stands, then the camelCase form, so last_updated_time_stamp
         * tries lastUpdatedTimeStamp. A column with no field returns null and is skipped on read
         * and insert.
         */
        private fun field(column: String): Field? =
            fields[column] ?: fields[column.replace(Regex("_([a-z])")) { it.groupValues[1].uppercase() }]

        fun list(connection: SQLiteConnection, sql: String, vararg args: Any?): List<T> =
            connection.prepare(sql).use { statement ->
                bindAll(statement, args)
                val result = ArrayList<T>()
                // step() returns false after the last row, so a query matching nothing gives an
                // empty list.
                while (statement.step()) result.add(read(statement))
                result
            }

        private fun read(statement: SQLiteStatement): T {
            // Gson creates the instance from an empty object, and columns then overwrite its
            // fields. Fields with no matching column keep whatever Gson's construction left.
            val entity = gson.fromJson("{}", type)
            for (i in 0 until statement.getColumnCount()) {
                val field = field(statement.getColumnName(i)) ?: continue
                if (statement.isNull(i)) {
                    // A primitive field cannot hold null, so a NULL column leaves it as
                    // constructed. Object fields are set to null.
                    if (!field.type.isPrimitive) field.set(entity, null)
                    continue
                }
                // Integer columns are read as long and then narrowed: 4294967297 stored for an Int
                // field reads as 1. Any non-zero value reads as true for a Boolean field.
                field.set(entity, when (field.type) {
                    Int::class.javaPrimitiveType, Int::class.javaObjectType -> statement.getLong(i).toInt()
                    Long::class.javaPrimitiveType, Long::class.javaObjectType -> statement.getLong(i)
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> statement.getLong(i) != 0L
                    Float::class.javaPrimitiveType, Float::class.javaObjectType -> statement.getDouble(i).toFloat()
                    Double::class.javaPrimitiveType, Double::class.javaObjectType -> statement.getDouble(i)
                    String::class.java -> statement.getText(i)
                    else -> gson.fromJson<Any>(statement.getText(i), field.genericType)
                })
            }
            return entity
        }

        /** INSERT OR REPLACE of every column the table has that the entity holds. */
        fun insert(connection: SQLiteConnection, table: String, entity: T) {
            val columns = connection.prepare("PRAGMA table_info(`$table`)").use { info ->
                val names = ArrayList<String>()
                while (info.step()) names.add(info.getText(1))
                names.filter { field(it) != null }
            }
            // For two matched columns c1 and c2 this builds INSERT OR REPLACE INTO `table`
            // (`c1`,`c2`) VALUES (?,?). With no matched column both lists are empty and SQLite
            // rejects the statement.
            val sql = "INSERT OR REPLACE INTO `$table` (" + columns.joinToString(",") { "`$it`" } +
                ") VALUES (" + columns.joinToString(",") { "?" } + ")"
            // Values bind in the same order as the column list, each through bind, so field types
            // are stored as bind maps them.
            connection.prepare(sql).use { statement ->
                columns.forEachIndexed { i, column -> bind(statement, i + 1, field(column)!!.get(entity)) }
                statement.step()
            }
        }
    }
}
