/*
 * Supplies Room's open delegate for two databases, with each constructor fixing `kind` so that
 * every callback branches to one database's schema. Room drives it through `createAllTables` on a
 * fresh file, `onPreMigrate` and `dropAllTables` around migrations, `onValidateSchema` to compare
 * the real tables with the expected ones, and `onOpen` once the connection is ready. Kind 0 owns a
 * single offline table; any other kind owns two user tables. The version and hashes given to each
 * constructor describe the same schema that that kind's branches create and check.
 */
package bradalix

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import ru.brilador.ruanitype.data.Room.DataBases.OfflineDataBase_Impl
import ru.brilador.ruanitype.data.Room.DataBases.UserDataBase_Impl

// Open delegate shared by both databases: kind 0 is the offline database, kind 1 the user database.
class BradaLixCallback : RoomOpenDelegate {
    /**
     * Set only by the constructors, to 0 or 1; every `when` treats 0 as the offline schema and any
     * other value as the user schema.
     */
    @JvmField
    val kind: Int

    /**
     * The database this delegate serves; its concrete class always matches `kind`, which keeps the
     * casts in `onOpen` from failing.
     */
    @JvmField
    val db: RoomDatabase

    /**
     * Passes schema version 3 and two identity hashes to Room; the first hash must equal the one
     * `createAllTables` writes for kind 0.
     */
    constructor(db: OfflineDataBase_Impl) : super(3, "42e6b65e36446467830adbc6a7aa104d", "2e535a4b8443206d91b9b378e481c3e0") {
        kind = 0
        this.db = db
    }

    /**
     * The user database is at schema version 1; as with the offline constructor, the first hash
     * must match the one written into `room_master_table`.
     */
    constructor(db: UserDataBase_Impl) : super(1, "cc618729ab0ab85e3a95f0d9b17b9c75", "ea793d53f126cab7df2f9784840db04e") {
        kind = 1
        this.db = db
    }

    /**
     * Every statement uses IF NOT EXISTS, and the master row is written with INSERT OR REPLACE on
     * a fixed id, so a second call adds no tables and leaves exactly one hash row.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_anime_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animeId` INTEGER NOT NULL, `animeTitle` TEXT NOT NULL, `srcUri` TEXT NOT NULL, `picture` TEXT NOT NULL, `episode` INTEGER NOT NULL, `translation` TEXT NOT NULL, `downloadPercentage` INTEGER NOT NULL, `status` TEXT NOT NULL, `uniqueDownloadManagerId` INTEGER NOT NULL, `uniqueWorkManagerUUID` TEXT NOT NULL, `diskSize` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Records the identity hash that Room compares with the constructor's hash when
                // the database is opened later.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42e6b65e36446467830adbc6a7aa104d')")
            }
            else -> {
                // The primary key here is the TEXT `id`, so rows are keyed by a supplied string,
                // unlike the AUTOINCREMENT key of the offline table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `auth_user_info_table` (`id` TEXT NOT NULL, `createdDate` TEXT, `username` TEXT, `email` TEXT, `status` TEXT, `sex` INTEGER, `coins` INTEGER, `emoji` TEXT, `level` INTEGER, `exp` INTEGER, `su` INTEGER, `tg` TEXT, `googleLink` TEXT, `yandexLink` TEXT, `discordLink` TEXT, `badges` TEXT, `subscriptions` TEXT, `sub` INTEGER, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `user_notifications_table` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc618729ab0ab85e3a95f0d9b17b9c75')")
            }
        }
    }

    /**
     * Drops only the entity tables and leaves `room_master_table` in place; `createAllTables` then
     * recreates the tables and rewrites the hash row.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                connection.execSQL("DROP TABLE IF EXISTS `offline_anime_table`")
            }
            else -> {
                connection.execSQL("DROP TABLE IF EXISTS `auth_user_info_table`")
                connection.execSQL("DROP TABLE IF EXISTS `user_notifications_table`")
            }
        }
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Casts `db` to the concrete class that the constructor received for this kind and hands the
     * open connection to that database's invalidation tracker setup.
     */
    override fun onOpen(connection: SQLiteConnection) {
        when (kind) {
            0 -> (db as OfflineDataBase_Impl).initInvalidationTracker(connection)
            else -> (db as UserDataBase_Impl).initInvalidationTracker(connection)
        }
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Removes Room's full-text-search sync triggers before any migration runs, so that migration
     * steps do not fire them.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * For each table, builds the expected `TableInfo` and reads the actual one from the
     * connection, then returns a failure naming the table, with the expected and found
     * descriptions, at the first mismatch.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        when (kind) {
            0 -> {
                val _columnsofflineAnimeTable: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                // The arguments are the column name, SQL type, not-null flag, the column's
                // position in the primary key (1 for `id`, 0 for columns outside the key) and a
                // null default value.
                _columnsofflineAnimeTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsofflineAnimeTable.put("animeId", TableInfo.Column("animeId", "INTEGER", true, 0, null, 1))
                _columnsofflineAnimeTable.put("animeTitle", TableInfo.Column("animeTitle", "TEXT", true, 0, null, 1))
                _columnsofflineAnimeTable.put("srcUri", TableInfo.Column("srcUri", "TEXT", true, 0, null, 1))
                _columnsofflineAnimeTable.put("picture", TableInfo.Column("picture", "TEXT", true, 0, null, 1))
                _columnsofflineAnimeTable.put("episode", TableInfo.Column("episode", "INTEGER", true, 0, null, 1))
                _columnsofflineAnimeTable.put("translation", TableInfo.Column("translation", "TEXT", true, 0, null, 1))
                _columnsofflineAnimeTable.put("downloadPercentage", TableInfo.Column("downloadPercentage", "INTEGER", true, 0, null, 1))
                _columnsofflineAnimeTable.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsofflineAnimeTable.put("uniqueDownloadManagerId", TableInfo.Column("uniqueDownloadManagerId", "INTEGER", true, 0, null, 1))
                _columnsofflineAnimeTable.put("uniqueWorkManagerUUID", TableInfo.Column("uniqueWorkManagerUUID", "TEXT", true, 0, null, 1))
                _columnsofflineAnimeTable.put("diskSize", TableInfo.Column("diskSize", "INTEGER", true, 0, null, 1))
                // These empty sets state that the table is expected to have no foreign keys and no
                // indices.
                val _foreignKeysofflineAnimeTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesofflineAnimeTable: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoofflineAnimeTable: TableInfo = TableInfo("offline_anime_table", _columnsofflineAnimeTable, _foreignKeysofflineAnimeTable, _indicesofflineAnimeTable)
                val _existingofflineAnimeTable: TableInfo = read(connection, "offline_anime_table")
                // The whole `TableInfo` is compared, so one renamed column, changed type or
                // nullability flag makes validation fail.
                if (!_infoofflineAnimeTable.equals(_existingofflineAnimeTable)) {
                    return RoomOpenDelegate.ValidationResult(false, "offline_anime_table(ru.brilador.ruanitype.data.Room.Entities.OfflineEntities.OfflineAnimeEntity).\n Expected:\n" + _infoofflineAnimeTable + "\n" +
                            " Found:\n" + _existingofflineAnimeTable)
                }
                // Success is reported only after the single offline table has matched.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
            else -> {
                val _columnsauthUserInfoTable: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsauthUserInfoTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsauthUserInfoTable.put("createdDate", TableInfo.Column("createdDate", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("username", TableInfo.Column("username", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("sex", TableInfo.Column("sex", "INTEGER", false, 0, null, 1))
                _columnsauthUserInfoTable.put("coins", TableInfo.Column("coins", "INTEGER", false, 0, null, 1))
                _columnsauthUserInfoTable.put("emoji", TableInfo.Column("emoji", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("level", TableInfo.Column("level", "INTEGER", false, 0, null, 1))
                _columnsauthUserInfoTable.put("exp", TableInfo.Column("exp", "INTEGER", false, 0, null, 1))
                _columnsauthUserInfoTable.put("su", TableInfo.Column("su", "INTEGER", false, 0, null, 1))
                _columnsauthUserInfoTable.put("tg", TableInfo.Column("tg", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("googleLink", TableInfo.Column("googleLink", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("yandexLink", TableInfo.Column("yandexLink", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("discordLink", TableInfo.Column("discordLink", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("badges", TableInfo.Column("badges", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("subscriptions", TableInfo.Column("subscriptions", "TEXT", false, 0, null, 1))
                _columnsauthUserInfoTable.put("sub", TableInfo.Column("sub", "INTEGER", false, 0, null, 1))
                val _foreignKeysauthUserInfoTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesauthUserInfoTable: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoauthUserInfoTable: TableInfo = TableInfo("auth_user_info_table", _columnsauthUserInfoTable, _foreignKeysauthUserInfoTable, _indicesauthUserInfoTable)
                val _existingauthUserInfoTable: TableInfo = read(connection, "auth_user_info_table")
                if (!_infoauthUserInfoTable.equals(_existingauthUserInfoTable)) {
                    // Returning here means `user_notifications_table` is not checked at all when
                    // `auth_user_info_table` already differs.
                    return RoomOpenDelegate.ValidationResult(false, "auth_user_info_table(ru.brilador.ruanitype.data.Room.Entities.AuthUserEntities.AuthUserInfoEntity).\n Expected:\n" + _infoauthUserInfoTable + "\n" +
                            " Found:\n" + _existingauthUserInfoTable)
                }
                val _columnsuserNotificationsTable: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsuserNotificationsTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsuserNotificationsTable.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
                val _foreignKeysuserNotificationsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesuserNotificationsTable: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infouserNotificationsTable: TableInfo = TableInfo("user_notifications_table", _columnsuserNotificationsTable, _foreignKeysuserNotificationsTable, _indicesuserNotificationsTable)
                val _existinguserNotificationsTable: TableInfo = read(connection, "user_notifications_table")
                if (!_infouserNotificationsTable.equals(_existinguserNotificationsTable)) {
                    return RoomOpenDelegate.ValidationResult(false, "user_notifications_table(ru.brilador.ruanitype.data.Room.Entities.AuthUserEntities.UserNotificationsEntity).\n Expected:\n" + _infouserNotificationsTable + "\n" +
                            " Found:\n" + _existinguserNotificationsTable)
                }
                // Both user tables matched, so the user schema is accepted.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }
}
