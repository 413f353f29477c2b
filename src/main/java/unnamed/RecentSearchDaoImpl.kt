/*
 * Stores recent search keywords per module in the RecentSearchItem table using Room. The insert
 * and delete methods run their SQL on a Room connection inside a write transaction; clearAll
 * blocks while the others suspend. The two query methods return LiveData tied to the table through
 * the invalidation tracker, so observers get a fresh newest-first list after each write. Every
 * statement is prepared, bound, stepped and then closed in finally, even when a step throws.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import com.application.ui.kotlin.activity.leaderboard.database.entity.search.RecentSearchItem

class RecentSearchDaoImpl(__db: RoomDatabase) : RecentSearchDao {
    /**
     * The database every operation runs against; it also supplies the invalidation tracker behind
     * the LiveData queries.
     */
    private val `database`: RoomDatabase

    /**
     * Built once in init and reused for every insert; it holds the SQL and the mapping of entity
     * fields to placeholders.
     */
    private val insertionAdapter: EntityInsertAdapter<RecentSearchItem>
    init {
        this.`database` = __db
        this.insertionAdapter = object : EntityInsertAdapter<RecentSearchItem>() {
            public override fun createQuery(): String {
                // nullif binds an id of 0 as NULL so the database chooses the key for a new item,
                // and OR REPLACE overwrites a conflicting row instead of failing.
                return "INSERT OR REPLACE INTO `RecentSearchItem` (`id`,`moduleId`,`searchKeyWord`) VALUES (nullif(?, 0),?,?)"
            }

            // Placeholder indexes 1 to 3 follow the column order id, moduleId, searchKeyWord, so
            // changing one side requires changing the other.
            public override fun bind(statement: SQLiteStatement, entity: RecentSearchItem) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.moduleId.toLong())
                statement.bindText(3, entity.searchKeyWord)
            }
        }
    }

    public override suspend fun insert(searchItem: RecentSearchItem) {
        // The arguments false and true mean not read-only and inside a transaction; the call
        // suspends until the block finishes.
        performSuspending(this.`database`, false, true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    insertionAdapter.insert(_connection, searchItem)
                }
            }
        )
    }

    public override suspend fun deleteById(recentSearchId: Int) {
        performSuspending(this.`database`, false, true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    // Removes only rows with this id, and an unknown id deletes nothing.
                    val _sql: String = "DELETE FROM RecentSearchItem WHERE id == ?"
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        var _argIndex: Int = 1
                        _stmt.bindLong(_argIndex, recentSearchId.toLong())
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                }
            }
        )
    }

    public override fun observeByModule(moduleId: Int): LiveData<List<RecentSearchItem>> {
        // Sorting by id descending puts the highest ids first, matching deleteOldestInModule,
        // which treats the lowest id as oldest.
        val _sql: String = "SELECT * FROM RecentSearchItem WHERE moduleId == ? ORDER BY id DESC"
        // Registering the table name makes the LiveData re-run this query whenever
        // RecentSearchItem changes; false runs it outside a transaction.
        return this.`database`.invalidationTracker.createLiveData(arrayOf<String>("RecentSearchItem"),
            false,
            object : Function1<SQLiteConnection, List<RecentSearchItem>> {
                public override fun invoke(_connection: SQLiteConnection): List<RecentSearchItem> {
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        var _argIndex: Int = 1
                        _stmt.bindLong(_argIndex, moduleId.toLong())
                        // Column positions are looked up by name once, before stepping, and a
                        // missing column throws instead of reading the wrong data.
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
                        val _columnIndexOfSearchKeyWord: Int = getColumnIndexOrThrow(_stmt, "searchKeyWord")
                        val _result: MutableList<RecentSearchItem> = ArrayList<RecentSearchItem>()
                        while (_stmt.step()) {
                            val _item: RecentSearchItem
                            val _tmpId: Int
                            // Values are read as Long and narrowed to Int to fit the entity
                            // constructor.
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            val _tmpModuleId: Int
                            _tmpModuleId = _stmt.getLong(_columnIndexOfModuleId).toInt()
                            val _tmpSearchKeyWord: String
                            _tmpSearchKeyWord = _stmt.getText(_columnIndexOfSearchKeyWord)
                            _item = RecentSearchItem(_tmpId, _tmpModuleId, _tmpSearchKeyWord)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
            })
    }

    public override suspend fun deleteOldestInModule(moduleId: Int) {
        performSuspending(this.`database`, false, true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    // The subquery picks the smallest id in the module: ids 3, 8 and 12 in module
                    // 5 lose row 3. An empty module gives NULL, and id = NULL matches nothing, so
                    // no row is deleted.
                    val _sql: String = "DELETE FROM RecentSearchItem WHERE id = (SELECT id FROM RecentSearchItem WHERE moduleId = ? ORDER BY id ASC LIMIT 1)"
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        var _argIndex: Int = 1
                        _stmt.bindLong(_argIndex, moduleId.toLong())
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                }
            }
        )
    }

    public override fun searchByKeyword(
        moduleId: Int,
        searchQuery: String
    ): LiveData<List<RecentSearchItem>> {
        // Both sides are lowercased, so matching ignores case. The query is bound unchanged, so
        // wildcards must come from the caller: "%cat%" matches "Cat videos", while "cat" matches
        // only "cat" in any case.
        val _sql: String =
            "SELECT * FROM RecentSearchItem WHERE moduleId = ? AND LOWER(searchKeyWord) LIKE LOWER(?) ORDER BY id DESC"
        return this.`database`.invalidationTracker.createLiveData(arrayOf<String>("RecentSearchItem"),
            false,
            object : Function1<SQLiteConnection, List<RecentSearchItem>> {
                public override fun invoke(_connection: SQLiteConnection): List<RecentSearchItem> {
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        var _argIndex: Int = 1
                        _stmt.bindLong(_argIndex, moduleId.toLong())
                        _argIndex = 2
                        _stmt.bindText(_argIndex, searchQuery)
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
                        val _columnIndexOfSearchKeyWord: Int = getColumnIndexOrThrow(_stmt, "searchKeyWord")
                        val _result: MutableList<RecentSearchItem> = ArrayList<RecentSearchItem>()
                        while (_stmt.step()) {
                            val _item: RecentSearchItem
                            val _tmpId: Int
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            val _tmpModuleId: Int
                            _tmpModuleId = _stmt.getLong(_columnIndexOfModuleId).toInt()
                            val _tmpSearchKeyWord: String
                            _tmpSearchKeyWord = _stmt.getText(_columnIndexOfSearchKeyWord)
                            _item = RecentSearchItem(_tmpId, _tmpModuleId, _tmpSearchKeyWord)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
            })
    }

    /**
     * Empties the table for every module, running the same SQL as clearAll but suspending instead
     * of blocking.
     */
    public override suspend fun deleteAll() {
        performSuspending(this.`database`, false, true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    val _sql: String = "DELETE FROM RecentSearchItem"
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                }
            }
        )
    }

    /**
     * Blocks the calling thread until the write transaction completes.
     */
    public override fun clearAll() {
        performBlocking<Unit>(this.`database`,
            false,
            true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    val _sql: String = "DELETE FROM RecentSearchItem"
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                }
            }
        )
    }

    companion object {
        /**
         * No type converters are needed, so the list is empty.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
