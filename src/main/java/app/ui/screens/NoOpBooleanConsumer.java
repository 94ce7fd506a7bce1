/*
 * Shared callback that accepts a Boolean, ignores it and returns Unit. A non-Boolean argument
 * fails the cast.
 */
package app.ui.screens;

import functions.Function1;

import base.Unit;

public final class NoOpBooleanConsumer implements Function1 {

    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    @Override
    public final Object invoke(Object p) {
        ((Boolean) p).booleanValue();
        return Unit.INSTANCE;
    }
}
