package notifications;

import app.codec.ObjectCodec;

/**
 * Gives the single shared serializer instance.
 */
public final class NotificationContentCompanion {
    public final ObjectCodec serializer() {
        return NotificationContentSerializer.INSTANCE;
    }
}
