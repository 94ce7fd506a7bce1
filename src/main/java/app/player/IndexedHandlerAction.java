/*
 * Each invoke writes a fixed value into the RetryCounter chosen by index: 0 sets 4, 1 sets 0, 2
 * sets 3, 3 sets 1, and any other index, negative ones included, sets 2.
 */
package app.player;

import functions.Action0;

import lang.Unit;

import runtime.RetryCounter;

public final class IndexedHandlerAction implements Action0 {
    public final RetryCounter handler;

    public final int index;

    /**
     * The index never changes after construction, so every invoke of one instance writes the same
     * value.
     */
    public IndexedHandlerAction(int index, RetryCounter handler) {
        this.index = index;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        switch(this.index) {
            case 0:
                this.handler.setValue(4);
                break;
            case 1:
                this.handler.setValue(0);
                break;
            case 2:
                this.handler.setValue(3);
                break;
            case 3:
                this.handler.setValue(1);
                break;
            default:
                this.handler.setValue(2);
        }
        return Unit.INSTANCE;
    }
}
