/*
 * Gives fixed answers for four interfaces at once. As a sample stream it is always ready, never
 * reports an error, skips nothing, and answers each read by setting the buffer flags to 4 and
 * returning -4. As a chunk iterator it is empty, so next returns false and both time getters
 * throw. resolve always returns null. zza picks a value getter by kind, its only state.
 */
package perf.logging;

import chunks.ChunkIterator;

import decoder.DecoderInputBuffer;

import media.SampleStream;

import support.FlagRegistry;
import support.FormatHolder;
import support.Resolver;
import support.ValueSupplier;

import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.measurement.zzrd;
import com.google.android.gms.internal.measurement.zzrj;
import com.google.android.gms.internal.measurement.zzrm;
import com.google.android.gms.internal.measurement.zzrp;

import java.util.List;
import java.util.NoSuchElementException;

public final class FallbackSource implements SampleStream, ChunkIterator, Resolver, ValueSupplier {

  /**
   * One shared instance, created with kind 0 by PerfLogger under a lock on this class; nothing
   * here assigns it.
   */
  public static FallbackSource instance;

  @Override
  public void maybeThrowError() {
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public long getChunkStartTimeUs() {
    // There is never a current chunk, because next never advances, so both time getters always
    // throw.
    throw new NoSuchElementException();
  }

  @Override
  public long getChunkEndTimeUs() {
    throw new NoSuchElementException();
  }

  @Override
  public boolean next() {
    return false;
  }

  @Override
  public int skipData(long position) {
    return 0;
  }

  @Override
  public String resolve(String first, String second) {
    return null;
  }

  @Override
  public int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int readFlags) {
    // Neither formatHolder nor readFlags is read, and the buffer's flags are replaced, not
    // combined.
    decoderInputBuffer.flags = 4;
    return -4;
  }

  @Override
  public final Object zza() {
    // most cases read FlagRegistry.entries before fetching their value
    switch (this.kind) {
      // Reading FlagRegistry.entries forces that class to be initialized before the getter runs;
      // the local itself is never used.
      case 6: {
        List flags = FlagRegistry.entries;
        // The int cast boxes the result as an Integer, as in kinds 10, 14, 20, 21 and 25; the
        // other kinds box whatever their getter returns.
        return (int) zzpb.zzab();
      }
      case 7: {
        List flags = FlagRegistry.entries;
        return zzrp.zzc();
      }
      case 8: {
        List flags = FlagRegistry.entries;
        return zzpn.zzc();
      }
      case 9: {
        List flags = FlagRegistry.entries;
        return zzrd.zzc();
      }
      case 10: {
        List flags = FlagRegistry.entries;
        return (int) zzpb.zzS();
      }
      case 11: {
        List flags = FlagRegistry.entries;
        return zzrj.zzg();
      }
      case 12: {
        List flags = FlagRegistry.entries;
        return zzrj.zzb();
      }
      case 13: {
        List flags = FlagRegistry.entries;
        return zzqr.zzh();
      }
      case 14: {
        List flags = FlagRegistry.entries;
        return (int) zzpb.zzW();
      }
      case 15: {
        List flags = FlagRegistry.entries;
        return zzqu.zzb();
      }
      case 16: {
        List flags = FlagRegistry.entries;
        return zzrm.zzb();
      }
      case 17: {
        List flags = FlagRegistry.entries;
        return zzpb.zza();
      }
      // Kinds 18 and 19 skip the FlagRegistry read.
      case 18:
        return zzpz.zzb();
      case 19:
        return zzov.zzc();
      case 20: {
        List flags = FlagRegistry.entries;
        return (int) zzpb.zzY();
      }
      case 21: {
        List flags = FlagRegistry.entries;
        return (int) zzpb.zzaa();
      }
      case 22: {
        List flags = FlagRegistry.entries;
        return zzpb.zzaj();
      }
      case 23: {
        List flags = FlagRegistry.entries;
        return zzpb.zzb();
      }
      case 24: {
        List flags = FlagRegistry.entries;
        return zzpb.zzz();
      }
      case 25: {
        List flags = FlagRegistry.entries;
        return (int) zzpb.zzA();
      }
      case 26: {
        List flags = FlagRegistry.entries;
        return zzpb.zzG();
      }
      case 27: {
        List flags = FlagRegistry.entries;
        return zzpb.zzt();
      }
      case 28: {
        List flags = FlagRegistry.entries;
        return zzqr.zzg();
      }
      // Any kind outside 6 to 28, including the 0 that PerfLogger uses, ends here and returns
      // zzpb.zze().
      default: {
        List flags = FlagRegistry.entries;
        return zzpb.zze();
      }
    }

  }

  /**
   * Set once by the constructor, it is the only input to zza.
   */
  public final int kind;

  public FallbackSource(int value) {
    this.kind = value;
  }
}
