/*
 * Packs many small callback implementations into one class, with the kind field choosing the
 * behaviour wherever a method switches on it. apply is the largest path: depending on kind it
 * reads sample times, serializes a protobuf message, rebuilds a Caption with its spans from a
 * Bundle, or encodes a crash report to UTF-8 JSON bytes. read parses crash-report JSON objects
 * into FileEntry or BinaryImage values, tracking required fields so it can name the ones that are
 * missing. create and createExtractors pick executors, session components or media extractors by
 * kind, while the remaining overrides give fixed answers such as always true, no page limit or an
 * immediate null result. Callers must pair each kind with the argument type it casts to.
 */
package app.component;

import tracks.TrackHolder;

import components.ComponentContainer;

import extract.ExtractorFactory;
import extract.Handler;
import extract.PlayerListener;

import items.ToggleItem;

import mapping.Transformer;

import session.SessionSource;

import sinks.Sink;

import surface.SurfaceListener;

import platform.PlaybackItem;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.google.protobuf.f_2;
import com.google.protobuf.p_2;

import app.pager.PageLimit;
import app.pager.PagerState;

import playback.PlayerEventListener;

import strings.ComposableLambdaKt;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.G2_2;
import io.appmetrica.analytics.impl.cn;
import io.appmetrica.analytics.impl.qo;
import io.appmetrica.analytics.impl.to;

import cues.Caption;
import cues.HorizontalSpan;
import cues.MarkSpan;
import cues.SpanKeys;
import cues.TaggedSpan;
import cues.VoiceSpan;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import common.Callback;
import common.Loader;

import crash.BinaryImage;
import crash.CrashReport;
import crash.FileEntry;

import org.json.JSONObject;

import downloads.DownloadFilter;

import binding.ValueProvider;

import registry.InstanceFactory;
import registry.LazyValue;

import executors.ImmediateExecutor;

import media.TimedSample;

import proto.ProtoMessage;

import stream.StreamInfo;

import json.JsonObjectReader;
import json.JsonSupport;

import serial.CrashSerializer;

import nodes.Node;

import analytics.StatsListener;

import settings.FetchResult;

public final class ProviderHost implements Loader, ToggleItem, ValueProvider, PlayerListener, Transformer, Handler, SessionSource, PlaybackItem, Sink, SurfaceListener, DownloadFilter, SuccessContinuation, InstanceFactory, PageLimit, FunctionWithThrowable, to, JsonObjectReader, Callback {
    // Selects which behaviour this instance provides.
    public final int kind;

    public ProviderHost(int i) {
        this.kind = i;
    }

    /**
     * Only dereferences the track, so a null track throws NullPointerException; nothing else
     * happens.
     */
    @Override
    public final void accept(Object obj) {
        ((TrackHolder) obj).track.getClass();
    }

    @Override
    public final boolean isSame(Node first, Node second) {
        // Equality between nodes is left entirely to Node.sameAs.
        return first.sameAs(second);
    }

    @Override
    public final JSONObject a(JSONObject first, JSONObject second) {
        return qo.a(first, second);
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Unlike the FLAC lookup in ComponentHost, no availability check runs first, so a missing
        // class surfaces as ClassNotFoundException to the caller.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ExtractorFactory.class).getConstructor(null);
    }

    @Override
    public final Object apply(Object obj) {
        // Handles kinds 3, 13, 17, 20, 21 and 22 explicitly; every other kind encodes a
        // CrashReport.
        switch (this.kind) {
            case 3:
                // Returns the raw time, boxed, without the mapping of the unset value to zero that
                // ComponentHost kind 21 applies.
                return ((TimedSample) obj).timeUs;
            case 13:
                p_2 message = (ProtoMessage) obj;
                try {
                    // The byte array is sized from the message's reported size and wrapped by the
                    // output; any difference from output.f after writing raises
                    // IllegalStateException.
                    int serializedSize = message.h(null);
                    byte[] bytes = new byte[serializedSize];
                    f_2 output = new f_2(bytes, serializedSize);
                    message.i(output);
                    if (serializedSize - output.f != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bytes;
                } catch (IOException e) {
                    // IOException is checked, so it is rethrown unchecked with the message class
                    // named, to fit the apply signature.
                    throw new RuntimeException("Serializing " + ProtoMessage.class.getName() + " to a byte array threw an IOException (should never happen).", e);
                }
            case 17:
                // Pass-through cast: a StreamInfo comes back unchanged, and any other type throws
                // ClassCastException.
                return (StreamInfo) obj;
            case 20:
                // Rebuilds a Caption from a Bundle, treating every key as optional and giving
                // absent ones fixed defaults.
                Bundle bundle = (Bundle) obj;
                CharSequence charSequence = bundle.getCharSequence(Caption.KEY_TEXT);
                // Without text, any stored spans are ignored and the caption text stays null.
                if (charSequence != null) {
                    ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(Caption.KEY_SPANS);
                    if (parcelableArrayList != null) {
                        // Spans are attached to a SpannableString copy, which then replaces the
                        // plain text used for the caption.
                        SpannableString spannableString = SpannableString.valueOf(charSequence);
                        charSequence = spannableString;
                        for (Bundle spanBundle : parcelableArrayList) {
                            int start = spanBundle.getInt(SpanKeys.START);
                            int end = spanBundle.getInt(SpanKeys.END);
                            int flags = spanBundle.getInt(SpanKeys.FLAGS);
                            // A missing type defaults to -1, which matches none of the branches
                            // below, so such a span is skipped.
                            int type = spanBundle.getInt(SpanKeys.TYPE, -1);
                            Bundle params = spanBundle.getBundle(SpanKeys.PARAMS);
                            // Type 1 builds a TaggedSpan, 2 a MarkSpan, 3 a HorizontalSpan and 4 a
                            // VoiceSpan; any other type adds nothing.
                            if (type != 1) {
                                if (type != 2) {
                                    if (type != 3) {
                                        if (type == 4) {
                                            // Types 1, 2 and 4 need the params bundle and throw
                                            // NullPointerException without it; type 3 does not
                                            // read params.
                                            params.getClass();
                                            // A voice span without a name throws instead of
                                            // getting an empty one.
                                            String voiceName = Objects.requireNonNull(params.getString(VoiceSpan.KEY_NAME));
                                            spannableString.setSpan(new VoiceSpan(voiceName), start, end, flags);
                                        }
                                    } else {
                                        spannableString.setSpan(new HorizontalSpan(), start, end, flags);
                                    }
                                } else {
                                    params.getClass();
                                    int shape = params.getInt(MarkSpan.KEY_SHAPE);
                                    int fill = params.getInt(MarkSpan.KEY_FILL);
                                    int markPosition = params.getInt(MarkSpan.KEY_POSITION);
                                    spannableString.setSpan(new MarkSpan(shape, fill, markPosition), start, end, flags);
                                }
                            } else {
                                params.getClass();
                                String tag = Objects.requireNonNull(params.getString(TaggedSpan.KEY_TAG));
                                spannableString.setSpan(new TaggedSpan(tag, params.getInt(TaggedSpan.KEY_POSITION)), start, end, flags);
                            }
                        }
                    }
                } else {
                    charSequence = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT);
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Caption.KEY_ROW_ALIGNMENT);
                // A parcelled bitmap wins; otherwise raw bytes are decoded, and BitmapFactory
                // returns null for bytes it can't decode, leaving the caption without a bitmap.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.KEY_BITMAP);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(Caption.KEY_BITMAP_BYTES);
                    bitmap = byteArray != null ? BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length) : null;
                }
                // Line and line type are only read as a pair.
                float line = bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE) ? bundle.getFloat(Caption.KEY_LINE) : -3.4028235E38f;
                // Absent numeric keys fall back to fixed defaults: Integer.MIN_VALUE for ints and
                // -3.4028235E38f for floats, here and in the fields below.
                int lineType = bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE) ? bundle.getInt(Caption.KEY_LINE_TYPE) : Integer.MIN_VALUE;
                int lineAnchor = bundle.containsKey(Caption.KEY_LINE_ANCHOR) ? bundle.getInt(Caption.KEY_LINE_ANCHOR) : Integer.MIN_VALUE;
                float position = bundle.containsKey(Caption.KEY_POSITION) ? bundle.getFloat(Caption.KEY_POSITION) : -3.4028235E38f;
                int positionAnchor = bundle.containsKey(Caption.KEY_POSITION_ANCHOR) ? bundle.getInt(Caption.KEY_POSITION_ANCHOR) : Integer.MIN_VALUE;
                // Text size and its type are only read as a pair.
                int textSizeType = bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE) ? bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE) : Integer.MIN_VALUE;
                float textSize = bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE) ? bundle.getFloat(Caption.KEY_TEXT_SIZE) : -3.4028235E38f;
                float size = bundle.containsKey(Caption.KEY_SIZE) ? bundle.getFloat(Caption.KEY_SIZE) : -3.4028235E38f;
                float bitmapHeight = bundle.containsKey(Caption.KEY_BITMAP_HEIGHT) ? bundle.getFloat(Caption.KEY_BITMAP_HEIGHT) : -3.4028235E38f;
                boolean windowColorSet = bundle.containsKey(Caption.KEY_WINDOW_COLOR);
                // The colour value is read whenever its key exists, but the flag below can still
                // mark it unset. Example: colour present and the set flag false gives the stored
                // colour with windowColorSet false.
                int windowColor = windowColorSet ? bundle.getInt(Caption.KEY_WINDOW_COLOR) : -16777216;
                // windowColorSet ends true only when the colour key exists and the boolean flag is
                // stored as true.
                if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
                    windowColorSet = false;
                }
                int verticalType = bundle.containsKey(Caption.KEY_VERTICAL_TYPE) ? bundle.getInt(Caption.KEY_VERTICAL_TYPE) : Integer.MIN_VALUE;
                // Shear alone defaults to 0.0f, not to the float default used above.
                float shear = bundle.containsKey(Caption.KEY_SHEAR) ? bundle.getFloat(Caption.KEY_SHEAR) : 0.0f;
                // Argument order must match the Caption constructor exactly, as several adjacent
                // parameters share a type and a swap would compile without error.
                return new Caption(charSequence, alignment, alignment2, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shear);
            case 21:
                return G2_2.c((ActivityManager) obj);
            case 22:
                return cn.b((Activity) obj);
            default:
                CrashReport crashReport = (CrashReport) obj;
                // Touches the serializer singleton and throws if it is null; the JSON itself comes
                // from JsonSupport.ENCODER and is returned as UTF-8 bytes.
                CrashSerializer.INSTANCE.getClass();
                return JsonSupport.ENCODER.encode(crashReport).getBytes(Charset.forName("UTF-8"));
        }
    }

    /**
     * Kind 24 parses a FileEntry; any other kind parses a BinaryImage.
     */
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        String name = null;
        switch (this.kind) {
            case 24:
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    if (key.equals("filename")) {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (key.equals("contents")) {
                        // The contents arrive as Base64 text and are decoded to bytes before being
                        // checked.
                        contents = Base64.decode(jsonReader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Both fields are required; an object with only "filename" reports " contents".
                if (filename == null || contents == null) {
                    StringBuilder missing = new StringBuilder();
                    if (filename == null) {
                        missing.append(" filename");
                    }
                    if (contents == null) {
                        missing.append(" contents");
                    }
                    throw new IllegalStateException(ComposableLambdaKt.concat("Missing required properties:", missing));
                }
                return new FileEntry(filename, contents);
            default:
                jsonReader.beginObject();
                String uuid = null;
                long baseAddress = 0;
                long imageSize = 0;
                // Bit 1 marks baseAddress and bit 2 marks size, because longs have no null; both
                // must be present.
                byte setFlags = 0;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            setFlags = (byte) (setFlags | 1);
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "size":
                            imageSize = jsonReader.nextLong();
                            setFlags = (byte) (setFlags | 2);
                            break;
                        case "uuid":
                            String encodedUuid = jsonReader.nextString();
                            byte[] decodedUuid = Base64.decode(encodedUuid, 2);
                            // The uuid is Base64-decoded and read as text in CrashReport.CHARSET.
                            // It is optional, so the image may be built with a null uuid.
                            uuid = new String(decodedUuid, CrashReport.CHARSET);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // A value of 3 means both bits are set. Example: baseAddress and name without size
                // give flags 1 and report " size".
                if (setFlags == 3 && name != null) {
                    return new BinaryImage(baseAddress, imageSize, name, uuid);
                }
                StringBuilder missingProperties = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missingProperties.append(" baseAddress");
                }
                if ((setFlags & 2) == 0) {
                    missingProperties.append(" size");
                }
                if (name == null) {
                    missingProperties.append(" name");
                }
                throw new IllegalStateException(ComposableLambdaKt.concat("Missing required properties:", missingProperties));
        }
    }

    @Override
    public final ExtractorFactory[] createExtractors() {
        // Kind 8 yields a FrameExtractor and any other kind a StreamExtractor, each in a new
        // single-element array.
        switch (this.kind) {
            case 8:
                return new ExtractorFactory[]{new frames.FrameExtractor()};
            default:
                return new ExtractorFactory[]{new formats.StreamExtractor()};
        }
    }

    @Override
    public final String extractVersion(Context context) {
        // Features are checked in this order and the first match wins, so a device reporting both
        // television and watch is labelled "tv"; no match returns an empty string.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        return context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public final boolean test(Object obj) {
        // Accepts every input, including null.
        return true;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Kind 15 returns the registrar's shared scheduled executor, kind 16 the immediate
        // executor, and any other kind a sessions component built from the container.
        switch (this.kind) {
            case 15:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 16:
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return ImmediateExecutor.INSTANCE;
            default:
                return FirebaseSessionsRegistrar.b(componentContainer);
        }
    }

    @Override
    public final boolean isEnabled() {
        // Every instance reports itself as enabled, whatever its kind.
        return true;
    }

    @Override
    public final int maxCount() {
        int count = PagerState.count;
        // Every call returns Integer.MAX_VALUE, whatever PagerState.count holds.
        return Integer.MAX_VALUE;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 27 signals that the first frame was rendered; any other kind only null-checks the
        // StatsListener it receives.
        switch (this.kind) {
            case 27:
                ((PlayerEventListener) obj).onRenderedFirstFrame();
                break;
            default:
                ((StatsListener) obj).getClass();
                break;
        }
    }

    @Override
    public final Task then(Object obj) {
        FetchResult fetchResult = (FetchResult) obj;
        // Ignores the fetch result and returns a task that has already completed with a null
        // result, so continuations run without waiting.
        return Tasks.forResult(null);
    }
}
