/*
 * Writes AllAttemptData objects into course_quiz_all_attempts for Room. createQuery supplies one
 * INSERT OR REPLACE statement, and bind fills its 17 placeholders from a single entity. Any change
 * to the column list needs the same change in bind, because the two are matched only by position.
 * Nullable Int fields are bound as integers and nullable String fields as text, and a null field
 * of either kind becomes SQL NULL.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData

/**
 * Stateless, so one instance can bind any number of entities in turn against the statement built
 * from createQuery.
 */
@Suppress(names = ["UNCHECKED_CAST"])
class AllAttemptInsertAdapter : EntityInsertAdapter<AllAttemptData>() {
  /**
   * nullif(?, 0) stores an id of 0 as NULL, so 0 means "no id given". The 17 columns must match
   * the bind indices in bind() by position.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `course_quiz_all_attempts` (`id`,`broadcastID`,`attemptTag`,`attemptID`,`attemptNumber`,`scoredPoints`,`submitTime`,`totalQuestions`,`correctQuestions`,`timeTaken`,`totalPoints`,`passingPoints`,`moduleId`,`avgTime`,`quizResult`,`pointsScoredInPercent`,`correctAnswers`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Each call binds all 17 positions, either with a value or with NULL, so nothing is left over
   * from an earlier entity.
   */
  override fun bind(statement: SQLiteStatement, entity: AllAttemptData) {
    // id is non-null, and Int widens to Long without loss, so every id is bound unchanged,
    // negatives included. Only 0 is turned into NULL, by the query itself.
    statement.bindLong(index = 1, value = entity.id.toLong())
    // Each nullable field follows the same pattern: check for null, then bindNull or bind the
    // value at the column's fixed index.
    val _tmpBroadcastID: Int? = entity.broadcastID
    if (_tmpBroadcastID == null) {
      statement.bindNull(index = 2)
    } else {
      statement.bindLong(index = 2, value = _tmpBroadcastID.toLong())
    }
    val _tmpAttemptTag: Int? = entity.attemptTag
    if (_tmpAttemptTag == null) {
      statement.bindNull(index = 3)
    } else {
      statement.bindLong(index = 3, value = _tmpAttemptTag.toLong())
    }
    val _tmpAttemptID: Int? = entity.attemptID
    if (_tmpAttemptID == null) {
      statement.bindNull(index = 4)
    } else {
      statement.bindLong(index = 4, value = _tmpAttemptID.toLong())
    }
    val _tmpAttemptNumber: Int? = entity.attemptNumber
    if (_tmpAttemptNumber == null) {
      statement.bindNull(index = 5)
    } else {
      statement.bindLong(index = 5, value = _tmpAttemptNumber.toLong())
    }
    // scoredPoints is bound as text here, while Broadcast binds its scoredPoints as an integer.
    val _tmpScoredPoints: String? = entity.scoredPoints
    if (_tmpScoredPoints == null) {
      statement.bindNull(index = 6)
    } else {
      statement.bindText(index = 6, value = _tmpScoredPoints)
    }
    // submitTime is stored exactly as the string given, with no parsing or conversion.
    val _tmpSubmitTime: String? = entity.submitTime
    if (_tmpSubmitTime == null) {
      statement.bindNull(index = 7)
    } else {
      statement.bindText(index = 7, value = _tmpSubmitTime)
    }
    val _tmpTotalQuestions: Int? = entity.totalQuestions
    if (_tmpTotalQuestions == null) {
      statement.bindNull(index = 8)
    } else {
      statement.bindLong(index = 8, value = _tmpTotalQuestions.toLong())
    }
    val _tmpCorrectQuestions: Int? = entity.correctQuestions
    if (_tmpCorrectQuestions == null) {
      statement.bindNull(index = 9)
    } else {
      statement.bindLong(index = 9, value = _tmpCorrectQuestions.toLong())
    }
    val _tmpTimeTaken: String? = entity.timeTaken
    if (_tmpTimeTaken == null) {
      statement.bindNull(index = 10)
    } else {
      statement.bindText(index = 10, value = _tmpTimeTaken)
    }
    val _tmpTotalPoints: Int? = entity.totalPoints
    if (_tmpTotalPoints == null) {
      statement.bindNull(index = 11)
    } else {
      statement.bindLong(index = 11, value = _tmpTotalPoints.toLong())
    }
    val _tmpPassingPoints: Int? = entity.passingPoints
    if (_tmpPassingPoints == null) {
      statement.bindNull(index = 12)
    } else {
      statement.bindLong(index = 12, value = _tmpPassingPoints.toLong())
    }
    val _tmpModuleId: String? = entity.moduleId
    if (_tmpModuleId == null) {
      statement.bindNull(index = 13)
    } else {
      statement.bindText(index = 13, value = _tmpModuleId)
    }
    val _tmpAvgTime: String? = entity.avgTime
    if (_tmpAvgTime == null) {
      statement.bindNull(index = 14)
    } else {
      statement.bindText(index = 14, value = _tmpAvgTime)
    }
    val _tmpQuizResult: String? = entity.quizResult
    if (_tmpQuizResult == null) {
      statement.bindNull(index = 15)
    } else {
      statement.bindText(index = 15, value = _tmpQuizResult)
    }
    // The percentage is kept as the entity's string, so any numeric meaning depends on how the
    // string is read back.
    val _tmpPointsScoredInPercent: String? = entity.pointsScoredInPercent
    if (_tmpPointsScoredInPercent == null) {
      statement.bindNull(index = 16)
    } else {
      statement.bindText(index = 16, value = _tmpPointsScoredInPercent)
    }
    // Index 17 is the last placeholder, and it matches correctAnswers, the last column in
    // createQuery.
    val _tmpCorrectAnswers: String? = entity.correctAnswers
    if (_tmpCorrectAnswers == null) {
      statement.bindNull(index = 17)
    } else {
      statement.bindText(index = 17, value = _tmpCorrectAnswers)
    }
  }
}
