/*
 * Shared kotlinx Json built from Json.Default that ignores unknown keys instead of failing to
 * decode.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class AppJson {
    public static final Json json;

    static {
        json = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
    }
}
