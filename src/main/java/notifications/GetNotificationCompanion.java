/*
 * Supplies the GetNotificationSerializer singleton as this type's serializer.
 */
package notifications;

import kotlinx.serialization.KSerializer;

public final class GetNotificationCompanion {
    public final KSerializer serializer() {
        return GetNotificationSerializer.INSTANCE;
    }
}
