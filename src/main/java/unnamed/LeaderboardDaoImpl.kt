/*
 * Stores and reads leaderboard rows in a Room database. Insert adapters write ContentLeaderboard
 * and PointSystem rows with INSERT OR REPLACE, and the Converters instance registered on the
 * database turns their data lists into text. observeLeaderboard reads one user's
 * ContentLeaderboard rows back into LeaderboardDataModel objects through the same converter. It
 * wraps the query in LiveData, so saveLeaderboard writes reach observers as new lists.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.LeaderboardDataModel
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PointSystemModel
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PostData
import com.application.ui.kotlin.activity.leaderboard.database.local.converters.content_leaderboard.Converters
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class LeaderboardDaoImpl(
  __db: RoomDatabase
) : LeaderboardDao {
  private val __db: RoomDatabase

  /**
   * Resolved lazily, so a missing converter only fails on the first bind or read, not at
   * construction.
   */
  private val __converters: Lazy<Converters>

  private val __insertAdapterOfLeaderboardDataModel: EntityInsertAdapter<LeaderboardDataModel>

  private val __insertAdapterOfPointSystemModel: EntityInsertAdapter<PointSystemModel>
  init {
    this.__db = __db
    this.__converters = lazy {
      // Throws IllegalStateException when the database has no Converters instance registered.
      checkNotNull(__db.getTypeConverter(Converters::class))
    }
    this.__insertAdapterOfLeaderboardDataModel = object : EntityInsertAdapter<LeaderboardDataModel>() {
      // On a conflict, such as an existing row with the same key, the old row is replaced instead
      // of the insert failing.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `ContentLeaderboard` (`userId`,`data`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: LeaderboardDataModel) {
        statement.bindText(1, entity.userId)
        val _tmpData: List<PostData>? = entity.data
        // A null list is stored as SQL NULL without calling the converter; only a non-null list
        // goes through fromPostData.
        val _tmp: String? = if (_tmpData == null) null else __converters.value.fromPostData(_tmpData)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
      }
    }
    this.__insertAdapterOfPointSystemModel = object : EntityInsertAdapter<PointSystemModel>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `PointSystem` (`userId`,`data`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: PointSystemModel) {
        statement.bindText(1, entity.userId)
        val _tmpData = entity.data
        // Here the data goes to fromPoints even when it is null, and only a null result from the
        // converter binds NULL.
        val _tmp: String? = __converters.value.fromPoints(_tmpData)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
      }
    }
  }

  public override fun observeLeaderboard(userId: String): LiveData<List<LeaderboardDataModel>> {
    val _sql: String = "SELECT * FROM ContentLeaderboard WHERE userId= ?"
    // The block re-runs whenever ContentLeaderboard is invalidated, for example after
    // saveLeaderboard, and each run gives observers a fresh list.
    return __db.invalidationTracker.createLiveData(arrayOf("ContentLeaderboard"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Columns are found by name, so a result missing either column throws instead of reading
        // the wrong index.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _result: MutableList<LeaderboardDataModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: LeaderboardDataModel
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpData: List<PostData>?
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null
          } else {
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfData)
            _tmpData = __converters.value.toPostData(_tmp)
          }
          _item = LeaderboardDataModel(_tmpUserId,_tmpData)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even if a converter throws while a row is being read.
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a write inside a transaction on a suspending connection.
   */
  public override suspend fun saveLeaderboard(model: LeaderboardDataModel): Unit = performSuspending(__db, false, true,
      { _connection ->
    __insertAdapterOfLeaderboardDataModel.insert(_connection, model)
  })

  public companion object {
    // Names the converter classes the database must supply for the lookup in init to succeed.
    public fun getRequiredConverters(): List<KClass<*>> = listOf(Converters::class)
  }
}
