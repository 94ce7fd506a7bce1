/*
 * Packs many small callback implementations into one class, with the kind field choosing the
 * behaviour wherever a method switches on it. apply, read, createExtractors and create each branch
 * on kind. Every other method behaves the same for all kinds. apply either converts media or
 * platform objects, or reads transport contexts from a database. read parses crash-report JSON
 * objects into LibraryInfo or FrameInfo. create builds framework components or a VersionPublisher
 * backed by a lazily created shared VersionRegistry. A caller must pick the kind that matches the
 * interface and argument it will use, because mismatched arguments fail on their casts.
 */
package app.component;

import tracks.TrackSource;

import components.ComponentContainer;

import extract.ExtractorFactory;
import extract.Handler;
import extract.PlayerListener;

import items.ToggleItem;

import downloads.DownloadItemContent;

import lists.DefaultSettings;
import lists.Format;
import lists.ListUtils;
import lists.Resolver;

import hub.HubItemContent;

import session.Session;

import sinks.Sink;

import lifecycle.Shutdowner;

import platform.PlaybackItem;
import platform.VersionEntry;
import platform.VersionPublisher;
import platform.VersionRegistry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SubscriptionManager;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import playback.NamedValue;
import playback.PlayerEventListener;

import media.ExtractorDefaults;
import media.TimedSample;

import reports.ReportBuilder;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.B0_2;
import io.appmetrica.analytics.impl.Vd_2;
import io.appmetrica.analytics.impl.Xk;
import io.appmetrica.analytics.impl.ee_2;
import io.appmetrica.analytics.impl.ll;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import common.Callback;
import common.Clock;
import common.Loader;

import crash.FrameInfo;
import crash.LibraryInfo;

import errors.ErrorCause;
import errors.PlayerError;

import formats.ReaderFactory;
import formats.SegmentExtractor;

import observers.StateEvent;
import observers.StateObserver;

import registry.ComponentKey;
import registry.InstanceFactory;

import json.JsonObjectReader;
import json.JsonSupport;

import transport.PriorityMapping;

import strings.ComposableLambdaKt;

import parsing.ParserFactory;

public final class ComponentHost implements ToggleItem, InstanceFactory, Loader, Continuation, PlayerListener, DownloadItemContent, Session, PlaybackItem, Sink, Shutdowner, StateObserver, OnFailureListener, Handler, ee_2, FunctionWithThrowable, JsonObjectReader, Callback {
    // Selects which behaviour this instance provides.
    public final int kind;

    public ComponentHost(int i) {
        this.kind = i;
    }

    /**
     * Ignores kind and requests an orderly shutdown, so tasks already submitted still run but new
     * ones are rejected.
     */
    @Override
    public final void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public final Object apply(Object obj) {
        // Handles kinds 2, 13, 20 and 21 explicitly; every other kind takes the default branch.
        switch (this.kind) {
            case 2:
                // Maps each track group through a CallbackHost of kind 2, then copies the
                // transformed list with Resolver.copyOf.
                return Resolver.copyOf(ListUtils.transform(((TrackSource) obj).getTrackGroups().groups, new CallbackHost(2)));
            case 13:
                // The join keeps only transport contexts referenced by at least one event, and
                // distinct removes the duplicates that several events on one context would
                // produce; columns are read by position, so changing the select list means
                // changing the getString and getInt indexes below.
                Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        ReportBuilder reportBuilder = HubItemContent.builder();
                        reportBuilder.setBackendName(cursor.getString(1));
                        // The stored integer priority is turned back into a priority value through
                        // PriorityMapping.fromValue.
                        reportBuilder.priority = PriorityMapping.fromValue(cursor.getInt(2));
                        String string = cursor.getString(3);
                        // Extras are stored as Base64 text; a null column stays null instead of
                        // decoding to an empty array.
                        reportBuilder.extras = string == null ? null : Base64.decode(string, 0);
                        list.add(reportBuilder.build());
                    }
                    return list;
                } finally {
                    // Closing in finally releases the cursor even when building a report throws
                    // midway.
                    cursor.close();
                }
            case 20:
                NamedValue namedValue = (NamedValue) obj;
                // Example: a name of "codec" with a value of "x" gives "codec: x".
                return namedValue.name + ": " + namedValue.value;
            case 21:
                long timeUs = ((TimedSample) obj).timeUs;
                // An unset time is reported as zero.
                return timeUs == -9223372036854775807L ? 0L : timeUs;
            default:
                // Any kind not listed above casts its argument to SubscriptionManager, so passing
                // another type here fails with ClassCastException.
                return ll.b((SubscriptionManager) obj);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Shared by both branches: it holds "libraryName" for kind 24 and "name" for every other
        // kind.
        String name = null;
        switch (this.kind) {
            case 24:
                jsonReader.beginObject();
                String arch = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    // Throws NullPointerException at once if nextName returned null, before the
                    // string switch.
                    key.getClass();
                    switch (key) {
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "libraryName":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            // Unknown keys are skipped, so extra fields in the JSON don't stop
                            // parsing.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // All three fields are required. Otherwise each missing one is appended with a
                // leading space, so an object holding only "arch" reports " libraryName buildId".
                if (arch != null && name != null && buildId != null) {
                    return new LibraryInfo(arch, name, buildId);
                }
                StringBuilder missing = new StringBuilder();
                if (arch == null) {
                    missing.append(" arch");
                }
                if (name == null) {
                    missing.append(" libraryName");
                }
                if (buildId == null) {
                    missing.append(" buildId");
                }
                throw new IllegalStateException(ComposableLambdaKt.concat("Missing required properties:", missing));
            default:
                jsonReader.beginObject();
                // Bit 1 records that "importance" was seen, because an int has no null; an
                // explicit importance of 0 is therefore still distinguishable from an absent one.
                byte setFlags = 0;
                int importance = 0;
                List frames = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "importance":
                            importance = jsonReader.nextInt();
                            setFlags = (byte) (setFlags | 1);
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "frames":
                            // Frames are read as a JSON array, with a CallbackHost of kind 25
                            // reading each element.
                            frames = JsonSupport.readArray(jsonReader, new CallbackHost(25));
                            if (frames == null) {
                                throw new NullPointerException("Null frames");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // setFlags can only be 0 or 1 here, so == 1 means importance was present. Example:
                // an object with name and frames but no importance reports " importance".
                if (setFlags == 1 && name != null && frames != null) {
                    return new FrameInfo(importance, name, frames);
                }
                StringBuilder missingProperties = new StringBuilder();
                if (name == null) {
                    missingProperties.append(" name");
                }
                if ((setFlags & 1) == 0) {
                    missingProperties.append(" importance");
                }
                if (frames == null) {
                    missingProperties.append(" frames");
                }
                throw new IllegalStateException(ComposableLambdaKt.concat("Missing required properties:", missingProperties));
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Calls the static isAvailable through reflection; Boolean.TRUE.equals also treats a null
        // result as not available.
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))) {
            // Returns the extractor's constructor that takes one int, so callers must supply that
            // argument when instantiating.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ExtractorFactory.class).getConstructor(Integer.TYPE);
        }
        // Callers must handle null, which signals that the native library is not available.
        return null;
    }

    @Override
    public final Xk a(B0_2 input) {
        return Vd_2.b(input);
    }

    @Override
    public final ExtractorFactory[] createExtractors() {
        // Kind 19 yields a PacketExtractor, kind 28 a ChunkExtractor, and any other kind a
        // SegmentExtractor built from shared defaults; each call returns a new single-element
        // array.
        switch (this.kind) {
            case 19:
                return new ExtractorFactory[]{new containers.PacketExtractor()};
            case 28:
                return new ExtractorFactory[]{new formats.ChunkExtractor()};
            default:
                ParserFactory parserFactory = ExtractorDefaults.parserFactory;
                // A new clock starting at 0 is created per call, so extractors from separate calls
                // don't share timing state.
                Clock clock = new Clock(0L);
                Format format = Resolver.EMPTY;
                DefaultSettings defaultSettings = DefaultSettings.DEFAULT;
                ReaderFactory readerFactory = new ReaderFactory(0, defaultSettings);
                return new ExtractorFactory[]{new SegmentExtractor(1, 1, parserFactory, clock, readerFactory)};
        }
    }

    @Override
    public final String extractVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Reports the minimum SDK level as decimal text, or an empty string when the context has
        // no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final boolean test(Object obj) {
        // Rejects empty strings; a null argument throws NullPointerException instead of returning
        // false.
        return !((String) obj).isEmpty();
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The default label sits in the middle, but Java matches the explicit cases 3, 7, 12 and
        // 14 first wherever they appear, so default only covers the remaining kinds.
        switch (this.kind) {
            case 3:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 7:
                return FirebasePerfRegistrar.a(componentContainer);
            default:
                // Returns the scheduled executor held by the registrar's lazy holder, so repeated
                // calls share that executor.
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 12:
                return AbtRegistrar.a(componentContainer);
            case 14:
                // Gathers every registered VersionEntry component into one set for the publisher.
                Set set = componentContainer.setOf(ComponentKey.of(VersionEntry.class));
                VersionRegistry registry = VersionRegistry.instance;
                // Double-checked creation: the unlocked read skips locking once the registry
                // exists, and the second read under the class lock stops two racing threads from
                // each creating a registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new VersionPublisher(set, registry);
        }
    }

    /**
     * Ignores state changes; the two empty overrides below likewise discard exceptions and state
     * events.
     */
    @Override
    public final void onStateChanged(boolean z) {
    }

    @Override
    public final void handleException(Exception exc) {
    }

    /**
     * Ignores kind and reports a release-timeout PlayerError to the listener passed in, with fixed
     * codes 2 and 1003.
     */
    @Override
    public final void invoke(Object obj) {
        PlayerEventListener playerEventListener = (PlayerEventListener) obj;
        ErrorCause errorCause = new ErrorCause("Player release timed out.");
        playerEventListener.onPlayerError(new PlayerError(2, errorCause, 1003));
    }

    @Override
    public final void onUpdate(StateEvent stateEvent) {
    }

    @Override
    public final void onFailure(Exception exc) {
        // The failure is only logged and not rethrown, so callers see no further error.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    @Override
    public final Object then(Task task) {
        // Ignores the finished task and always yields -1, boxed as an Integer.
        return -1;
    }
}
