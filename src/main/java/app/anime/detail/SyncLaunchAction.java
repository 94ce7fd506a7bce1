/*
 * Function0 with two behaviours, fixed by which constructor built it. Variant 0 wraps its captured
 * view model, store, id, host and two states in a PlayerParams block, then passes that block with
 * the scope to G_2.B. Variant 1 hands up to three folder coroutines to G_2.B, depending on which
 * of two lists are non-empty, and then calls the onDone callback synchronously.
 */
package app.anime.detail;

import app.storage.UserStore;
import app.viewmodel.AuthViewModel;
import app.viewmodel.FoldersViewModel;
import app.viewmodel.LibraryViewModel;

import folders.ui.FoldersLoadCoroutine;
import folders.ui.FoldersRefreshCoroutine;
import folders.ui.FoldersUpdateCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import Qa.G_2;

import W.Y1_2;

import Z.X_2;

import j0.p_2;

public final class SyncLaunchAction implements Function0 {
   public final int variant;
   public final CoroutineScope scope;
   /**
    * Field meanings depend on variant. For 0, first and second hold the view model and UserStore;
    * for 1, they hold the two lists. third holds the host for 0 and the onDone callback for 1.
    * fourth and fifth hold the two states for 0, and the folders and library view models for 1.
    */
   public final Object first;
   public final Object second;
   public final long id;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   public SyncLaunchAction(CoroutineScope scope, AuthViewModel viewModel, UserStore userStore, long id, Y1_2 host, X_2 firstState, X_2 secondState) {
      this.variant = 0;
      this.scope = scope;
      this.first = viewModel;
      this.second = userStore;
      this.id = id;
      this.third = host;
      this.fourth = firstState;
      this.fifth = secondState;
   }

   public SyncLaunchAction(p_2 firstList, p_2 secondList, CoroutineScope scope, Function0 onDone, FoldersViewModel foldersViewModel, long id, LibraryViewModel libraryViewModel) {
      this.variant = 1;
      this.first = firstList;
      this.second = secondList;
      this.scope = scope;
      this.third = onDone;
      this.fourth = foldersViewModel;
      this.id = id;
      this.fifth = libraryViewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // The trailing null is the completion, so PlayerParams starts without a parent
            // continuation.
            PlayerParams block = new PlayerParams((AuthViewModel)this.first, (UserStore)this.second, this.id, (Y1_2)this.third, (X_2)this.fourth, (X_2)this.fifth, null);
            G_2.B(this.scope, null, null, block, 3);
            return Unit.INSTANCE;
         default:
            p_2 firstList = (p_2)this.first;
            boolean firstEmpty = firstList.isEmpty();
            p_2 secondList = (p_2)this.second;
            // When both lists are empty, no coroutine is started. Otherwise FoldersLoadCoroutine
            // always starts with secondList, even if only firstList has items. For example,
            // firstList empty and secondList with two items starts load and update, but not
            // refresh.
            if (!firstEmpty || !secondList.isEmpty()) {
               FoldersViewModel foldersViewModel = (FoldersViewModel)this.fourth;
               long id = this.id;
               FoldersLoadCoroutine loadCoroutine = new FoldersLoadCoroutine(foldersViewModel, id, secondList, null);
               CoroutineScope scope = this.scope;
               G_2.B(scope, null, null, loadCoroutine, 3);
               boolean firstStillEmpty = firstList.isEmpty();
               LibraryViewModel libraryViewModel = (LibraryViewModel)this.fifth;
               if (!firstStillEmpty) {
                  G_2.B(scope, null, null, new FoldersRefreshCoroutine(foldersViewModel, id, firstList, libraryViewModel, null), 3);
               }

               if (!secondList.isEmpty()) {
                  G_2.B(scope, null, null, new FoldersUpdateCoroutine(libraryViewModel, secondList, id, null), 3);
               }
            }

            ((Function0)this.third).invoke();
            return Unit.INSTANCE;
      }
   }
}
