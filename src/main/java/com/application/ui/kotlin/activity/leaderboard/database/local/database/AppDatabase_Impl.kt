/*
 * Implements the Room database behind AppDatabase: it describes an SQLite schema of ten
 * application tables plus Room's own room_master_table, checks an existing database file against
 * that description, and hands out three DAOs. Room drives it through the delegate from
 * createOpenDelegate, which builds tables in a new file, drops them on a destructive reset,
 * compares them with the file after an open or migration, and on every open turns on foreign keys
 * and starts change tracking. The same ten table names recur in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table or column changed in
 * one place must be changed in the others. Each DAO is built lazily from this database instance
 * and kept for reuse.
 */
package com.application.ui.kotlin.activity.leaderboard.database.local.database

import androidx.room.InvalidationTracker
import unnamed.BroadcastDao
import unnamed.BroadcastDaoImpl
import androidx.room.util.dropFtsSyncTriggers
import unnamed.LeaderboardDao
import unnamed.LeaderboardDaoImpl
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.RoomOpenDelegate
import unnamed.RecentSearchDao
import unnamed.RecentSearchDaoImpl
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.util.TableInfo
import kotlin.reflect.KClass

/**
 * Concrete AppDatabase used at runtime: it supplies Room with the open delegate, the invalidation
 * tracker, the clear routine, the migration and type-converter lookups, and the three DAO getters
 * declared by AppDatabase.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Created on the first getLeaderboardDao call and reused afterwards; Kotlin's default lazy is
   * synchronized, so two threads asking at once still share one LeaderboardDaoImpl built around
   * this database.
   */
  public val _dao: Lazy<LeaderboardDao> = lazy {
    LeaderboardDaoImpl(this)
  }

  /**
   * Despite its name this field holds the RecentSearchDao; getPointsDao returns it, and like the
   * other two it is built only once, on first access.
   */
  public val _courseDao: Lazy<RecentSearchDao> = lazy {
    RecentSearchDaoImpl(this)
  }

  /**
   * Holds the BroadcastDao that getContentDao returns; the field name does not match the type it
   * holds, so look up DAOs by their getters, not by field name.
   */
  public val _leaderboardDao: Lazy<BroadcastDao> = lazy {
    BroadcastDaoImpl(this)
  }

  /**
   * Room asks for this delegate when it opens the file and then calls its hooks at fixed points:
   * createAllTables for a file with no schema, dropAllTables before a rebuild, onValidateSchema
   * after migrations, and onOpen once the file is usable.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version (5), an identity hash and a second hash string. The
    // first string is the same value createAllTables stores in room_master_table. When opening,
    // Room compares the stored hash with these, and if it matches neither string, it refuses the
    // file instead of running queries against a schema it cannot vouch for. Raising the version
    // without supplying a way to reach it stops older files from opening.
    val _openDelegate = object : RoomOpenDelegate(5, "093c9ee0b3115cc8485aaeddeb14f344",
        "e27da5213f5c80c3955f0768dc1602a3") {
      // Each statement uses IF NOT EXISTS, so running this method again on a file that already has
      // some of these tables adds only the missing ones and leaves existing rows untouched; it
      // does not alter a table whose columns differ, and onValidateSchema is what catches that.
      public override fun createAllTables(connection: SQLiteConnection) {
        // userId is the TEXT primary key and data is a nullable TEXT column; inserting a second
        // row with the same userId breaks the primary key unless the insert uses a replace
        // conflict strategy.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContentLeaderboard` (`userId` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PointSystem` (`userId` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`userId`))")
        // AUTOINCREMENT makes SQLite hand out ids that keep rising and are not reused: after rows
        // 1, 2 and 3, deleting 3 and inserting again gives 4, not 3. SQLite keeps the counter in
        // its sqlite_sequence table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleId` INTEGER NOT NULL, `searchKeyWord` TEXT NOT NULL)")
        // The backticks matter here: by is an SQL keyword, so without quoting the column name this
        // CREATE TABLE would not parse. broadcastID is the primary key, so one row exists per
        // broadcastID and page is just another column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_list_table` (`broadcastID` INTEGER NOT NULL, `page` INTEGER NOT NULL, `moduleID` INTEGER NOT NULL, `title` TEXT, `course_image` TEXT, `by` TEXT, `tagID` INTEGER NOT NULL, `subTagID` INTEGER NOT NULL, `typeID` INTEGER NOT NULL, `timeLimit` TEXT, `archiveDate` TEXT, `contentScheduling` TEXT, `contentExpiry` TEXT, `unixTimestamp` TEXT, `isMandatory` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isCertified` INTEGER NOT NULL, `isQuiz` INTEGER NOT NULL, `topicsCount` INTEGER NOT NULL, `attemptLimit` INTEGER NOT NULL, `attemptCount` INTEGER NOT NULL, `result` TEXT, `scorePercentage` REAL NOT NULL, `totalEmployeeAttempted` INTEGER NOT NULL, `profileImages` TEXT, `mandatoryDate` TEXT, `scoredPoints` INTEGER NOT NULL, `courseStatus` INTEGER NOT NULL, PRIMARY KEY(`broadcastID`))")
        // The indexes that follow exist in the file only because of these statements; each one
        // must also appear in the expected index set in onValidateSchema, or the comparison there
        // fails.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_list_table_page` ON `course_list_table` (`page`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_list_table_tagID` ON `course_list_table` (`tagID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_list_table_broadcastID` ON `course_list_table` (`broadcastID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_list_table_moduleID` ON `course_list_table` (`moduleID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_list_table_courseStatus` ON `course_list_table` (`courseStatus`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_list_table_mandatoryDate` ON `course_list_table` (`mandatoryDate`)")
        // Holds counts keyed by tagID with its own auto-increasing id, so several rows may share
        // the same tagID unless the code that writes them prevents it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_summary_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `total` INTEGER NOT NULL, `readCount` INTEGER NOT NULL, `unReadCount` INTEGER NOT NULL, `tagID` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_summary_table_tagID` ON `course_summary_table` (`tagID`)")
        // Parent table for the file-info, question and feedback tables, which refer to it through
        // broadcastID. Its columns must match, one for one, the expected map built for
        // course_details_table in onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_details_table` (`broadcastID` INTEGER NOT NULL, `moduleID` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `courseURL` TEXT, `by` TEXT, `typeID` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `isApproved` INTEGER NOT NULL, `points` INTEGER NOT NULL, `passingPoints` INTEGER NOT NULL, `attemptLimit` INTEGER NOT NULL, `trainingMinutes` INTEGER NOT NULL, `timeLimit` INTEGER NOT NULL, `randomQuestionOrdering` INTEGER NOT NULL, `questionLimit` INTEGER NOT NULL, `isForwarded` INTEGER, `contentScheduling` TEXT, `contentExpiry` TEXT, `tagID` INTEGER NOT NULL, `subTagID` INTEGER NOT NULL, `adminID` INTEGER NOT NULL, `archiveDate` TEXT, `archiveTagID` INTEGER, `mandatoryDays` INTEGER NOT NULL, `qrCodeURL` TEXT, `isCacheClear` INTEGER NOT NULL, `isMultiLanguage` INTEGER, `autoAssignNewUser` INTEGER NOT NULL, `isUpdated` INTEGER NOT NULL, `adminProfileURL` TEXT, `isMandatory` INTEGER NOT NULL, `certificate` INTEGER NOT NULL, `certificateTitle` TEXT, `certificatePassingPercentage` TEXT, `certificateTheme` TEXT, `pointsScored` INTEGER NOT NULL, `attemptCount` INTEGER NOT NULL, `feedbackAttemptCount` INTEGER, `isRead` INTEGER NOT NULL, `isAttempt` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `isDelivered` INTEGER NOT NULL, `allAttemptData` TEXT, `fileInfo` TEXT, `questions` TEXT, `feedback` TEXT, `customTimezoneTimestamp` TEXT, `unixTimestamp` TEXT, `sessionLat` TEXT, `sessionLong` TEXT, `sessionUrl` TEXT, `isSessionVirtual` INTEGER, `quizAnswerDisplaySettings` INTEGER, `contentSequencing` INTEGER, `sessionReminders` TEXT, `bestScore` TEXT, `result` TEXT, `isViewedCertificateDialog` INTEGER, `lastUpdatedTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`broadcastID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_details_table_broadcastID` ON `course_details_table` (`broadcastID`)")
        // ON DELETE CASCADE removes this table's rows when their course_details_table row is
        // deleted. For example, deleting the parent with broadcastID 7 also deletes every
        // file-info row with broadcastID 7. Inserting a row whose broadcastID has no parent fails,
        // but only while foreign keys are enabled, which onOpen does.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_file_info_table` (`fileID` INTEGER NOT NULL, `broadcastID` INTEGER NOT NULL, `moduleID` INTEGER NOT NULL, `type` TEXT, `fcType` TEXT, `fcDescription` TEXT, `name` TEXT, `remoteURL` TEXT, `thumbnailURL` TEXT, `size` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `language` TEXT, `duration` TEXT, `isShareable` INTEGER NOT NULL, `fileOrder` INTEGER NOT NULL, `isViewed` INTEGER NOT NULL, PRIMARY KEY(`fileID`), FOREIGN KEY(`broadcastID`) REFERENCES `course_details_table`(`broadcastID`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_file_info_table_broadcastID` ON `course_file_info_table` (`broadcastID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_file_info_table_fileOrder` ON `course_file_info_table` (`fileOrder`)")
        // order is quoted with backticks because it is an SQL keyword. Like the file-info table,
        // rows here depend on a course_details_table parent and are removed with it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_question_table` (`questionID` INTEGER NOT NULL, `broadcastID` INTEGER NOT NULL, `moduleID` INTEGER NOT NULL, `title` TEXT, `typeID` INTEGER NOT NULL, `questionType` TEXT, `points` INTEGER NOT NULL, `order` INTEGER NOT NULL, `fileID` INTEGER, `fileUrl` TEXT, `thumbnailUrl` TEXT, `fileType` TEXT, `answers` TEXT, `isOptional` INTEGER NOT NULL, `userAnswerId` TEXT, `userAnswerValue` TEXT, `attemptCount` TEXT, `attemptLimit` TEXT, `selectedXRating` REAL NOT NULL, `selectedYRating` REAL NOT NULL, `fileInfos` TEXT, `checkboxPoints` TEXT, PRIMARY KEY(`questionID`), FOREIGN KEY(`broadcastID`) REFERENCES `course_details_table`(`broadcastID`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_question_table_broadcastID` ON `course_question_table` (`broadcastID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_question_table_moduleID` ON `course_question_table` (`moduleID`)")
        // Same parent link and cascade as the question table; questionID and feedbackID are
        // separate keys, so both tables can hold the same number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_feedback_table` (`feedbackID` INTEGER NOT NULL, `broadcastID` INTEGER NOT NULL, `moduleID` INTEGER NOT NULL, `title` TEXT, `typeID` INTEGER NOT NULL, `questionType` TEXT, `isOptional` INTEGER NOT NULL, `points` INTEGER NOT NULL, `order` INTEGER NOT NULL, `attemptCount` INTEGER NOT NULL, `attemptLimit` TEXT, `fileID` INTEGER, `fileUrl` TEXT, `thumbnailUrl` TEXT, `fileType` TEXT, `answers` TEXT, `userAnswerId` TEXT, `userAnswerValue` TEXT, `selectedXRating` REAL NOT NULL, `selectedYRating` REAL NOT NULL, `fileInfos` TEXT, PRIMARY KEY(`feedbackID`), FOREIGN KEY(`broadcastID`) REFERENCES `course_details_table`(`broadcastID`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_feedback_table_broadcastID` ON `course_feedback_table` (`broadcastID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_feedback_table_moduleID` ON `course_feedback_table` (`moduleID`)")
        // Unlike the three tables above, this one has no foreign key, so deleting a
        // course_details_table row leaves its attempt rows in place. broadcastID is nullable here,
        // and moduleId is TEXT in this table while moduleID is INTEGER elsewhere.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_quiz_all_attempts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `broadcastID` INTEGER, `attemptTag` INTEGER, `attemptID` INTEGER, `attemptNumber` INTEGER, `scoredPoints` TEXT, `submitTime` TEXT, `totalQuestions` INTEGER, `correctQuestions` INTEGER, `timeTaken` TEXT, `totalPoints` INTEGER, `passingPoints` INTEGER, `moduleId` TEXT, `avgTime` TEXT, `quizResult` TEXT, `pointsScoredInPercent` TEXT, `correctAnswers` TEXT)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_quiz_all_attempts_broadcastID` ON `course_quiz_all_attempts` (`broadcastID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_course_quiz_all_attempts_moduleId` ON `course_quiz_all_attempts` (`moduleId`)")
        // Room's bookkeeping table is created without backticks and is not one of the ten tables
        // in the tracker, clear or drop lists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42, so rebuilding the tables after
        // dropAllTables overwrites the hash instead of adding another row. The value must equal
        // the first hash string given to RoomOpenDelegate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '093c9ee0b3115cc8485aaeddeb14f344')")
      }

      // Used when the schema is rebuilt from scratch; room_master_table is not dropped, and
      // createAllTables rewrites its row afterwards. Every table dropped here must be recreated by
      // createAllTables, or the rebuilt file fails validation.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ContentLeaderboard`")
        connection.execSQL("DROP TABLE IF EXISTS `PointSystem`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentSearchItem`")
        connection.execSQL("DROP TABLE IF EXISTS `course_list_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_summary_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_details_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_file_info_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_question_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_feedback_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_quiz_all_attempts`")
      }

      // Left empty: a new file gets nothing beyond the tables and indexes from createAllTables, so
      // no rows are seeded.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration has finished, so the settings made here
      // hold for each session, not just the first.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // The label is required because inside this anonymous object plain this means the
        // delegate; the call sets up change tracking for the tables listed in
        // createInvalidationTracker on this connection.
        this@AppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      // Left empty: nothing is prepared before migrations run.
      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
        // Removes any full-text-search sync triggers that a migration may have left behind; none
        // of the tables created here are full-text tables, so there is nothing to keep them for.
        dropFtsSyncTriggers(connection)
      }

      // Compares every expected table with the schema found on disk.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each table is checked the same way: build the expected columns, foreign keys and
        // indexes, read the real ones from the file, and compare. Changing an entity's columns
        // means updating both its CREATE TABLE and its block here.
        val _columnsContentLeaderboard: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, declared type, not-null flag, position in the primary
        // key, default value and a last flag. Here true and 1 mean userId is NOT NULL and the
        // first primary key column, matching the CREATE TABLE for ContentLeaderboard.
        _columnsContentLeaderboard.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null,
            1))
        // false and 0 mark data as nullable and outside the primary key; declaring it NOT NULL in
        // the CREATE TABLE without changing this would make the comparison fail.
        _columnsContentLeaderboard.put("data", TableInfo.Column("data", "TEXT", false, 0, null, 1))
        val _foreignKeysContentLeaderboard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContentLeaderboard: MutableSet<TableInfo.Index> = mutableSetOf()
        // The empty foreign key and index sets are part of the expectation: the table must have
        // none of either on disk for the match to succeed.
        val _infoContentLeaderboard: TableInfo = TableInfo("ContentLeaderboard",
            _columnsContentLeaderboard, _foreignKeysContentLeaderboard, _indicesContentLeaderboard)
        val _existingContentLeaderboard: TableInfo =
            TableInfo.read(connection, "ContentLeaderboard")
        // Validation returns at the first mismatch, so when one table differs, the tables after it
        // are not compared and only that one appears in the message.
        if (!_infoContentLeaderboard.equals(_existingContentLeaderboard)) {
          // trimMargin strips each line up to and including the bar, so the message starts with
          // the table name and entity class, then a line reading Expected: with the built
          // description, then Found: with the one read from disk. A false result makes Room refuse
          // to open the file with this text.
          return RoomOpenDelegate.ValidationResult(false, """
              |ContentLeaderboard(com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.LeaderboardDataModel).
              | Expected:
              |${_infoContentLeaderboard}
              | Found:
              |${_existingContentLeaderboard}
              """.trimMargin())
        }
        // PointSystem has the same two-column shape as ContentLeaderboard; the two are separate
        // tables, so a userId may appear in both.
        val _columnsPointSystem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPointSystem.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsPointSystem.put("data", TableInfo.Column("data", "TEXT", false, 0, null, 1))
        val _foreignKeysPointSystem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPointSystem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPointSystem: TableInfo = TableInfo("PointSystem", _columnsPointSystem,
            _foreignKeysPointSystem, _indicesPointSystem)
        val _existingPointSystem: TableInfo = TableInfo.read(connection, "PointSystem")
        if (!_infoPointSystem.equals(_existingPointSystem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PointSystem(com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PointSystemModel).
              | Expected:
              |${_infoPointSystem}
              | Found:
              |${_existingPointSystem}
              """.trimMargin())
        }
        // The expected columns here match the three columns of RecentSearchItem: id is the only
        // primary key column, and moduleId and searchKeyWord are both NOT NULL.
        val _columnsRecentSearchItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecentSearchItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRecentSearchItem.put("moduleId", TableInfo.Column("moduleId", "INTEGER", true, 0,
            null, 1))
        _columnsRecentSearchItem.put("searchKeyWord", TableInfo.Column("searchKeyWord", "TEXT",
            true, 0, null, 1))
        val _foreignKeysRecentSearchItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentSearchItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentSearchItem: TableInfo = TableInfo("RecentSearchItem",
            _columnsRecentSearchItem, _foreignKeysRecentSearchItem, _indicesRecentSearchItem)
        val _existingRecentSearchItem: TableInfo = TableInfo.read(connection, "RecentSearchItem")
        if (!_infoRecentSearchItem.equals(_existingRecentSearchItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecentSearchItem(com.application.ui.kotlin.activity.leaderboard.database.entity.search.RecentSearchItem).
              | Expected:
              |${_infoRecentSearchItem}
              | Found:
              |${_existingRecentSearchItem}
              """.trimMargin())
        }
        // One entry is needed per column in the CREATE TABLE for course_list_table; a column
        // present in one place and missing in the other makes every file fail here after a
        // migration.
        val _columnsCourseListTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseListTable.put("broadcastID", TableInfo.Column("broadcastID", "INTEGER", true,
            1, null, 1))
        _columnsCourseListTable.put("page", TableInfo.Column("page", "INTEGER", true, 0, null, 1))
        _columnsCourseListTable.put("moduleID", TableInfo.Column("moduleID", "INTEGER", true, 0,
            null, 1))
        _columnsCourseListTable.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsCourseListTable.put("course_image", TableInfo.Column("course_image", "TEXT", false,
            0, null, 1))
        // by appears here without backticks because it is only a map key and a string, not SQL
        // text.
        _columnsCourseListTable.put("by", TableInfo.Column("by", "TEXT", false, 0, null, 1))
        _columnsCourseListTable.put("tagID", TableInfo.Column("tagID", "INTEGER", true, 0, null, 1))
        _columnsCourseListTable.put("subTagID", TableInfo.Column("subTagID", "INTEGER", true, 0,
            null, 1))
        _columnsCourseListTable.put("typeID", TableInfo.Column("typeID", "INTEGER", true, 0, null,
            1))
        _columnsCourseListTable.put("timeLimit", TableInfo.Column("timeLimit", "TEXT", false, 0,
            null, 1))
        _columnsCourseListTable.put("archiveDate", TableInfo.Column("archiveDate", "TEXT", false, 0,
            null, 1))
        _columnsCourseListTable.put("contentScheduling", TableInfo.Column("contentScheduling",
            "TEXT", false, 0, null, 1))
        _columnsCourseListTable.put("contentExpiry", TableInfo.Column("contentExpiry", "TEXT",
            false, 0, null, 1))
        _columnsCourseListTable.put("unixTimestamp", TableInfo.Column("unixTimestamp", "TEXT",
            false, 0, null, 1))
        _columnsCourseListTable.put("isMandatory", TableInfo.Column("isMandatory", "INTEGER", true,
            0, null, 1))
        _columnsCourseListTable.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null,
            1))
        _columnsCourseListTable.put("isCertified", TableInfo.Column("isCertified", "INTEGER", true,
            0, null, 1))
        _columnsCourseListTable.put("isQuiz", TableInfo.Column("isQuiz", "INTEGER", true, 0, null,
            1))
        _columnsCourseListTable.put("topicsCount", TableInfo.Column("topicsCount", "INTEGER", true,
            0, null, 1))
        _columnsCourseListTable.put("attemptLimit", TableInfo.Column("attemptLimit", "INTEGER", true,
            0, null, 1))
        _columnsCourseListTable.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true,
            0, null, 1))
        _columnsCourseListTable.put("result", TableInfo.Column("result", "TEXT", false, 0, null, 1))
        // scorePercentage is the one REAL column in this table; its declared type here must stay
        // REAL to match the file.
        _columnsCourseListTable.put("scorePercentage", TableInfo.Column("scorePercentage", "REAL",
            true, 0, null, 1))
        _columnsCourseListTable.put("totalEmployeeAttempted", TableInfo.Column("totalEmployeeAttempted",
            "INTEGER", true, 0, null, 1))
        _columnsCourseListTable.put("profileImages", TableInfo.Column("profileImages", "TEXT", false,
            0, null, 1))
        _columnsCourseListTable.put("mandatoryDate", TableInfo.Column("mandatoryDate", "TEXT", false,
            0, null, 1))
        _columnsCourseListTable.put("scoredPoints", TableInfo.Column("scoredPoints", "INTEGER", true,
            0, null, 1))
        _columnsCourseListTable.put("courseStatus", TableInfo.Column("courseStatus", "INTEGER", true,
            0, null, 1))
        // course_list_table has no foreign keys, so it is not affected when course_details_table
        // rows are deleted.
        val _foreignKeysCourseListTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseListTable: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, column list and sort order; false and ASC
        // describe a plain ascending, non-unique index on page, as made by CREATE INDEX in
        // createAllTables. All six indexes must be present on disk for the set to match.
        _indicesCourseListTable.add(TableInfo.Index("index_course_list_table_page", false,
            listOf("page"), listOf("ASC")))
        _indicesCourseListTable.add(TableInfo.Index("index_course_list_table_tagID", false,
            listOf("tagID"), listOf("ASC")))
        _indicesCourseListTable.add(TableInfo.Index("index_course_list_table_broadcastID", false,
            listOf("broadcastID"), listOf("ASC")))
        _indicesCourseListTable.add(TableInfo.Index("index_course_list_table_moduleID", false,
            listOf("moduleID"), listOf("ASC")))
        _indicesCourseListTable.add(TableInfo.Index("index_course_list_table_courseStatus", false,
            listOf("courseStatus"), listOf("ASC")))
        _indicesCourseListTable.add(TableInfo.Index("index_course_list_table_mandatoryDate", false,
            listOf("mandatoryDate"), listOf("ASC")))
        val _infoCourseListTable: TableInfo = TableInfo("course_list_table", _columnsCourseListTable,
            _foreignKeysCourseListTable, _indicesCourseListTable)
        val _existingCourseListTable: TableInfo = TableInfo.read(connection, "course_list_table")
        if (!_infoCourseListTable.equals(_existingCourseListTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_list_table(com.application.ui.kotlin.activity.custom_course.data.model.Broadcast).
              | Expected:
              |${_infoCourseListTable}
              | Found:
              |${_existingCourseListTable}
              """.trimMargin())
        }
        // course_summary_table expects an auto-increasing id and four NOT NULL integer columns,
        // with one non-unique index on tagID.
        val _columnsCourseSummaryTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseSummaryTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsCourseSummaryTable.put("total", TableInfo.Column("total", "INTEGER", true, 0, null,
            1))
        _columnsCourseSummaryTable.put("readCount", TableInfo.Column("readCount", "INTEGER", true,
            0, null, 1))
        _columnsCourseSummaryTable.put("unReadCount", TableInfo.Column("unReadCount", "INTEGER",
            true, 0, null, 1))
        _columnsCourseSummaryTable.put("tagID", TableInfo.Column("tagID", "INTEGER", true, 0, null,
            1))
        val _foreignKeysCourseSummaryTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseSummaryTable: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCourseSummaryTable.add(TableInfo.Index("index_course_summary_table_tagID", false,
            listOf("tagID"), listOf("ASC")))
        val _infoCourseSummaryTable: TableInfo = TableInfo("course_summary_table",
            _columnsCourseSummaryTable, _foreignKeysCourseSummaryTable, _indicesCourseSummaryTable)
        val _existingCourseSummaryTable: TableInfo = TableInfo.read(connection, "course_summary_table")
        if (!_infoCourseSummaryTable.equals(_existingCourseSummaryTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_summary_table(com.application.ui.kotlin.activity.custom_course.data.model.SummaryData).
              | Expected:
              |${_infoCourseSummaryTable}
              | Found:
              |${_existingCourseSummaryTable}
              """.trimMargin())
        }
        // This expectation covers every column of course_details_table; because three other tables
        // depend on it, a change here usually comes with migrations that keep their broadcastID
        // links intact.
        val _columnsCourseDetailsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseDetailsTable.put("broadcastID", TableInfo.Column("broadcastID", "INTEGER",
            true, 1, null, 1))
        _columnsCourseDetailsTable.put("moduleID", TableInfo.Column("moduleID", "INTEGER", true, 0,
            null, 1))
        _columnsCourseDetailsTable.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsCourseDetailsTable.put("description", TableInfo.Column("description", "TEXT", false,
            0, null, 1))
        _columnsCourseDetailsTable.put("courseURL", TableInfo.Column("courseURL", "TEXT", false, 0,
            null, 1))
        _columnsCourseDetailsTable.put("by", TableInfo.Column("by", "TEXT", false, 0, null, 1))
        _columnsCourseDetailsTable.put("typeID", TableInfo.Column("typeID", "INTEGER", true, 0, null,
            1))
        _columnsCourseDetailsTable.put("isSent", TableInfo.Column("isSent", "INTEGER", true, 0, null,
            1))
        _columnsCourseDetailsTable.put("isApproved", TableInfo.Column("isApproved", "INTEGER", true,
            0, null, 1))
        _columnsCourseDetailsTable.put("points", TableInfo.Column("points", "INTEGER", true, 0, null,
            1))
        _columnsCourseDetailsTable.put("passingPoints", TableInfo.Column("passingPoints", "INTEGER",
            true, 0, null, 1))
        _columnsCourseDetailsTable.put("attemptLimit", TableInfo.Column("attemptLimit", "INTEGER",
            true, 0, null, 1))
        _columnsCourseDetailsTable.put("trainingMinutes", TableInfo.Column("trainingMinutes",
            "INTEGER", true, 0, null, 1))
        _columnsCourseDetailsTable.put("timeLimit", TableInfo.Column("timeLimit", "INTEGER", true, 0,
            null, 1))
        _columnsCourseDetailsTable.put("randomQuestionOrdering", TableInfo.Column("randomQuestionOrdering",
            "INTEGER", true, 0, null, 1))
        _columnsCourseDetailsTable.put("questionLimit", TableInfo.Column("questionLimit", "INTEGER",
            true, 0, null, 1))
        // isForwarded is nullable (false), unlike the NOT NULL integer flags around it; the
        // not-null flag must follow the CREATE TABLE exactly, column by column.
        _columnsCourseDetailsTable.put("isForwarded", TableInfo.Column("isForwarded", "INTEGER", false,
            0, null, 1))
        _columnsCourseDetailsTable.put("contentScheduling", TableInfo.Column("contentScheduling",
            "TEXT", false, 0, null, 1))
        _columnsCourseDetailsTable.put("contentExpiry", TableInfo.Column("contentExpiry", "TEXT",
            false, 0, null, 1))
        _columnsCourseDetailsTable.put("tagID", TableInfo.Column("tagID", "INTEGER", true, 0, null,
            1))
        _columnsCourseDetailsTable.put("subTagID", TableInfo.Column("subTagID", "INTEGER", true, 0,
            null, 1))
        _columnsCourseDetailsTable.put("adminID", TableInfo.Column("adminID", "INTEGER", true, 0,
            null, 1))
        _columnsCourseDetailsTable.put("archiveDate", TableInfo.Column("archiveDate", "TEXT", false,
            0, null, 1))
        _columnsCourseDetailsTable.put("archiveTagID", TableInfo.Column("archiveTagID", "INTEGER",
            false, 0, null, 1))
        _columnsCourseDetailsTable.put("mandatoryDays", TableInfo.Column("mandatoryDays", "INTEGER",
            true, 0, null, 1))
        _columnsCourseDetailsTable.put("qrCodeURL", TableInfo.Column("qrCodeURL", "TEXT", false, 0,
            null, 1))
        _columnsCourseDetailsTable.put("isCacheClear", TableInfo.Column("isCacheClear", "INTEGER",
            true, 0, null, 1))
        _columnsCourseDetailsTable.put("isMultiLanguage", TableInfo.Column("isMultiLanguage",
            "INTEGER", false, 0, null, 1))
        _columnsCourseDetailsTable.put("autoAssignNewUser", TableInfo.Column("autoAssignNewUser",
            "INTEGER", true, 0, null, 1))
        _columnsCourseDetailsTable.put("isUpdated", TableInfo.Column("isUpdated", "INTEGER", true, 0,
            null, 1))
        _columnsCourseDetailsTable.put("adminProfileURL", TableInfo.Column("adminProfileURL", "TEXT",
            false, 0, null, 1))
        _columnsCourseDetailsTable.put("isMandatory", TableInfo.Column("isMandatory", "INTEGER", true,
            0, null, 1))
        _columnsCourseDetailsTable.put("certificate", TableInfo.Column("certificate", "INTEGER", true,
            0, null, 1))
        _columnsCourseDetailsTable.put("certificateTitle", TableInfo.Column("certificateTitle",
            "TEXT", false, 0, null, 1))
        _columnsCourseDetailsTable.put("certificatePassingPercentage",
            TableInfo.Column("certificatePassingPercentage", "TEXT", false, 0, null, 1))
        _columnsCourseDetailsTable.put("certificateTheme", TableInfo.Column("certificateTheme",
            "TEXT", false, 0, null, 1))
        _columnsCourseDetailsTable.put("pointsScored", TableInfo.Column("pointsScored", "INTEGER",
            true, 0, null, 1))
        _columnsCourseDetailsTable.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER",
            true, 0, null, 1))
        _columnsCourseDetailsTable.put("feedbackAttemptCount",
            TableInfo.Column("feedbackAttemptCount", "INTEGER", false, 0, null, 1))
        _columnsCourseDetailsTable.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null,
            1))
        _columnsCourseDetailsTable.put("isAttempt", TableInfo.Column("isAttempt", "INTEGER", true, 0,
            null, 1))
        _columnsCourseDetailsTable.put("isLike", TableInfo.Column("isLike", "INTEGER", true, 0, null,
            1))
        _columnsCourseDetailsTable.put("isDelivered", TableInfo.Column("isDelivered", "INTEGER", true,
            0, null, 1))
        _columnsCourseDetailsTable.put("allAttemptData", TableInfo.Column("allAttemptData", "TEXT",
            false, 0, null, 1))
        _columnsCourseDetailsTable.put("fileInfo", TableInfo.Column("fileInfo", "TEXT", false, 0,
            null, 1))
        _columnsCourseDetailsTable.put("questions", TableInfo.Column("questions", "TEXT", false, 0,
            null, 1))
        _columnsCourseDetailsTable.put("feedback", TableInfo.Column("feedback", "TEXT", false, 0,
            null, 1))
        _columnsCourseDetailsTable.put("customTimezoneTimestamp",
            TableInfo.Column("customTimezoneTimestamp", "TEXT", false, 0, null, 1))
        _columnsCourseDetailsTable.put("unixTimestamp", TableInfo.Column("unixTimestamp", "TEXT",
            false, 0, null, 1))
        _columnsCourseDetailsTable.put("sessionLat", TableInfo.Column("sessionLat", "TEXT", false, 0,
            null, 1))
        _columnsCourseDetailsTable.put("sessionLong", TableInfo.Column("sessionLong", "TEXT", false,
            0, null, 1))
        _columnsCourseDetailsTable.put("sessionUrl", TableInfo.Column("sessionUrl", "TEXT", false, 0,
            null, 1))
        _columnsCourseDetailsTable.put("isSessionVirtual", TableInfo.Column("isSessionVirtual",
            "INTEGER", false, 0, null, 1))
        _columnsCourseDetailsTable.put("quizAnswerDisplaySettings",
            TableInfo.Column("quizAnswerDisplaySettings", "INTEGER", false, 0, null, 1))
        _columnsCourseDetailsTable.put("contentSequencing", TableInfo.Column("contentSequencing",
            "INTEGER", false, 0, null, 1))
        _columnsCourseDetailsTable.put("sessionReminders", TableInfo.Column("sessionReminders",
            "TEXT", false, 0, null, 1))
        _columnsCourseDetailsTable.put("bestScore", TableInfo.Column("bestScore", "TEXT", false, 0,
            null, 1))
        _columnsCourseDetailsTable.put("result", TableInfo.Column("result", "TEXT", false, 0, null,
            1))
        _columnsCourseDetailsTable.put("isViewedCertificateDialog",
            TableInfo.Column("isViewedCertificateDialog", "INTEGER", false, 0, null, 1))
        _columnsCourseDetailsTable.put("lastUpdatedTimeStamp", TableInfo.Column("lastUpdatedTimeStamp",
            "INTEGER", true, 0, null, 1))
        // The parent table declares no foreign keys of its own; the links live on the child
        // tables, which point at it.
        val _foreignKeysCourseDetailsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseDetailsTable: MutableSet<TableInfo.Index> = mutableSetOf()
        // broadcastID is already the primary key, yet this separate index exists in the file and
        // is expected here, so removing it from one side alone fails validation.
        _indicesCourseDetailsTable.add(TableInfo.Index("index_course_details_table_broadcastID",
            false, listOf("broadcastID"), listOf("ASC")))
        val _infoCourseDetailsTable: TableInfo = TableInfo("course_details_table",
            _columnsCourseDetailsTable, _foreignKeysCourseDetailsTable, _indicesCourseDetailsTable)
        val _existingCourseDetailsTable: TableInfo = TableInfo.read(connection, "course_details_table")
        if (!_infoCourseDetailsTable.equals(_existingCourseDetailsTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_details_table(com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData).
              | Expected:
              |${_infoCourseDetailsTable}
              | Found:
              |${_existingCourseDetailsTable}
              """.trimMargin())
        }
        // fileID alone is the primary key, so each file row belongs to exactly one broadcastID
        // through the foreign key below.
        val _columnsCourseFileInfoTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseFileInfoTable.put("fileID", TableInfo.Column("fileID", "INTEGER", true, 1,
            null, 1))
        _columnsCourseFileInfoTable.put("broadcastID", TableInfo.Column("broadcastID", "INTEGER",
            true, 0, null, 1))
        _columnsCourseFileInfoTable.put("moduleID", TableInfo.Column("moduleID", "INTEGER", true, 0,
            null, 1))
        _columnsCourseFileInfoTable.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsCourseFileInfoTable.put("fcType", TableInfo.Column("fcType", "TEXT", false, 0, null,
            1))
        _columnsCourseFileInfoTable.put("fcDescription", TableInfo.Column("fcDescription", "TEXT",
            false, 0, null, 1))
        _columnsCourseFileInfoTable.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsCourseFileInfoTable.put("remoteURL", TableInfo.Column("remoteURL", "TEXT", false, 0,
            null, 1))
        _columnsCourseFileInfoTable.put("thumbnailURL", TableInfo.Column("thumbnailURL", "TEXT",
            false, 0, null, 1))
        _columnsCourseFileInfoTable.put("size", TableInfo.Column("size", "INTEGER", true, 0, null,
            1))
        _columnsCourseFileInfoTable.put("pageCount", TableInfo.Column("pageCount", "INTEGER", true, 0,
            null, 1))
        _columnsCourseFileInfoTable.put("language", TableInfo.Column("language", "TEXT", false, 0,
            null, 1))
        _columnsCourseFileInfoTable.put("duration", TableInfo.Column("duration", "TEXT", false, 0,
            null, 1))
        _columnsCourseFileInfoTable.put("isShareable", TableInfo.Column("isShareable", "INTEGER",
            true, 0, null, 1))
        _columnsCourseFileInfoTable.put("fileOrder", TableInfo.Column("fileOrder", "INTEGER", true, 0,
            null, 1))
        _columnsCourseFileInfoTable.put("isViewed", TableInfo.Column("isViewed", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysCourseFileInfoTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. CASCADE then NO ACTION matches ON
        // DELETE CASCADE ON UPDATE NO ACTION in the CREATE TABLE; swapping them would fail the
        // comparison.
        _foreignKeysCourseFileInfoTable.add(TableInfo.ForeignKey("course_details_table", "CASCADE",
            "NO ACTION", listOf("broadcastID"), listOf("broadcastID")))
        val _indicesCourseFileInfoTable: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCourseFileInfoTable.add(TableInfo.Index("index_course_file_info_table_broadcastID",
            false, listOf("broadcastID"), listOf("ASC")))
        // fileOrder gets its own index, so the two index entries here must match the two CREATE
        // INDEX statements for this table.
        _indicesCourseFileInfoTable.add(TableInfo.Index("index_course_file_info_table_fileOrder",
            false, listOf("fileOrder"), listOf("ASC")))
        val _infoCourseFileInfoTable: TableInfo = TableInfo("course_file_info_table",
            _columnsCourseFileInfoTable, _foreignKeysCourseFileInfoTable,
            _indicesCourseFileInfoTable)
        val _existingCourseFileInfoTable: TableInfo = TableInfo.read(connection, "course_file_info_table")
        if (!_infoCourseFileInfoTable.equals(_existingCourseFileInfoTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_file_info_table(com.application.ui.kotlin.activity.custom_course.data.model.FileInfo).
              | Expected:
              |${_infoCourseFileInfoTable}
              | Found:
              |${_existingCourseFileInfoTable}
              """.trimMargin())
        }
        // Question rows use questionID as their only primary key column; the broadcastID link and
        // its cascade are declared in the foreign key set below.
        val _columnsCourseQuestionTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseQuestionTable.put("questionID", TableInfo.Column("questionID", "INTEGER", true,
            1, null, 1))
        _columnsCourseQuestionTable.put("broadcastID", TableInfo.Column("broadcastID", "INTEGER",
            true, 0, null, 1))
        _columnsCourseQuestionTable.put("moduleID", TableInfo.Column("moduleID", "INTEGER", true, 0,
            null, 1))
        _columnsCourseQuestionTable.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsCourseQuestionTable.put("typeID", TableInfo.Column("typeID", "INTEGER", true, 0, null,
            1))
        _columnsCourseQuestionTable.put("questionType", TableInfo.Column("questionType", "TEXT", false,
            0, null, 1))
        _columnsCourseQuestionTable.put("points", TableInfo.Column("points", "INTEGER", true, 0, null,
            1))
        _columnsCourseQuestionTable.put("order", TableInfo.Column("order", "INTEGER", true, 0, null,
            1))
        _columnsCourseQuestionTable.put("fileID", TableInfo.Column("fileID", "INTEGER", false, 0,
            null, 1))
        _columnsCourseQuestionTable.put("fileUrl", TableInfo.Column("fileUrl", "TEXT", false, 0, null,
            1))
        _columnsCourseQuestionTable.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT",
            false, 0, null, 1))
        _columnsCourseQuestionTable.put("fileType", TableInfo.Column("fileType", "TEXT", false, 0,
            null, 1))
        _columnsCourseQuestionTable.put("answers", TableInfo.Column("answers", "TEXT", false, 0, null,
            1))
        _columnsCourseQuestionTable.put("isOptional", TableInfo.Column("isOptional", "INTEGER", true,
            0, null, 1))
        _columnsCourseQuestionTable.put("userAnswerId", TableInfo.Column("userAnswerId", "TEXT", false,
            0, null, 1))
        _columnsCourseQuestionTable.put("userAnswerValue", TableInfo.Column("userAnswerValue", "TEXT",
            false, 0, null, 1))
        // In this table attemptCount and attemptLimit are nullable TEXT, while
        // course_feedback_table declares attemptCount as INTEGER NOT NULL; each expectation must
        // follow its own table's CREATE TABLE, not a shared definition.
        _columnsCourseQuestionTable.put("attemptCount", TableInfo.Column("attemptCount", "TEXT",
            false, 0, null, 1))
        _columnsCourseQuestionTable.put("attemptLimit", TableInfo.Column("attemptLimit", "TEXT",
            false, 0, null, 1))
        _columnsCourseQuestionTable.put("selectedXRating", TableInfo.Column("selectedXRating", "REAL",
            true, 0, null, 1))
        _columnsCourseQuestionTable.put("selectedYRating", TableInfo.Column("selectedYRating", "REAL",
            true, 0, null, 1))
        _columnsCourseQuestionTable.put("fileInfos", TableInfo.Column("fileInfos", "TEXT", false, 0,
            null, 1))
        _columnsCourseQuestionTable.put("checkboxPoints", TableInfo.Column("checkboxPoints", "TEXT",
            false, 0, null, 1))
        val _foreignKeysCourseQuestionTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Same cascade link to course_details_table as the file-info table, so deleting a parent
        // row removes its questions while foreign keys are on.
        _foreignKeysCourseQuestionTable.add(TableInfo.ForeignKey("course_details_table", "CASCADE",
            "NO ACTION", listOf("broadcastID"), listOf("broadcastID")))
        val _indicesCourseQuestionTable: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCourseQuestionTable.add(TableInfo.Index("index_course_question_table_broadcastID",
            false, listOf("broadcastID"), listOf("ASC")))
        _indicesCourseQuestionTable.add(TableInfo.Index("index_course_question_table_moduleID", false,
            listOf("moduleID"), listOf("ASC")))
        val _infoCourseQuestionTable: TableInfo = TableInfo("course_question_table",
            _columnsCourseQuestionTable, _foreignKeysCourseQuestionTable,
            _indicesCourseQuestionTable)
        val _existingCourseQuestionTable: TableInfo = TableInfo.read(connection, "course_question_table")
        if (!_infoCourseQuestionTable.equals(_existingCourseQuestionTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_question_table(com.application.ui.kotlin.activity.custom_course.data.model.Question).
              | Expected:
              |${_infoCourseQuestionTable}
              | Found:
              |${_existingCourseQuestionTable}
              """.trimMargin())
        }
        // The feedback table mirrors the question table's layout but keys on feedbackID and has no
        // checkboxPoints column.
        val _columnsCourseFeedbackTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseFeedbackTable.put("feedbackID", TableInfo.Column("feedbackID", "INTEGER", true,
            1, null, 1))
        _columnsCourseFeedbackTable.put("broadcastID", TableInfo.Column("broadcastID", "INTEGER",
            true, 0, null, 1))
        _columnsCourseFeedbackTable.put("moduleID", TableInfo.Column("moduleID", "INTEGER", true, 0,
            null, 1))
        _columnsCourseFeedbackTable.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsCourseFeedbackTable.put("typeID", TableInfo.Column("typeID", "INTEGER", true, 0, null,
            1))
        _columnsCourseFeedbackTable.put("questionType", TableInfo.Column("questionType", "TEXT", false,
            0, null, 1))
        _columnsCourseFeedbackTable.put("isOptional", TableInfo.Column("isOptional", "INTEGER", true,
            0, null, 1))
        _columnsCourseFeedbackTable.put("points", TableInfo.Column("points", "INTEGER", true, 0, null,
            1))
        _columnsCourseFeedbackTable.put("order", TableInfo.Column("order", "INTEGER", true, 0, null,
            1))
        // Here attemptCount is INTEGER and NOT NULL, unlike in the question table.
        _columnsCourseFeedbackTable.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER",
            true, 0, null, 1))
        _columnsCourseFeedbackTable.put("attemptLimit", TableInfo.Column("attemptLimit", "TEXT", false,
            0, null, 1))
        _columnsCourseFeedbackTable.put("fileID", TableInfo.Column("fileID", "INTEGER", false, 0, null,
            1))
        _columnsCourseFeedbackTable.put("fileUrl", TableInfo.Column("fileUrl", "TEXT", false, 0, null,
            1))
        _columnsCourseFeedbackTable.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT",
            false, 0, null, 1))
        _columnsCourseFeedbackTable.put("fileType", TableInfo.Column("fileType", "TEXT", false, 0,
            null, 1))
        _columnsCourseFeedbackTable.put("answers", TableInfo.Column("answers", "TEXT", false, 0, null,
            1))
        _columnsCourseFeedbackTable.put("userAnswerId", TableInfo.Column("userAnswerId", "TEXT", false,
            0, null, 1))
        _columnsCourseFeedbackTable.put("userAnswerValue", TableInfo.Column("userAnswerValue", "TEXT",
            false, 0, null, 1))
        _columnsCourseFeedbackTable.put("selectedXRating", TableInfo.Column("selectedXRating", "REAL",
            true, 0, null, 1))
        _columnsCourseFeedbackTable.put("selectedYRating", TableInfo.Column("selectedYRating", "REAL",
            true, 0, null, 1))
        _columnsCourseFeedbackTable.put("fileInfos", TableInfo.Column("fileInfos", "TEXT", false, 0,
            null, 1))
        val _foreignKeysCourseFeedbackTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Third and last child of course_details_table; the same cascade applies.
        _foreignKeysCourseFeedbackTable.add(TableInfo.ForeignKey("course_details_table", "CASCADE",
            "NO ACTION", listOf("broadcastID"), listOf("broadcastID")))
        val _indicesCourseFeedbackTable: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCourseFeedbackTable.add(TableInfo.Index("index_course_feedback_table_broadcastID",
            false, listOf("broadcastID"), listOf("ASC")))
        _indicesCourseFeedbackTable.add(TableInfo.Index("index_course_feedback_table_moduleID", false,
            listOf("moduleID"), listOf("ASC")))
        val _infoCourseFeedbackTable: TableInfo = TableInfo("course_feedback_table",
            _columnsCourseFeedbackTable, _foreignKeysCourseFeedbackTable,
            _indicesCourseFeedbackTable)
        val _existingCourseFeedbackTable: TableInfo = TableInfo.read(connection, "course_feedback_table")
        if (!_infoCourseFeedbackTable.equals(_existingCourseFeedbackTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_feedback_table(com.application.ui.kotlin.activity.custom_course.data.model.Feedback).
              | Expected:
              |${_infoCourseFeedbackTable}
              | Found:
              |${_existingCourseFeedbackTable}
              """.trimMargin())
        }
        // Every column except id is nullable here, and the foreign key set below stays empty to
        // match a table created without one.
        val _columnsCourseQuizAllAttempts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseQuizAllAttempts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsCourseQuizAllAttempts.put("broadcastID", TableInfo.Column("broadcastID", "INTEGER",
            false, 0, null, 1))
        _columnsCourseQuizAllAttempts.put("attemptTag", TableInfo.Column("attemptTag", "INTEGER",
            false, 0, null, 1))
        _columnsCourseQuizAllAttempts.put("attemptID", TableInfo.Column("attemptID", "INTEGER", false,
            0, null, 1))
        _columnsCourseQuizAllAttempts.put("attemptNumber", TableInfo.Column("attemptNumber",
            "INTEGER", false, 0, null, 1))
        _columnsCourseQuizAllAttempts.put("scoredPoints", TableInfo.Column("scoredPoints", "TEXT",
            false, 0, null, 1))
        _columnsCourseQuizAllAttempts.put("submitTime", TableInfo.Column("submitTime", "TEXT", false,
            0, null, 1))
        _columnsCourseQuizAllAttempts.put("totalQuestions", TableInfo.Column("totalQuestions",
            "INTEGER", false, 0, null, 1))
        _columnsCourseQuizAllAttempts.put("correctQuestions", TableInfo.Column("correctQuestions",
            "INTEGER", false, 0, null, 1))
        _columnsCourseQuizAllAttempts.put("timeTaken", TableInfo.Column("timeTaken", "TEXT", false, 0,
            null, 1))
        _columnsCourseQuizAllAttempts.put("totalPoints", TableInfo.Column("totalPoints", "INTEGER",
            false, 0, null, 1))
        _columnsCourseQuizAllAttempts.put("passingPoints", TableInfo.Column("passingPoints", "INTEGER",
            false, 0, null, 1))
        // moduleId is TEXT in this table, and the index on it expects that column name and
        // spelling exactly.
        _columnsCourseQuizAllAttempts.put("moduleId", TableInfo.Column("moduleId", "TEXT", false, 0,
            null, 1))
        _columnsCourseQuizAllAttempts.put("avgTime", TableInfo.Column("avgTime", "TEXT", false, 0,
            null, 1))
        _columnsCourseQuizAllAttempts.put("quizResult", TableInfo.Column("quizResult", "TEXT", false,
            0, null, 1))
        _columnsCourseQuizAllAttempts.put("pointsScoredInPercent",
            TableInfo.Column("pointsScoredInPercent", "TEXT", false, 0, null, 1))
        _columnsCourseQuizAllAttempts.put("correctAnswers", TableInfo.Column("correctAnswers", "TEXT",
            false, 0, null, 1))
        val _foreignKeysCourseQuizAllAttempts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseQuizAllAttempts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCourseQuizAllAttempts.add(TableInfo.Index("index_course_quiz_all_attempts_broadcastID",
            false, listOf("broadcastID"), listOf("ASC")))
        _indicesCourseQuizAllAttempts.add(TableInfo.Index("index_course_quiz_all_attempts_moduleId",
            false, listOf("moduleId"), listOf("ASC")))
        val _infoCourseQuizAllAttempts: TableInfo = TableInfo("course_quiz_all_attempts",
            _columnsCourseQuizAllAttempts, _foreignKeysCourseQuizAllAttempts,
            _indicesCourseQuizAllAttempts)
        val _existingCourseQuizAllAttempts: TableInfo = TableInfo.read(connection, "course_quiz_all_attempts")
        if (!_infoCourseQuizAllAttempts.equals(_existingCourseQuizAllAttempts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_quiz_all_attempts(com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData).
              | Expected:
              |${_infoCourseQuizAllAttempts}
              | Found:
              |${_existingCourseQuizAllAttempts}
              """.trimMargin())
        }
        // Reached only when all ten tables matched their expected columns, foreign keys and
        // indexes.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The delegate holds no state of its own; each hook works on the connection Room passes in.
    return _openDelegate
  }

  /**
   * Lists the tables whose writes are tracked so that observers of queries on them can be told to
   * reload; a table missing from this list would change without notifying them.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Left empty because none of the tables are full-text tables with shadow tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Left empty because the schema defines no views.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These names must match the tables created in createAllTables; the same ten appear here.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ContentLeaderboard", "PointSystem",
        "RecentSearchItem", "course_list_table", "course_summary_table", "course_details_table",
        "course_file_info_table", "course_question_table", "course_feedback_table",
        "course_quiz_all_attempts")
  }

  /**
   * Deletes the rows of the listed tables but keeps the tables and room_master_table, so the
   * schema and its hash survive.
   */
  public override fun clearAllTables() {
    // true tells Room that the schema uses foreign keys (three tables point at
    // course_details_table), and Room uses that flag to suspend enforcement around the deletes so
    // the listed order does not matter.
    super.performClear(true, "ContentLeaderboard", "PointSystem", "RecentSearchItem",
        "course_list_table", "course_summary_table", "course_details_table", "course_file_info_table",
        "course_question_table", "course_feedback_table", "course_quiz_all_attempts")
  }

  /**
   * No auto-migration specs are needed, so the returned set is empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecs
  }

  /**
   * No auto-migrations are declared, so Room can reach schema version 5 from an older file only
   * through Migration objects passed to its builder or a destructive rebuild that runs
   * dropAllTables and then createAllTables.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Room reads this map to learn which type converter classes each DAO requires, so it can check
   * them against the converters supplied when the database is built.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _daoMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO interface maps to the list its implementation reports, so adding a DAO means adding
    // an entry here as well.
    _daoMap.put(LeaderboardDao::class, LeaderboardDaoImpl.getRequiredConverters())
    _daoMap.put(RecentSearchDao::class, RecentSearchDaoImpl.getRequiredConverters())
    _daoMap.put(BroadcastDao::class, BroadcastDaoImpl.getRequiredConverters())
    return _daoMap
  }

  /**
   * Returns the single LeaderboardDaoImpl held in _dao, creating it on the first call.
   */
  public override fun getLeaderboardDao(): LeaderboardDao = this._dao.value

  /**
   * Returns the RecentSearchDao stored in _courseDao; the getter name and the type it returns
   * differ, so callers get recent-search access from this method.
   */
  public override fun getPointsDao(): RecentSearchDao = this._courseDao.value

  /**
   * Returns the BroadcastDao stored in _leaderboardDao, created on the first call and shared by
   * later callers.
   */
  public override fun getContentDao(): BroadcastDao = this._leaderboardDao.value
}
