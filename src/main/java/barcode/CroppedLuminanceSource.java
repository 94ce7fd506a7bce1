/*
 * Exposes the top-left width×height region of a row-major, one-byte-per-pixel luminance buffer
 * whose full size is dataWidth×dataHeight. getMatrix returns the buffer itself when the region
 * covers all of it. It makes one bulk copy when the rows are full width, and otherwise copies row
 * by row. getRow copies a single row into a caller-supplied or new array.
 */
package barcode;

import imaging.LuminanceBase;

import text.Strings;

public final class CroppedLuminanceSource extends LuminanceBase {
    public final int dataHeight;
    public final byte[] byteData;
    public final int dataWidth;

    public CroppedLuminanceSource(byte[] byteData, int dataWidth, int dataHeight, int width, int height) {
        super(width, height, 1, (byte) 0);
        if (width > dataWidth || height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.byteData = byteData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
    }

    @Override
    public final byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        if (width == this.dataWidth && height == this.dataHeight) {
            // This is the caller's array, not a copy, so writing to the result changes byteData.
            return this.byteData;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        byte[] yuv = this.byteData;
        int inputOffset = 0;
        // Full-width rows are contiguous, so the first width*height bytes are exactly the region
        // even when dataHeight is larger.
        if (width == this.dataWidth) {
            System.arraycopy(yuv, 0, matrix, 0, area);
            return matrix;
        }
        // Example: dataWidth 640, width 320, height 2 copies source bytes 0–319 and 640–959 to
        // matrix offsets 0 and 320.
        for (int y = 0; y < height; y++) {
            System.arraycopy(yuv, inputOffset, matrix, y * width, width);
            inputOffset += this.dataWidth;
        }
        return matrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= this.height) {
            throw new IllegalArgumentException(Strings.appendInt(y, "Requested row is outside the image: "));
        }
        int width = this.width;
        // The supplied row is reused only if long enough; bytes past width in a longer row are
        // left untouched.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(this.byteData, (this.dataWidth * y) + 0, row, 0, width);
        return row;
    }
}
