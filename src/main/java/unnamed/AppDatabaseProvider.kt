/*
 * Builds the Room AppDatabase once, with a Converters instance added as a type converter, and
 * hands the same instance to every caller. Every static entry point ends in getInstance.
 * getInstance uses double-checked locking on the volatile INSTANCE, so threads racing on first use
 * still build only one database. Each instance accessor returns the one appDatabase field.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.application.ui.kotlin.activity.leaderboard.database.local.converters.content_leaderboard.Converters
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase

/**
 * Holds the one Room AppDatabase of the app. Callers reach it as getInstance(context),
 * get(context), getDatabase(context), instance/holder.get(context) or Builder.create(context),
 * then getDatabase(), database, getAppDatabase(), provideDatabase() or build().
 */
class AppDatabaseProvider private constructor(context: Context) {
    /**
     * Built from the application context, so the process-wide instance does not hold on to the
     * Activity or Service that first asked for it.
     */
    private val appDatabase: AppDatabase =
        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
            .addTypeConverter(Converters())
            .build()

    fun getDatabase(): AppDatabase = appDatabase

    val database: AppDatabase
        @JvmName("database") get() = appDatabase

    fun getAppDatabase(): AppDatabase = appDatabase

    fun provideDatabase(): AppDatabase = appDatabase

    fun build(): AppDatabase = appDatabase

    object Builder {
        @JvmStatic
        fun create(context: Context): AppDatabaseProvider = getInstance(context)
    }

    class Holder {
        fun get(context: Context): AppDatabaseProvider = getInstance(context)
    }

    companion object {
        const val DATABASE_NAME = "app_database"

        @Volatile
        private var INSTANCE: AppDatabaseProvider? = null

        @JvmField
        val instance = Holder()

        val holder: Holder
            get() = instance

        @JvmStatic
        fun getInstance(context: Context): AppDatabaseProvider =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops a thread that waited there from
                // building a second database after the first thread has set INSTANCE.
                INSTANCE ?: AppDatabaseProvider(context).also { INSTANCE = it }
            }

        @JvmStatic
        fun get(context: Context): AppDatabaseProvider = getInstance(context)

        @JvmStatic
        fun getDatabase(context: Context): AppDatabaseProvider = getInstance(context)
    }
}
