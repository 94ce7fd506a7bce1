package entities

import notifications.NotificationContent

/**
 * The notification list kept in user_notifications_table, stored as JSON text in content.
 */
data class UserNotifications(val id: Int, val content: List<NotificationContent>)
