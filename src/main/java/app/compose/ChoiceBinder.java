/*
 * Defers a call to one of eleven composable functions until a Composer is available. Each
 * constructor records a kind code and two arguments, and invoke casts them back to the parameter
 * types that kind expects, then forwards them with the composer and a recomputed changed mask. The
 * kind fixed at construction and the runtime types of first and second must agree, because a
 * mismatch only shows up as a ClassCastException inside invoke. The second invoke argument is
 * ignored, so the change flags come solely from the stored flags value.
 */
package app.compose;

import runtime.MutableState;
import runtime.Composer;
import runtime.RememberHelper;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.ui.screens.ComposeParcelUtils;
import app.ui.screens.PrimitiveDecoder;
import screens.ListItems;
import screens.TextFields;
import app.ui.screens.ActionButton;

import routes.NavRoutes;

import java.util.List;

import modifiers.Modifier;

import core.Unit;

import app.viewmodel.AuthSource;

import nav.Navigator;

import functions.Action0;
import functions.Function1;
import functions.SuspendFunction2;

import app.backend.ActualBackendDomain;

import app.ui.screens2.DetailScreenKt;

import common.ListComponents;

import auth.PasswordField;

import anime.models.GetAnimeInfo;

import hub.actions.Cache;

// Renders the composable selected by kind with two captured arguments.
public final class ChoiceBinder implements SuspendFunction2 {
    /**
     * Selects the branch in invoke. The typed constructors fix it at 0, 1, 7, 8, 9 or 10, while
     * the generic constructor accepts any value, and anything outside 0 to 9 falls to the default
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * These are caller-supplied changed bits. invoke ORs in bit 1 before passing them to
     * RememberHelper.updateChangedFlags, so flags 6, for example, becomes 7 before conversion.
     */
    public final int flags;

    public ChoiceBinder(AuthSource first, Function1 second, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ChoiceBinder(List first, List second, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Used for kinds that have no typed constructor, such as 2 through 6. The caller must pass
     * first and second of exactly the types that the chosen branch casts to.
     */
    public ChoiceBinder(Object first, int flags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ChoiceBinder(String first, String second, int flags) {
        this.kind = 9;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ChoiceBinder(String first, MutableState second, int flags) {
        this.kind = 8;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ChoiceBinder(List first, ActualBackendDomain second, int flags) {
        this.kind = 10;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ChoiceBinder(Action0 first, Action0 second, int flags) {
        this.kind = 7;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // composerArg must be a Composer. changedArg is never read, so in every branch the change
        // mask derives from this.flags.
        switch (this.kind) {
            case 0:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    PasswordField.show((AuthSource) this.first, (Function1) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    ListComponents.choiceList((List) this.first, (List) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    PasswordField.showSettings((Modifier) this.first, (GetAnimeInfo) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    ListComponents.layoutItem((LayoutWeightElement) this.first, (Cache) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    ListItems.toggle((Modifier) this.first, (Function1) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    Modifier d = (Modifier) this.first;
                    // NavRoutes.route takes its arguments in a different order: the changed flags
                    // and the composer come first, then the String from second, then the Modifier
                    // from first.
                    NavRoutes.route(changed, composer, (String) this.second, d);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    ActionButton.Primary((Navigator) this.first, (String) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    PrimitiveDecoder.ShowDropdownMenus((Action0) this.first, (Action0) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    ComposeParcelUtils.TextFieldPlaceholder((String) this.first, (MutableState) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    TextFields.Label((String) this.first, (String) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            // Reached by kind 10 from the typed constructor and by any other unmatched kind. A
            // generic-constructor kind such as 11 therefore also renders showItems and must carry
            // a List and an ActualBackendDomain.
            default:
                {
                    int changed = RememberHelper.updateChangedFlags(this.flags | 1);
                    DetailScreenKt.showItems((List) this.first, (ActualBackendDomain) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
