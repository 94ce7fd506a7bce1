/*
 * Its serializer method always returns the shared GetMyAnimeRateSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class ScheduleSerializer {
    public final KSerializer serializer() {
        return GetMyAnimeRateSerializer.INSTANCE;
    }
}
