/*
 * Coroutine block run with an Integer index. Unless the expanded state is true, it adds one to a
 * RetryCounter when that index reaches the end of the loaded list. create stores the incoming
 * value in count, and invoke passes it through create before running invokeSuspend with Unit, so
 * each call works on its own copy.
 */
package app.ui.screens;

import java.util.List;

import suspending.SuspendBlock;

import functions.Function2;

import continuations.Continuation2;

import base.Unit;

import app.coroutine.CoroutineSingletons;

import results.ResultHelpers;

import states.SuccessState;

import runtime.MutableState;

import runtime.RetryCounter;

import collections.ListUtils;

public final class CounterCoroutine extends SuspendBlock implements Function2 {

    public final SuccessState items;

    public final MutableState expanded;

    public final RetryCounter counter;

    /**
     * Index handed to create. When it is null, nothing is counted.
     */
    public Object count;

    public CounterCoroutine(SuccessState items, MutableState expanded, RetryCounter counter, Continuation2 continuation) {
        super(2, continuation);
        this.items = items;
        this.expanded = expanded;
        this.counter = counter;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        CounterCoroutine coroutine = new CounterCoroutine(items, expanded, counter, continuation);
        coroutine.count = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object integer, Object continuation) {
        CounterCoroutine coroutine = (CounterCoroutine) create((Integer) integer, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelpers.throwOnFailure(result);
        Integer value = (Integer) this.count;
        // The index is also printed to standard output on every run.
        System.out.println(value);
        if (!((Boolean) expanded.getValue()).booleanValue() && value != null) {
            int currentIndex = value.intValue();
            List list = (List) items.data;
            // reaching the last item bumps the counter
            if (currentIndex >= ListUtils.lastIndex(list)) {
                RetryCounter rc = counter;
                // The counter is read and then set, so it rises by exactly one per qualifying run.
                rc.setIntValue(rc.getIntValue() + 1);
            }
        }
        return Unit.INSTANCE;
    }
}
