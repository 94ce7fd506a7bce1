/*
 * Room migration for offline_anime_table, where step picks one of three schema changes. Step 0
 * rebuilds the table: it copies uniqueWorkerId into uniqueDownloadManagerId and adds a nullable
 * uniqueWorkManagerUUID column. Step 1 only adds that column. Any other step rebuilds the table
 * with uniqueDownloadManagerId but without uniqueWorkManagerUUID. The start and end versions go
 * straight to Migration, so each instance has to be built with the step that fits its version
 * range.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class OfflineAnimeMigration(startVersion: Int, endVersion: Int, val step: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            // The rebuild runs in this order: create, copy, drop, rename. Dropping before the copy
            // would lose every row, and the rename needs the old name to be free.
            0 -> {
                db.execSQL(
                    """
                    CREATE TABLE offline_anime_table_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        animeId INTEGER NOT NULL,
                        animeTitle TEXT NOT NULL,
                        srcUri TEXT NOT NULL,
                        picture TEXT NOT NULL,
                        episode INTEGER NOT NULL,
                        translation TEXT NOT NULL,
                        downloadPercentage INTEGER NOT NULL,
                        status TEXT NOT NULL,
                        uniqueDownloadManagerId INTEGER NOT NULL, -- Новое поле
                        diskSize INTEGER NOT NULL,
                        uniqueWorkManagerUUID TEXT DEFAULT NULL -- Новое поле для миграции 2-3
                    )
                """.trimIndent()
                )

                // id is copied so existing row ids stay the same. uniqueWorkManagerUUID is left
                // out and takes its NULL default. The old table must still have uniqueWorkerId, or
                // the SELECT fails.
                db.execSQL(
                    """
                    INSERT INTO offline_anime_table_new (id, animeId, animeTitle, srcUri, picture, episode, translation, downloadPercentage, status, uniqueDownloadManagerId, diskSize)
                    SELECT id, animeId, animeTitle, srcUri, picture, episode, translation, downloadPercentage, status, uniqueWorkerId, diskSize FROM offline_anime_table
                """.trimIndent()
                )

                db.execSQL("DROP TABLE offline_anime_table")
                db.execSQL("ALTER TABLE offline_anime_table_new RENAME TO offline_anime_table")
            }

            1 -> {
                // Existing rows get NULL in the new column. SQLite rejects adding a column that
                // already exists, so this step expects the table to lack it.
                db.execSQL("""ALTER TABLE offline_anime_table ADD COLUMN uniqueWorkManagerUUID TEXT DEFAULT NULL""")
            }

            else -> {
                db.execSQL(
                    """
                    CREATE TABLE offline_anime_table_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        animeId INTEGER NOT NULL,
                        animeTitle TEXT NOT NULL,
                        srcUri TEXT NOT NULL,
                        picture TEXT NOT NULL,
                        episode INTEGER NOT NULL,
                        translation TEXT NOT NULL,
                        downloadPercentage INTEGER NOT NULL,
                        status TEXT NOT NULL,
                        uniqueDownloadManagerId INTEGER NOT NULL, -- Новое поле
                        diskSize INTEGER NOT NULL
                    )
                """.trimIndent()
                )

                // This is the same copy as step 0. Here the new table has exactly the eleven
                // listed columns, so the insert fills every one of them.
                db.execSQL(
                    """
                    INSERT INTO offline_anime_table_new (id, animeId, animeTitle, srcUri, picture, episode, translation, downloadPercentage, status, uniqueDownloadManagerId, diskSize)
                    SELECT id, animeId, animeTitle, srcUri, picture, episode, translation, downloadPercentage, status, uniqueWorkerId, diskSize FROM offline_anime_table
                """.trimIndent()
                )

                db.execSQL("DROP TABLE offline_anime_table")
                db.execSQL("ALTER TABLE offline_anime_table_new RENAME TO offline_anime_table")
            }
        }
    }
}
