/*
 * Suspend block that hands a new DelayedStateCheckContinuation, built from the captured view
 * model, id and state, to G_2.B together with the captured scope. It then completes with Unit
 * without suspending.
 */
package app.anime.detail;

import app.viewmodel.AuthViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import Qa.G_2;

import Z.X_2;

public final class FetchStateCoroutine extends SuspendLambda implements Function2 {
   public final CoroutineScope scope;
   public final AuthViewModel $viewModel;
   public final long $id;
   public final X_2 $state;

   public FetchStateCoroutine(CoroutineScope scope, AuthViewModel $viewModel, long $id, X_2 $state, Continuation $completion) {
      super(2, $completion);
      this.scope = scope;
      this.$viewModel = $viewModel;
      this.$id = $id;
      this.$state = $state;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored, so the scope given to invoke is never used. The block
      // always targets the scope captured at construction.
      return new FetchStateCoroutine(this.scope, this.$viewModel, this.$id, this.$state, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((FetchStateCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // This call on the resume result comes first. invokeSuspend never returns anything but Unit,
      // so each run finishes in a single step.
      g0.c_2.D($result);
      G_2.B(this.scope, null, null, new DelayedStateCheckContinuation(this.$viewModel, this.$id, this.$state, null), 3);
      return Unit.INSTANCE;
   }
}
