/*
 * Supplies the NotificationContentSerializer singleton as this type's serializer.
 */
package notifications;

import kotlinx.serialization.KSerializer;

public final class NotificationContentCompanion {
    public final KSerializer serializer() {
        return NotificationContentSerializer.INSTANCE;
    }
}
