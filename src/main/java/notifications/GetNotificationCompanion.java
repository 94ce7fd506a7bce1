package notifications;

import app.codec.ObjectCodec;

/**
 * Gives the single shared serializer instance.
 */
public final class GetNotificationCompanion {
    public final ObjectCodec serializer() {
        return GetNotificationSerializer.INSTANCE;
    }
}
