/*
 * Mirrors start and stop onto a RebindTarget. onStart marks the target active and clears pending,
 * and onStop marks it inactive and clears its value unless pending is set.
 */
package app.rebind;

import lifecycle.StartStopListener;

public final class RebindCallback implements StartStopListener {
    public final RebindTarget target;
    public boolean pending;

    public RebindCallback(RebindTarget target) {
        this.target = target;
    }

    @Override
    public final void onStop() {
        this.target.active = false;
        if(!this.pending) {
            this.target.value = null;
        }
    }

    @Override
    public final void onStart() {
        this.target.active = true;
        this.pending = false;
    }
}
