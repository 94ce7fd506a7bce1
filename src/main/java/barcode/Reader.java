/*
 * Decoder contract: turn a BinaryBitmap and EnumMap hints into a Result, or throw a checked
 * exception.
 */
package barcode;

import java.util.EnumMap;

public interface Reader {
    Result decode(BinaryBitmap image, EnumMap hints) throws ChecksumException, FormatException, NotFoundException;

    void reset();
}
