/*
 * Suspendable step that receives an index and increments a shared counter when that index reaches
 * the end of a list while a flag is off. create copies the captured list and the two states into a
 * fresh instance that carries the index. invoke runs that instance's body once. invokeSuspend
 * reads enabledState, the index and the list data before it touches countState.
 */
package app.pagelist;

import Z.MutableState;

import java.util.List;

import pa.Unit;

import ta.Continuation;

import app.coroutine.CoroutineSingletons;

import va.SuspendLambda;

import results.SuccessState;

import qa.n_2;

import Ea.Function2;

public final class CountUpdater extends SuspendLambda implements Function2 {

   /**
    * Holds the argument given to create; invokeSuspend reads it back as a nullable Integer.
    */
   public Object rawValue;
   public final SuccessState list;
   public final MutableState enabledState;
   public final MutableState countState;

   public CountUpdater(
           SuccessState list,
           MutableState enabledState,
           MutableState countState,
           Continuation continuation
   ) {
      super(2, continuation);
      this.list = list;
      this.enabledState = enabledState;
      this.countState = countState;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      CountUpdater updater = new CountUpdater(list, enabledState, countState, continuation);
      // Stored on the new instance rather than on this one, so each run sees only the index it was
      // created with.
      updater.rawValue = value;
      return updater;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Casts the first argument to Integer, so any other type fails here with ClassCastException.
      return ((CountUpdater) create((Integer) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      g0.c_2.D(result);
      Integer index = (Integer)this.rawValue;
      // the last item was reached while not disabled
      if (!(Boolean) this.enabledState.getValue() && index != null && index >= n_2.J((List)this.list.data)) {
         MutableState count = this.countState;
         int current = ((Number)count.getValue()).intValue();
         // Read, add one, write back: a count of 4 becomes 5, and each qualifying run adds exactly
         // one.
         count.setValue(current + 1);
      }

      return Unit.INSTANCE;
   }
}
