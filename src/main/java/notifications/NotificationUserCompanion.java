/*
 * Supplies the NotificationUserSerializer singleton as this type's serializer.
 */
package notifications;

import kotlinx.serialization.KSerializer;

public final class NotificationUserCompanion {
    public final KSerializer serializer() {
        return NotificationUserSerializer.INSTANCE;
    }
}
