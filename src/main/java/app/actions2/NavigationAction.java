/*
 * Zero-argument action that moves the navigator according to kind. Most kinds navigate to a named
 * route through z_2.n, and kind 5 calls navigator.o(). Kinds 13 to 16 and 24 call navigator.l with
 * a graph or page name and a PlayerParams built on the same navigator. Every branch returns the
 * unit value, and a kind outside 0 to 25 falls through to the friends-requests route.
 */
package app.actions2;

import app.anime.detail3.PlayerParams;

import pa.A_2;

import v3.z_2;

public final class NavigationAction implements Ea.a_2 {
   // selects the route this action opens
   public final int kind;
   /**
    * The same navigator is passed to z_2.n and into the PlayerParams that some branches build.
    */
   public final z_2 navigator;

   public NavigationAction(z_2 navigator, int kind) {
      this.kind = kind;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            // Routes are plain string names, and every named-route call passes the same trailing
            // null and 6, so adding a route means adding a case with a new string.
            z_2.n(this.navigator, "AmNyamPage", null, 6);
            return A_2.a;
         case 1:
            z_2.n(this.navigator, "EditProfileUserPage", null, 6);
            return A_2.a;
         case 2:
            z_2.n(this.navigator, "MyFriendsRequestsSendedPage", null, 6);
            return A_2.a;
         case 3:
            z_2.n(this.navigator, "FriendsPage", null, 6);
            return A_2.a;
         case 4:
            z_2.n(this.navigator, "RecentReleasedEpisodesPage", null, 6);
            return A_2.a;
         case 5:
            // Kind 5 is the only branch that names no route and calls o() on the navigator
            // instead.
            this.navigator.o();
            return A_2.a;
         case 6:
            z_2.n(this.navigator, "ProfileUserPage", null, 6);
            return A_2.a;
         case 7:
            z_2.n(this.navigator, "ProfileLevelPage", null, 6);
            return A_2.a;
         case 8:
            z_2.n(this.navigator, "TvLoginPage", null, 6);
            return A_2.a;
         case 9:
            z_2.n(this.navigator, "SettingsPage", null, 6);
            return A_2.a;
         case 10:
            z_2.n(this.navigator, "DiscordAuthPage", null, 6);
            return A_2.a;
         case 11:
            z_2.n(this.navigator, "EmailAuthPage", null, 6);
            return A_2.a;
         case 12:
            z_2.n(this.navigator, "QrCodeAuthPage", null, 6);
            return A_2.a;
         case 13:
            // Kinds 13 to 16 share the mainAppNavGraph name and differ only in the integer given
            // to PlayerParams: 4, 5, 7 and 11 in that order.
            this.navigator.l("mainAppNavGraph", new PlayerParams(this.navigator, 4));
            return A_2.a;
         case 14:
            this.navigator.l("mainAppNavGraph", new PlayerParams(this.navigator, 5));
            return A_2.a;
         case 15:
            this.navigator.l("mainAppNavGraph", new PlayerParams(this.navigator, 7));
            return A_2.a;
         case 16:
            this.navigator.l("mainAppNavGraph", new PlayerParams(this.navigator, 11));
            return A_2.a;
         case 17:
            z_2.n(this.navigator, "EditShowcasesPage", null, 6);
            return A_2.a;
         case 18:
            z_2.n(this.navigator, "SettingsGeneralPage", null, 6);
            return A_2.a;
         case 19:
            z_2.n(this.navigator, "SettingsNotificationsPage", null, 6);
            return A_2.a;
         case 20:
            z_2.n(this.navigator, "SettingsViewPage", null, 6);
            return A_2.a;
         case 21:
            z_2.n(this.navigator, "SettingsPlayPage", null, 6);
            return A_2.a;
         case 22:
            z_2.n(this.navigator, "NotificationsPage", null, 6);
            return A_2.a;
         case 23:
            z_2.n(this.navigator, "SelectPageContent", null, 6);
            return A_2.a;
         case 24:
            // Works like kinds 13 to 16 but targets MainPage, with 15 given to PlayerParams.
            this.navigator.l("MainPage", new PlayerParams(this.navigator, 15));
            return A_2.a;
         case 25:
            z_2.n(this.navigator, "MoreAboutAnimePage", null, 6);
            return A_2.a;
         default:
            // Handles kind 26 and also any unmatched value, including negatives or numbers above
            // 26.
            z_2.n(this.navigator, "FriendsRequestsPage", null, 6);
            return A_2.a;
      }
   }
}
