package random

import java.util.Random

public class ThreadLocalRandomProvider : AbstractRandom() {

    /**
     * Every read of random goes through this, so the instance returned depends on the calling
     * thread.
     */
    @JvmField
    val threadLocal = RandomThreadLocal(0)

    /**
     * Returns the [Random] object that is associated with the current thread.
     */
    override val random: Random
        get() = threadLocal.get() as Random
}
