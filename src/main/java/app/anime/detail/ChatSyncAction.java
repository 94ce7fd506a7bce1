/*
 * Stores arguments for one of three calls and runs that call later, when invoked with a composer
 * and a changed value. The fields are kept as Object and cast back in invoke according to variant,
 * so each caller must pass objects that match the branch its variant selects. Every branch returns
 * Unit.INSTANCE.
 */
package app.anime.detail;

import app.chat.ChatSyncHelper;
import app.library.LibraryFolderSync;
import app.ui.screens.ScaffoldKt;
import app.viewmodel.AuthViewModel;
import app.viewmodel.MainViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import Ea.c_2;

import Z.o_2;

import l0.s_2;

import v3.z_2;

public final class ChatSyncAction implements Function2 {
   /**
    * 0 routes to ChatSyncHelper.sync and 1 to LibraryFolderSync.update. Every other value,
    * including the 2 set by the typed constructor, routes to ScaffoldKt.showChatSync.
    */
   public final int variant;
   public final Object target;
   public final long id;
   /**
    * Holds a String for variant 0 and for the default branch, but an ArrayList for variant 1. A
    * mismatch surfaces as a ClassCastException inside invoke.
    */
   public final Serializable payload;
   public final Object first;
   public final Object second;

   /**
    * The caller passes the variant explicitly, so the caller decides which branch the untyped
    * fields feed.
    */
   public ChatSyncAction(Object target, long id, Serializable payload, Object first, Object second, int changed, int variant) {
      this.variant = variant;
      this.target = target;
      this.id = id;
      this.payload = payload;
      this.first = first;
      this.second = second;
   }

   public ChatSyncAction(z_2 target, long id, c_2 first, String payload, String second, int changed) {
      this.variant = 2;
      this.target = target;
      this.id = id;
      this.first = first;
      this.payload = payload;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0:
            o_2 syncComposer = (o_2)composerArg;
            ((Number)changedArg).intValue();
            int syncFlags = Z.b_2.B(49);
            ChatSyncHelper.sync((z_2)this.target, this.id, (String)this.payload, (AuthViewModel)this.first, (MainViewModel)this.second, syncComposer, syncFlags);
            return Unit.INSTANCE;
         case 1:
            o_2 folderComposer = (o_2)composerArg;
            ((Number)changedArg).intValue();
            int folderFlags = Z.b_2.B(3079);
            LibraryFolderSync.update((s_2)this.target, this.id, (ArrayList)this.payload, (List)this.first, (ArrayList)this.second, folderComposer, folderFlags);
            return Unit.INSTANCE;
         default:
            o_2 scaffoldComposer = (o_2)composerArg;
            ((Number)changedArg).intValue();
            int scaffoldFlags = Z.b_2.B(1);
            // Unlike the other two branches, this call passes first before payload.
            ScaffoldKt.showChatSync((z_2)this.target, this.id, (c_2)this.first, (String)this.payload, (String)this.second, scaffoldComposer, scaffoldFlags);
            return Unit.INSTANCE;
      }
   }
}
