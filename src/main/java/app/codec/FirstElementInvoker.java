/*
 * Zero-argument action that casts the first element of its list to Holder and returns that
 * holder's value.
 */
package app.codec;

import functions.Action0;

import reflection.Holder;

import java.util.List;

public final class FirstElementInvoker implements Action0 {

    public final List items;

    public final int kind;

    public FirstElementInvoker(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Both branches read items.get(0), so kind does not change the result, and an empty list
        // throws IndexOutOfBoundsException.
        switch (kind) {
            case 0:
                return ((Holder) items.get(0)).value();
            default:
                return ((Holder) items.get(0)).value();
        }
    }
}
