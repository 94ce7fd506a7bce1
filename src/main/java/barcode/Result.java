/*
 * Holds a decoded barcode: its text, raw bytes, located points and format. An optional metadata
 * map starts null; it is created on the first putMetadata or adopted from putAllMetadata.
 */
package barcode;

import java.util.EnumMap;

public final class Result {
    public final BarcodeFormat format;
    public EnumMap<ResultMetadataType,Object> metadata;
    public ResultPoint[] resultPoints;
    public final byte[] rawBytes;
    public final String text;

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        this(text, rawBytes, resultPoints, format, 0);
    }

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format, int timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.metadata = null;
    }

    @Override
    public final String toString() {
        return this.text;
    }

    public final void putAllMetadata(EnumMap<ResultMetadataType, Object> metadata) {
        // A null map is ignored and leaves existing metadata as it is.
        if (metadata != null) {
            if (this.metadata == null) {
                // The first map given is kept by reference, not copied, so later putMetadata calls
                // also write into the caller's map.
                this.metadata = metadata;
            } else {
                this.metadata.putAll(metadata);
            }
        }
    }

    public final void putMetadata(ResultMetadataType type, Object value) {
        // The map is created lazily, so metadata stays null until something is stored.
        if (this.metadata == null) {
            this.metadata = new EnumMap(ResultMetadataType.class);
        }
        this.metadata.put(type, value);
    }
}
