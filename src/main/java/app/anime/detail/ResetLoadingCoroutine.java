/*
 * Suspend block that clears loading. It hands null and EmptyValue.INSTANCE to the view model's
 * loadingState.k, then sets the captured loading flag to false, finishing in one step.
 */
package app.anime.detail;

import app.state.EmptyValue;
import app.viewmodel.AuthViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import Z.X_2;

public final class ResetLoadingCoroutine extends SuspendLambda implements Function2 {
   public final AuthViewModel $viewModel;
   public final X_2 $loading$delegate;

   public ResetLoadingCoroutine(AuthViewModel viewModel, X_2 loadingDelegate, Continuation completion) {
      super(2, completion);
      this.$viewModel = viewModel;
      this.$loading$delegate = loadingDelegate;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies both captured fields. The value argument, and with it the scope passed to invoke,
      // is ignored.
      return new ResetLoadingCoroutine(this.$viewModel, this.$loading$delegate, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ResetLoadingCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      g0.c_2.D(result);
      // This runs before the flag is cleared, so by the time the flag reads false, loadingState
      // has already been handed EmptyValue.
      this.$viewModel.loadingState.k(null, EmptyValue.INSTANCE);
      this.$loading$delegate.setValue(Boolean.valueOf(false));
      return Unit.INSTANCE;
   }
}
