/*
 * Writes messages to logcat under one fixed tag, each method at its own level, but only while
 * enabled is true. enabled starts false and nothing here sets it, so every call is a no-op until a
 * caller sets the public field. Messages are formatted only when enabled, always with
 * Locale.ENGLISH, so output does not vary with the device locale.
 */
package perf.logging;

import android.util.Log;

import java.util.Locale;

/**
 * A Singleton used for logging internal Performance Monitoring messages to logcat.
 */
public final class PerfLogger {

  /**
   * volatile lets the unlocked null check in getInstance see a fully built object.
   */
  public static volatile PerfLogger instance = null;

  public final FallbackSource delegate;
  public boolean enabled;

  public PerfLogger() {
    FallbackSource source;
    // The lock on FallbackSource.class makes concurrent constructors share one FallbackSource
    // rather than each creating its own.
    synchronized (FallbackSource.class) {
      if (FallbackSource.instance == null) {
        FallbackSource.instance = new FallbackSource(0);
      }
      source = FallbackSource.instance;
    }
    this.delegate = source;
    this.enabled = false;
  }

  public static PerfLogger getInstance() {
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) {
          instance = new PerfLogger();
        }
      }
    }
    return instance;
  }


  public final void debug(String message) {
    if (enabled) {
      this.delegate.getClass();
      Log.d("FirebasePerformance", message);
    }
  }

  public final void debugFormat(String format, Object... args) {
    if (enabled) {
      // A format that does not match args throws from String.format, but only while logging is
      // enabled.
      String message = String.format(Locale.ENGLISH, format, args);
      this.delegate.getClass();
      Log.d("FirebasePerformance", message);
    }
  }


  public final void errorFormat(String format, Object... args) {
    if (enabled) {
      String message = String.format(Locale.ENGLISH, format, args);
      this.delegate.getClass();
      Log.e("FirebasePerformance", message);
    }
  }

  public final void infoFormat(String format, Object... args) {
    if (enabled) {
      String message = String.format(Locale.ENGLISH, format , args);
      this.delegate.getClass();
      Log.i("FirebasePerformance",message);
    }
  }

  public final void warn(String message) {
    if (enabled) {
      this.delegate.getClass();
      Log.w("FirebasePerformance", message);
    }
  }

  public final void warnFormat(String format, Object... args) {
    if (enabled) {
      String message = String.format(Locale.ENGLISH, format, args);
      this.delegate.getClass();
      Log.w("FirebasePerformance", message);
    }
  }

}
