/*
 * Implements NotificationDao on Room's connection API, with each call preparing its own SQL
 * statement and the notification list stored as one JSON text column. Writes go through an INSERT
 * OR REPLACE adapter keyed by id. Reads come through a Flow that Room runs again whenever
 * user_notifications_table changes, and deletes empty the table. The same Json instance encodes on
 * write and decodes on read, so both sides share its settings.
 */
package users

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import entities.UserNotifications
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import notifications.NotificationContent

/**
 * NotificationDao over the user database's connections, written the way Room generates it; the
 * list is stored as JSON text.
 */
class NotificationDao_Impl(private val __db: RoomDatabase) : NotificationDao {
    /**
     * Ignores keys it does not know when decoding, so stored items that carry extra fields still
     * load.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val __insertAdapterOfUserNotifications: EntityInsertAdapter<UserNotifications> = object : EntityInsertAdapter<UserNotifications>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_notifications_table` (`id`,`content`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: UserNotifications) {
            statement.bindLong(1, entity.id.toLong())
            // Binds the whole list as one JSON array string, so an empty list is stored as an
            // empty JSON array and not as NULL.
            statement.bindText(2, json.encodeToString(ListSerializer(NotificationContent.serializer()), entity.content))
        }
    }

    override fun getAll(): Flow<UserNotifications?> {
        val _sql = "SELECT * from user_notifications_table LIMIT 1"
        return createFlow(__db, false, arrayOf("user_notifications_table")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _id = getColumnIndexOrThrow(_stmt, "id")
                val _content = getColumnIndexOrThrow(_stmt, "content")
                // Only the first row is read; on an empty table step() returns false and the Flow
                // emits null.
                if (_stmt.step()) {
                    UserNotifications(
                        _stmt.getLong(_id).toInt(),
                        json.decodeFromString(ListSerializer(NotificationContent.serializer()), _stmt.getText(_content))
                    )
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement even when decoding throws.
                _stmt.close()
            }
        }
    }

    override suspend fun upsert(notifications: UserNotifications): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUserNotifications.insert(_connection, notifications)
    }

    override suspend fun deleteAll() {
        val _sql = "DELETE FROM user_notifications_table"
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
