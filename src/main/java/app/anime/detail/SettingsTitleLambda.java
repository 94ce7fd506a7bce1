/*
 * Shows one of a fixed set of Russian screen titles through LibraryFolderList.TitleText, chosen by
 * variant. Each call passes the captured navigator and l0.p_2.b as the first two arguments. Each
 * case first tests whether the low two bits of changed equal 2 and composer.x() returns true. If
 * so, it calls composer.N() and shows no title; otherwise it calls TitleText. Every case returns
 * Unit.INSTANCE. Any variant above 18 or below 0 falls to the default, which uses the
 * interface-settings title.
 */
package app.anime.detail;

import app.ui.screens.LibraryFolderList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import Z.o_2;

import v3.z_2;

public final class SettingsTitleLambda implements Function2 {
   /**
    * Values 0 to 18 map to explicit cases; every other value shows the default label.
    */
   public final int variant;
   /**
    * Forwarded untouched as the first TitleText argument in every branch.
    */
   public final z_2 navigator;

   public SettingsTitleLambda(z_2 navigator, int variant) {
      this.variant = variant;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit result;
      switch (this.variant) {
         // Label reads "Comments".
         case 0:
            o_2 commentsComposer = (o_2)composerArg;
            // Same test in every case. For example, changed 2 or 6 yields 2, so with composer.x()
            // true only N() runs. Changed 3 yields 3, so the title is shown.
            if ((((Number)changedArg).intValue() & 3) == 2 && commentsComposer.x()) {
               commentsComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Комментарии", null, commentsComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Replies to comments".
         case 1:
            o_2 repliesComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && repliesComposer.x()) {
               repliesComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Ответы на комменатрии", null, repliesComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Data and storage settings".
         case 2:
            o_2 storageComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && storageComposer.x()) {
               storageComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Настройки данных и памяти", null, storageComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label is the name "Am Nyam", shown as is rather than as a descriptive phrase.
         case 3:
            o_2 amNyamComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && amNyamComposer.x()) {
               amNyamComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Ам Ням", null, amNyamComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Voice-over selection".
         case 4:
            o_2 dubbingComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && dubbingComposer.x()) {
               dubbingComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Выбор озвучки", null, dubbingComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Anime information".
         case 5:
            o_2 animeInfoComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && animeInfoComposer.x()) {
               animeInfoComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Информация об аниме", null, animeInfoComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Notifications".
         case 6:
            o_2 notificationsComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && notificationsComposer.x()) {
               notificationsComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Уведомления", null, notificationsComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "New episodes".
         case 7:
            o_2 episodesComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && episodesComposer.x()) {
               episodesComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Новые эпизоды", null, episodesComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Account".
         case 8:
            o_2 accountComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && accountComposer.x()) {
               accountComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Аккаунт", null, accountComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Profile". Case 14 passes the same text and the same arguments, so the two
         // variants produce identical titles.
         case 9:
            o_2 profileComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && profileComposer.x()) {
               profileComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Профиль", null, profileComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Friends".
         case 10:
            o_2 friendsComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && friendsComposer.x()) {
               friendsComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Друзья", null, friendsComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Profile editing".
         case 11:
            o_2 editProfileComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && editProfileComposer.x()) {
               editProfileComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Редактирование профиля", null, editProfileComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Showcase editing". Unlike every other case, it passes 3504 rather than
         // 3456 as the sixth TitleText argument.
         case 12:
            o_2 editShowcaseComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && editShowcaseComposer.x()) {
               editShowcaseComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Редактирование витрин", null, editShowcaseComposer, 3504, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Level".
         case 13:
            o_2 levelComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && levelComposer.x()) {
               levelComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Уровень", null, levelComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Profile", identical to case 9.
         case 14:
            o_2 userProfileComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && userProfileComposer.x()) {
               userProfileComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Профиль", null, userProfileComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label is a brand name followed by "Premium"; it is the only label not written in
         // Russian.
         case 15:
            o_2 premiumComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && premiumComposer.x()) {
               premiumComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "BrilaDor Premium", null, premiumComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "General settings".
         case 16:
            o_2 generalComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && generalComposer.x()) {
               generalComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Общие настройки", null, generalComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Settings".
         case 17:
            o_2 settingsComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && settingsComposer.x()) {
               settingsComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Настройки", null, settingsComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Playback settings".
         case 18:
            o_2 playbackComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && playbackComposer.x()) {
               playbackComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Настройки воспроизведения", null, playbackComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
         // Label reads "Interface settings". This branch is also reached by any variant outside 0
         // to 18.
         default:
            o_2 interfaceComposer = (o_2)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && interfaceComposer.x()) {
               interfaceComposer.N();
            } else {
               LibraryFolderList.TitleText(this.navigator, l0.p_2.b, "Настройки интерфейса", null, interfaceComposer, 3456, 16);
            }

            result = Unit.INSTANCE;
            return result;
      }
   }
}
