/*
 * Zero-argument action in which count, context and target mean different things depending on kind.
 * Kind 0 launches a DelayedCallTask for a pager, with count as its direction. Kind 1 writes count
 * into a MutableState, except that a count of 1 shows a short toast instead. Any other kind builds
 * and returns an array of count descriptors named from a prefix and element names.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.Toast;

import pager.PagerState;

import coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;

import descriptors.DescriptorMember;
import descriptors.NumberDescriptor;

import functions.Action0;

import internals.ElementNames;

import runtime.MutableState;

import base.Unit;

import app.ui.screens.DelayedCallTask;

public final class MultiActionRunnable implements Action0 {

    public final int count;

    public final Object context;

    public final Object target;

    public final int kind;

    /**
     * Always sets kind 0, with context as the coroutine scope and target as the pager.
     */
    public MultiActionRunnable(int count, PagerState target, CoroutineScope context) {
        this.kind = 0;
        this.context = context;
        this.target = target;
        this.count = count;
    }

    public MultiActionRunnable(Object context, int count, int kind, Object target) {
        this.kind = kind;
        this.count = count;
        this.context = context;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                final PagerState pagerState = (PagerState) target;
                int dir = count;
                DelayedCallTask delayedCallTask = new DelayedCallTask(pagerState, dir, null);
                CoroutineBuilders.launch((CoroutineScope) context, null, null, delayedCallTask, 3);
                return Unit.INSTANCE;
            case 1:
                // Example: count 3 sets the state to 3, while count 1 leaves the state untouched
                // and only shows the toast.
                if (count != 1) {
                    ((MutableState) target).setValue(Integer.valueOf(count));
                } else {
                    Toast.makeText((Context) context, "Временно недоступно!", 0).show();
                }
                return Unit.INSTANCE;
            default:
                // count sets the array size, so ElementNames.names must hold at least count
                // entries or the loop throws.
                DescriptorMember[] members = new DescriptorMember[count];
                int index = 0;
                while (index < count) {
                    // Each name is context, a dot, then the element name, so prefix Item with name
                    // id gives Item.id. Each descriptor uses NUMBER_FOUR and has no child members.
                    members[index] = LibraryFolderContent.createDescriptor((String) context + "." + ((ElementNames) target).names[index], NumberDescriptor.NUMBER_FOUR, new DescriptorMember[0]);
                    index++;
                }
                // Unlike the other kinds, this branch returns the array rather than Unit.
                return members;
        }
    }
}
