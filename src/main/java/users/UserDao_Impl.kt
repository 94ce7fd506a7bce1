/*
 * Implements UserDao on Room's connection API, mapping AuthUserInfo to the eighteen columns of
 * auth_user_info_table. Scalar fields are stored as text or integers, and booleans as 1 or 0. The
 * link objects, the badge list and the subscription list are stored as JSON text, and every absent
 * nullable field becomes SQL NULL. userFlow reverses the mapping for the first row and emits again
 * whenever the table changes, saveUser replaces the row with the same id, and deleteUser empties
 * the table.
 */
package users

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import api.serializers.DiscordLink
import api.serializers.GoogleLink
import api.serializers.Subscription
import api.serializers.UserBadges
import api.serializers.YandexLink
import entities.AuthUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * UserDao over the user database's connections, written the way Room generates it; the JSON
 * columns go through kotlinx serialization.
 */
class UserDao_Impl(private val __db: RoomDatabase) : UserDao {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The column order in the query must match bind indexes 1 through 18, so a new field means
     * changing the query, bind and the reader in userFlow together.
     */
    private val __insertAdapterOfAuthUserInfo: EntityInsertAdapter<AuthUserInfo> = object : EntityInsertAdapter<AuthUserInfo>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `auth_user_info_table` (`id`,`createdDate`,`username`,`email`,`status`,`sex`,`coins`,`emoji`,`level`,`exp`,`su`,`tg`,`googleLink`,`yandexLink`,`discordLink`,`badges`,`subscriptions`,`sub`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AuthUserInfo) {
            // id is bound without a null check, which makes it the one column always written with
            // a value; userFlow relies on this when it reads it with !!.
            statement.bindText(1, entity.id)
            bindText(statement, 2, entity.createdDate)
            bindText(statement, 3, entity.username)
            bindText(statement, 4, entity.email)
            bindText(statement, 5, entity.status)
            bindLong(statement, 6, entity.sex?.toLong())
            bindLong(statement, 7, entity.coins?.toLong())
            bindText(statement, 8, entity.emoji)
            bindLong(statement, 9, entity.level?.toLong())
            bindLong(statement, 10, entity.exp?.toLong())
            // A Boolean? maps to three states, NULL, 0 or 1, and userFlow reads any nonzero value
            // back as true.
            bindLong(statement, 11, entity.su?.let { if (it) 1L else 0L })
            bindText(statement, 12, entity.tg)
            // Each JSON column is encoded only when its field is set; a null field skips encoding
            // and binds NULL through bindText.
            bindText(statement, 13, entity.googleLink?.let { json.encodeToString(GoogleLink.serializer(), it) })
            bindText(statement, 14, entity.yandexLink?.let { json.encodeToString(YandexLink.serializer(), it) })
            bindText(statement, 15, entity.discordLink?.let { json.encodeToString(DiscordLink.serializer(), it) })
            bindText(statement, 16, entity.badges?.let { json.encodeToString(ListSerializer(UserBadges.serializer()), it) })
            bindText(statement, 17, entity.subscriptions?.let { json.encodeToString(ListSerializer(Subscription.serializer()), it) })
            bindLong(statement, 18, entity.sub?.let { if (it) 1L else 0L })
        }
    }

    /**
     * Maps a null value to SQL NULL, because SQLiteStatement.bindText takes a non-null String.
     */
    private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    /**
     * Uses the same null rule as bindText, for integer columns.
     */
    private fun bindLong(statement: SQLiteStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    override fun userFlow(): Flow<AuthUserInfo?> {
        val _sql = "SELECT * from auth_user_info_table LIMIT 1"
        return createFlow(__db, false, arrayOf("auth_user_info_table")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Looks the column up by name on every call, and getColumnIndexOrThrow fails if
                // the column is missing; a stored NULL comes back as null rather than as empty
                // text.
                fun text(name: String): String? {
                    val index = getColumnIndexOrThrow(_stmt, name)
                    return if (_stmt.isNull(index)) null else _stmt.getText(index)
                }
                // Reads a nullable integer, which callers narrow with toInt() or turn into a
                // Boolean.
                fun number(name: String): Long? {
                    val index = getColumnIndexOrThrow(_stmt, name)
                    return if (_stmt.isNull(index)) null else _stmt.getLong(index)
                }
                // Arguments follow AuthUserInfo's constructor order by position, mirroring the
                // bind order; a JSON column that fails to parse throws inside the Flow.
                if (_stmt.step()) {
                    AuthUserInfo(
                        text("id")!!,
                        text("createdDate"),
                        text("username"),
                        text("email"),
                        text("status"),
                        number("sex")?.toInt(),
                        number("coins")?.toInt(),
                        text("emoji"),
                        number("level")?.toInt(),
                        number("exp")?.toInt(),
                        number("su")?.let { it != 0L },
                        text("tg"),
                        text("googleLink")?.let { json.decodeFromString(GoogleLink.serializer(), it) },
                        text("yandexLink")?.let { json.decodeFromString(YandexLink.serializer(), it) },
                        text("discordLink")?.let { json.decodeFromString(DiscordLink.serializer(), it) },
                        text("badges")?.let { json.decodeFromString(ListSerializer(UserBadges.serializer()), it) },
                        text("subscriptions")?.let { json.decodeFromString(ListSerializer(Subscription.serializer()), it) },
                        number("sub")?.let { it != 0L }
                    )
                } else {
                    null
                }
            } finally {
                // Closed in finally so that a decoding failure still releases the statement.
                _stmt.close()
            }
        }
    }

    override suspend fun saveUser(user: AuthUserInfo): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfAuthUserInfo.insert(_connection, user)
    }

    override suspend fun deleteUser() {
        val _sql = "DELETE FROM auth_user_info_table"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }
}
