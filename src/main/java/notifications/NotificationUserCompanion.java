package notifications;

import app.codec.ObjectCodec;

/**
 * Gives the single shared serializer instance.
 */
public final class NotificationUserCompanion {
    public final ObjectCodec serializer() {
        return NotificationUserSerializer.INSTANCE;
    }
}
