/*
 * Shared constants for a segmented semaphore: four distinct marker symbols and two sizes that
 * SystemProps reads from named properties when the class loads.
 */
package semaphore;

import app.lambdas.Symbol;

import concurrency.SystemProps;

public abstract class SemaphoreConfig {
    public static final Symbol CANCELLED;
    public static final Symbol BROKEN;
    public static final Symbol TAKEN;
    public static final Symbol PERMIT;
    public static final int SEGMENT_SIZE;
    public static final int MAX_SPIN_CYCLES;

    static {

        // 100 and 12 are passed to SystemProps.readInt along with the property name, and
        // SEGMENT_SIZE below uses 16 and 12 the same way.
        MAX_SPIN_CYCLES = SystemProps
                .readInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");

        PERMIT = new Symbol("PERMIT", 25);
        TAKEN = new Symbol("TAKEN", 25);
        BROKEN = new Symbol("BROKEN", 25);
        CANCELLED = new Symbol("CANCELLED", 25);

        SEGMENT_SIZE = SystemProps
                .readInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    }
}
