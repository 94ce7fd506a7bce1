package anime.models;

import app.codec.ObjectCodec;

public final class ScheduleSerializer {
    public final ObjectCodec serializer() {
        // Returns the shared GetMyAnimeRateSerializer instance.
        return GetMyAnimeRateSerializer.INSTANCE;
    }
}
