/*
 * Concrete SemaphoreState that also implements SemaphoreContract and passes the permit and
 * acquired counts to its superclass.
 */
package semaphore;

public final class SemaphorePermits extends SemaphoreState implements SemaphoreContract {
   public SemaphorePermits(int permits, int acquiredPermits) {
      super(permits, acquiredPermits);
   }
}
