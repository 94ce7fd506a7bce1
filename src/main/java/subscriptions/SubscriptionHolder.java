/*
 * Tracks subscriptions in a list the implementer supplies, which must allow add and clear. add2
 * skips null and Subscription.NONE. release closes the held subscriptions in list order, then
 * empties the list.
 */
package subscriptions;

import java.util.List;

import events.Subscription;
import lifecycle.Releasable;

public interface SubscriptionHolder extends Releasable {

    default void add2(Subscription subscription) {
        if (subscription != null && subscription != Subscription.NONE) {
            getSubscriptions().add(subscription);
        }
    }

    List getSubscriptions();

    default void closeAll() {
        try {
            for (Subscription subscription : (List<Subscription>) getSubscriptions()) {
                subscription.close();
            }

            getSubscriptions().clear();
        } catch (Throwable thrown) {
            // If one close throws, later ones stay open and the list is not cleared; the throwable
            // is rethrown as is, even when it is checked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    default void release() {
        closeAll();
    }

    // rethrows any Throwable without declaring it
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
