/*
 * Coroutine body that asks for the next page of results. When client.d() returns false and the
 * loading flag is not already set, it increments the page counter, raises the flag and launches a
 * HubItemContent job in the given scope. That job receives the repository, the query, and the same
 * counter and flag holders, so it shares their state with this job. Each call of invoke runs the
 * body on a fresh copy and returns the unit value.
 */
package app.actions2;

import G.C_2;

import Qa.E_2;
import Qa.G_2;

import Z.X_2;

import app.viewmodel.CommentsViewModel;

import pa.A_2;

public final class LoadMoreJob extends va.i implements Ea.e_2 {
   public final C_2 client;
   public final E_2 scope;
   public final X_2 loadingFlag;
   public final X_2 pageCounter;
   public final CommentsViewModel repository;
   public final String query;

   public LoadMoreJob(C_2 client, E_2 scope, X_2 loadingFlag, X_2 pageCounter, CommentsViewModel repository, String query, ta.c_2 continuation) {
      super(2, continuation);
      this.client = client;
      this.scope = scope;
      this.loadingFlag = loadingFlag;
      this.pageCounter = pageCounter;
      this.repository = repository;
      this.query = query;
   }

   @Override
   public final ta.c_2 create(Object value, ta.c_2 continuation) {
      CommentsViewModel repository = this.repository;
      String query = this.query;
      return new LoadMoreJob(this.client, this.scope, this.loadingFlag, this.pageCounter, repository, query, continuation);
   }

   @Override
   public final Object invoke(Object receiver, Object continuation) {
      // Runs the body synchronously on the fresh copy and ignores its result, always returning the
      // unit value.
      LoadMoreJob job = (LoadMoreJob)create(receiver, (ta.c_2)continuation);
      A_2 unit = A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      g0.c_2.D(result);
      if (!this.client.d()) {
         X_2 loading = this.loadingFlag;
         // only one page request at a time
         if (!(Boolean)loading.getValue()) {
            X_2 counter = this.pageCounter;
            // The counter is incremented before the launch, so with the counter at 2 the launched
            // job gets a holder that already reads 3.
            counter.setValue(((Number)counter.getValue()).intValue() + 1);
            loading.setValue(Boolean.TRUE);
            HubItemContent next = new HubItemContent(this.repository, this.query, this.pageCounter, this.loadingFlag, null);
            // Fire-and-forget launch: nothing here waits for the page request to finish.
            G_2.B(this.scope, null, null, next, 3);
         }
      }

      return A_2.a;
   }
}
