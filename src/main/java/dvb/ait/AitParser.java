/*
 * Decodes a buffer into an F_2 list of entries, using the kind chosen at construction. Kind 0
 * needs the first byte to be 116. It then walks each application record, collects a prefix from
 * descriptor tag 2 and a suffix from tag 21, and adds an AitEntry with their concatenation. It
 * returns null if the first byte differs or no record has both parts. Any other kind wraps one
 * V2.a_2 from readEntry.
 */
package dvb.ait;

import K2.K_2;

import Z3.u_2;

import h2.E_2;
import h2.F_2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import k2.p_2;

public final class AitParser extends u_2 {
  public final int kind;

  public AitParser(int paramInt) {
    super();
    this.kind = paramInt;
  }
  
  /**
   * readEntry reads two strings, and getClass throws if either is null. It then reads two longs
   * and copies data.a from index b up to c as the last field.
   */
  public static V2.a_2 readEntry(final p_2 data) {
    final String string = data.o();
    string.getClass();
    final String string2 = data.o();
    string2.getClass();
    final long long1 = data.n();
    final long long2 = data.n();
    final byte[] copy = Arrays.copyOfRange(data.a, data.b, data.c);
    return new V2.a_2(string, string2, long1, long2, copy);
  }
  
  @Override
  public final F_2 r(final T2.a_2 inputBuffer, final ByteBuffer byteBuffer) {
    switch (this.kind) {

      case 0: {
        // The relative get advances the buffer, but the bit reader below is built over the whole
        // backing array from its start.
        if (byteBuffer.get() != 116) {
            break;
        }
        final byte[] array = byteBuffer.array();
        final int limit = byteBuffer.limit();
        final K_2 bits = new K_2(array, limit);
        bits.t(12);
        // The end bound is the 12-bit value plus the current offset, minus 4.
        final int sectionEnd = bits.i(12) + bits.f() - 4;
        bits.t(44);
        bits.u(bits.i(12));
        bits.t(16);
        final ArrayList<E_2> list = new ArrayList<>();
        while (bits.f() < sectionEnd) {
          bits.t(48);
          final int controlCode = bits.i(8);
          bits.t(4);
          final int descriptorsLength = bits.i(12);
          final int descriptorsEnd = descriptorsLength + bits.f();
          // Both parts reset for each application record. A record missing either part is skipped
          // at the continue below.
          String urlPrefix = null;
          String urlSuffix = null;
          while (bits.f() < descriptorsEnd) {
            final int tag = bits.i(8);
            final int length = bits.i(8);
            final int descriptorEnd = bits.f() + length;
            if (tag == 2) {
              final int typeId = bits.i(16);
              bits.t(8);
              // Only a type id of 3 yields a prefix. When the loop repeats, the last prefix read
              // wins.
              if (typeId == 3) {
                while (bits.f() < descriptorEnd) {
                  final int prefixLength = bits.i(8);
                  final Charset us_ASCII = StandardCharsets.US_ASCII;
                  final byte[] prefixBytes = new byte[prefixLength];
                  bits.l(prefixLength, prefixBytes);
                  urlPrefix = new String(prefixBytes, us_ASCII);
                  final int skipCount = bits.i(8);
                  for (int skipped = 0; skipped < skipCount; skipped++) {
                    bits.u(bits.i(8));
                  }
                }
              }
            }
            else
            	if (tag == 21) {
            		final Charset us_ASCII2 = StandardCharsets.US_ASCII;
            		final byte[] suffixBytes = new byte[length];
            		bits.l(length, suffixBytes);
            		// A repeated tag 21 overwrites the earlier suffix.
            		urlSuffix = new String(suffixBytes, us_ASCII2);
            	}
            // The reader is repositioned from the precomputed end after each descriptor, so tags
            // other than 2 and 21 are passed over.
            bits.q(descriptorEnd * 8);
        }
          bits.q(descriptorsEnd * 8);
          if (urlPrefix == null || urlSuffix == null) {
        	  continue;
          }
          // A prefix "ab" and suffix "cd" give the url "abcd".
          final String concat = urlPrefix.concat(urlSuffix);
          list.add(new AitEntry(controlCode, concat));
      }
        if (!list.isEmpty()) {
        	return new F_2(list);
        }
        return null;
        
    }
      default: {
    	// The reader covers the backing array up to the buffer's limit and ignores the kind-0 byte
    	// check.
    	return new F_2(new E_2[] { readEntry(new p_2(byteBuffer.array(), byteBuffer.limit())) });
      }
    }
	return null;
  }
}
