/*
 * Zero-argument action that runs one of several screen handlers, chosen by caseIndex. It stores
 * its inputs in loosely typed slots (firstArg to fourthArg, stateFlow, extraState), and what each
 * slot holds depends on which constructor built the object. The constructors fix or receive the
 * case and fill the slots. invoke casts the slots back and either changes state directly or
 * launches a coroutine job in scope through G_2.B. The handlers cover comment and user-page jobs,
 * saving a setting, starting playback of a video, loading seasons and a multi-step auth form.
 */
package app.actions2;

import F5.A0_2;

import L5.Y_2;

import Na.s_2;

import Qa.E_2;
import Qa.G_2;

import Ta.n0_2;

import app.videos.GetVideoForAnimePlayer;

import W.Y1_2;

import Y1.U;

import Z.X_2;

import app.storage.UserStore;

import app.ui.screens.SeasonLoadCoroutine;
import app.ui.screens.TextFormat;

import app.ui.auth.AuthFinishJob;
import app.ui.auth.AuthStartJob;
import app.ui.auth.AuthVerifyJob;

import app.forms.InputField;

import app.pending.PendingIds;

import app.ui.userpage.UserPageActionJob;

import h2.C_2;
import h2.D_2;
import h2.c0_2;
import h2.u_2;
import h2.v_2;
import h2.w_2;
import h2.x_2;
import h2.y_2;

import java.util.Collections;
import java.util.List;

import pa.A_2;

import app.viewmodel.AuthRepository;
import app.viewmodel.AuthSource;
import app.viewmodel.CommentsViewModel;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.PageModel;
import app.viewmodel.UserPageViewModel;

import app.ui.settings.SettingsSaveCoroutine;

import app.player3.PendingIdsWaiter;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

public final class ScreenAction implements Ea.a_2 {
   // selects which of the screen actions below runs
   public final int caseIndex;
   /**
    * Scope that every job launched by invoke runs in.
    */
   public final E_2 scope;
   /**
    * Slot contents vary by constructor, so each case must be paired with the constructor that
    * filled the slots the way its casts expect.
    */
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;
   public final X_2 stateFlow;
   public final Object extraState;

   /**
    * Takes caseIndex from the caller: for 0 the viewModel must be a CommentsViewModel and for 3 a
    * UserPageViewModel, or the cast in invoke fails.
    */
   public ScreenAction(E_2 scope, U viewModel, UserStore userStore, String text, Y1_2 snackbar, X_2 stateFlow, X_2 extraState, int caseIndex) {
      this.caseIndex = caseIndex;
      this.scope = scope;
      this.firstArg = viewModel;
      this.secondArg = userStore;
      this.thirdArg = text;
      this.fourthArg = snackbar;
      this.stateFlow = stateFlow;
      this.extraState = extraState;
   }

   /**
    * Fixes case 5, handled by default: stateFlow, extraState, firstArg and thirdArg hold four
    * input-field state holders.
    */
   public ScreenAction(E_2 scope, X_2 stateFlow, X_2 extraState, X_2 firstArg, AuthRepository repository, X_2 thirdArg, Y1_2 snackbar) {
      this.caseIndex = 5;
      this.scope = scope;
      this.stateFlow = stateFlow;
      this.extraState = extraState;
      this.firstArg = firstArg;
      this.secondArg = repository;
      this.thirdArg = thirdArg;
      this.fourthArg = snackbar;
   }

   /**
    * Fixes case 4; here extraState holds the DownloadViewModel rather than a state holder.
    */
   public ScreenAction(E_2 scope, X_2 stateFlow, UserPageViewModel viewModel, String thirdArg, String fourthArg, DownloadViewModel downloadViewModel, UserStore userStore) {
      this.caseIndex = 4;
      this.scope = scope;
      this.stateFlow = stateFlow;
      this.firstArg = viewModel;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.extraState = downloadViewModel;
      this.secondArg = userStore;
   }

   /**
    * Fixes case 2; thirdArg holds the player, fourthArg the context, and extraState the start
    * position value.
    */
   public ScreenAction(GetVideoForAnimePlayer video, PageModel pageModel, E_2 scope, ExoPlayer player, X_2 stateFlow, Context context, X_2 extraState) {
      this.caseIndex = 2;
      this.firstArg = video;
      this.secondArg = pageModel;
      this.scope = scope;
      this.thirdArg = player;
      this.stateFlow = stateFlow;
      this.fourthArg = context;
      this.extraState = extraState;
   }

   /**
    * Fixes case 1; firstArg holds the setting key, which may be null, and secondArg the close
    * callback.
    */
   public ScreenAction(String title, String settingKey, E_2 scope, Ea.a_2 onClose, X_2 stateFlow, AuthSource source, X_2 extraState) {
      this.caseIndex = 1;
      this.thirdArg = title;
      this.firstArg = settingKey;
      this.scope = scope;
      this.secondArg = onClose;
      this.stateFlow = stateFlow;
      this.fourthArg = source;
      this.extraState = extraState;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
         case 0: {
            UserStore userStore = (UserStore)this.secondArg;
            String threadId = (String)this.thirdArg;
            X_2 stateFlow = this.stateFlow;
            X_2 href = (X_2)this.extraState;
            CommentsViewModel viewModel = (CommentsViewModel)this.firstArg;
            Y1_2 snackbar = (Y1_2)this.fourthArg;
            // Launches the comment job with extraState as its last state holder; invoke returns at
            // once without waiting.
            CommentActionJob job = new CommentActionJob(viewModel, userStore, threadId, snackbar, stateFlow, href, null);
            G_2.B(this.scope, null, null, job, 3);
            return A_2.a;
         }
         case 1: {
            // When the title equals this one literal, the boolean is not flipped here; any other
            // title flips it first, so false becomes true before any save.
            boolean equals = ((String)this.thirdArg).equals("Режим энергосбережения");
            X_2 stateFlow = this.stateFlow;
            if (!equals) {
               stateFlow.setValue(!(Boolean)stateFlow.getValue());
            }

            String settingKey = (String)this.firstArg;
            // With a non-null key the setting is saved through SettingsSaveCoroutine using the
            // flag as already updated; with a null key only the close callback runs,
            // synchronously.
            if (settingKey != null) {
               AuthSource item = (AuthSource)this.fourthArg;
               X_2 detailsMap = (X_2)this.extraState;
               SettingsSaveCoroutine saveJob = new SettingsSaveCoroutine(item, settingKey, detailsMap, stateFlow, null);
               G_2.B(this.scope, null, null, saveJob, 3);
            } else {
               ((Ea.a_2)this.secondArg).invoke();
            }

            return A_2.a;
         }
         case 2: {
            GetVideoForAnimePlayer video = (GetVideoForAnimePlayer)this.firstArg;
            String url = video.url;
            // A null url, or one that s_2.o0 rejects against "https", is replaced by the result of
            // h6.j_2.C called with "https:" and the url.
            if (url == null || !s_2.o0(url, "https", false)) {
               url = h6.j_2.C("https:", url);
            }

            String id = video.id;
            // Integer.parseInt throws NumberFormatException on a non-numeric id, before the page
            // model or player is touched.
            int parseInt = Integer.parseInt(id);
            PageModel pageModel = (PageModel)this.secondArg;
            Integer integer = parseInt;
            // publishes the selected video id
            n0_2 currentVideoId = pageModel.currentVideoId;
            Uri uri = null;
            currentVideoId.k(null, integer);
            // When the flag is set, the id is added to the shared PendingIds.ids set and a waiter
            // job is launched with the context.
            if ((Boolean)this.stateFlow.getValue()) {
               PendingIds.ids.add(Integer.valueOf(Integer.parseInt(id)));
               Context context = (Context)this.fourthArg;
               PendingIdsWaiter waiter = new PendingIdsWaiter(context, null);
               G_2.B(this.scope, null, null, waiter, 3);
            }

            H.a_2 clippingBuilder = new H.a_2();
            new c0_2();
            List emptyList = Collections.EMPTY_LIST;
            Y_2 emptyImmutableList = Y_2.f;
            v_2 liveBuilder = new v_2();
            y_2 requestMetadata = y_2.a;
            // If url is still null, parsedUri stays null, localConfiguration becomes null and the
            // media item carries no source.
            Uri parsedUri = url != null ? Uri.parse(url) : uri;
            C_2 metadataBuilder = new C_2();
            D_2 metadata = new D_2(metadataBuilder);
            x_2 localConfiguration = parsedUri != null ? new x_2(parsedUri, null, null, emptyList, emptyImmutableList, -9223372036854775807L) : null;
            // The media item has an empty id and is built from default clipping, live and metadata
            // builders plus the optional local configuration.
            h2.A_2 mediaItem = new h2.A_2("", new u_2(clippingBuilder), localConfiguration, new w_2(liveBuilder), metadata, requestMetadata);
            ExoPlayer player = (ExoPlayer)this.thirdArg;
            A0_2 basePlayer = (A0_2)player;
            // Order on the player: set the item, call n0 and t0(true) on the implementation, then
            // call F with the start position.
            basePlayer.K(mediaItem);
            r2.C_2 playerImpl = (r2.C_2)player;
            playerImpl.n0();
            playerImpl.t0(true);
            // The stored value is multiplied by 1000L, so 90 becomes 90000; the long multiplier
            // keeps large values from overflowing int.
            basePlayer.F(5, ((Number)((X_2)this.extraState).getValue()).intValue() * 1000L);
            return A_2.a;
         }
         case 3: {
            UserPageViewModel viewModel = (UserPageViewModel)this.firstArg;
            UserStore userStore = (UserStore)this.secondArg;
            String text = (String)this.thirdArg;
            X_2 stateFlow = this.stateFlow;
            X_2 extraState = (X_2)this.extraState;
            Y1_2 snackbar = (Y1_2)this.fourthArg;
            // Same shape as case 0 but builds the user-page job, which also gets stateFlow and
            // extraState.
            UserPageActionJob job = new UserPageActionJob(viewModel, userStore, text, snackbar, stateFlow, extraState, null);
            G_2.B(this.scope, null, null, job, 3);
            return A_2.a;
         }
         case 4: {
            X_2 stateFlow = this.stateFlow;
            // The flag is raised before the load job starts, and the same holder is passed into
            // the job.
            stateFlow.setValue(Boolean.TRUE);
            UserPageViewModel viewModel = (UserPageViewModel)this.firstArg;
            String thirdText = (String)this.thirdArg;
            String fourthText = (String)this.fourthArg;
            UserStore userStore = (UserStore)this.secondArg;
            DownloadViewModel downloadViewModel = (DownloadViewModel)this.extraState;
            SeasonLoadCoroutine loadJob = new SeasonLoadCoroutine(viewModel, thirdText, fourthText, downloadViewModel, userStore, stateFlow, null);
            G_2.B(this.scope, null, null, loadJob, 3);
            return A_2.a;
         }
         default: {
            X_2 firstField = this.stateFlow;
            // Picks the auth step from which fields are filled and valid; stateFlow is the first
            // field, extraState the second, firstArg the third and thirdArg the fourth.
            int length = ((InputField)firstField.getValue()).text.length();
            E_2 scope = this.scope;
            X_2 secondField = (X_2)this.extraState;
            X_2 thirdField = (X_2)this.firstArg;
            AuthRepository repository = (AuthRepository)this.secondArg;
            // Start step: only when the first field has text and both the second and third fields
            // are empty does AuthStartJob launch.
            if (length > 0 && ((InputField)secondField.getValue()).text.length() == 0
                  && ((InputField)thirdField.getValue()).text.length() == 0) {
               G_2.B(scope, null, null, new AuthStartJob(repository, firstField, null), 3);
            } else {
               boolean valid = ((InputField)secondField.getValue()).valid;
               X_2 fourthField = (X_2)this.thirdArg;
               Y1_2 snackbar = (Y1_2)this.fourthArg;
               // Verify step runs when the second field is valid but the fourth is not; finish
               // runs when the fourth and third are both valid; if neither holds, nothing is
               // launched.
               if (valid && !((InputField)fourthField.getValue()).valid) {
                  // Both later steps pass the second field's text through TextFormat.format before
                  // giving it to the job.
                  String content = TextFormat.format(((InputField)secondField.getValue()).text);
                  G_2.B(scope, null, null, new AuthVerifyJob(content, snackbar, repository, secondField, fourthField, thirdField, null), 3);
               } else if (((InputField)fourthField.getValue()).valid && ((InputField)thirdField.getValue()).valid) {
                  String content = TextFormat.format(((InputField)secondField.getValue()).text);
                  G_2.B(scope, null, null, new AuthFinishJob(content, snackbar, repository, fourthField, thirdField, secondField, null), 3);
               }
            }

            return A_2.a;
         }
      }
   }
}
