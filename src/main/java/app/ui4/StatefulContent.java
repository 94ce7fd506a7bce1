/*
 * A single composable lambda type that renders one of three rows, chosen by which constructor
 * built it. Each constructor fixes kind and stores the same five-field shape, with functionName
 * typed loosely as Object. invoke switches on kind, casts functionName back to the type its
 * variant needs, and passes the stored ints and string to the matching row function. Any kind
 * other than 0 or 1 reaches the labeled-icon branch.
 */
package app.ui4;

import app.ui.screens.LabeledIcons;
import app.ui.screens.OptionRows;

import app.ui.screens2.DetailScreenKt;

import core.UnitValue;

import functions.BinaryFunction;
import functions.UnaryFunction;

import models.DisplayItem;

import runtime.ComposeContext;
import runtime.RememberHelper;

public final class StatefulContent implements BinaryFunction {
    // 0: option row, 1: detail row, 2: labeled icon.
    public final int kind;
    public final String chat;
    public final Object functionName;
    public final int userState;
    public final int userLabel;

    /**
     * Detail-row variant. functionName must be a String, because invoke casts it to one.
     */
    public StatefulContent(int userState, int userLabel, String chat, String functionName, int mask) {
        this.kind = 1;
        this.chat = chat;
        this.functionName = functionName;
        this.userState = userState;
        this.userLabel = userLabel;
    }

    /**
     * Option-row variant. functionName holds the UnaryFunction that optionRow receives.
     */
    public StatefulContent(int userState, String chat, int userLabel, UnaryFunction functionName, int mask) {
        this.kind = 0;
        this.userState = userState;
        this.chat = chat;
        this.userLabel = userLabel;
        this.functionName = functionName;
    }

    /**
     * Labeled-icon variant. Here userLabel only feeds the changed flags and is not passed to
     * labeledIcon.
     */
    public StatefulContent(int userState, String chat, DisplayItem functionName, int userLabel) {
        this.kind = 2;
        this.userState = userState;
        this.chat = chat;
        this.functionName = functionName;
        this.userLabel = userLabel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (kind) {
            case 0:
                {
                    ComposeContext composer = (ComposeContext) composerArg;
                    // The fixed constant goes through updateChangedFlags; the caller's changed
                    // value is ignored.
                    int flags = RememberHelper.updateChangedFlags(25009);
                    OptionRows.optionRow(userState, chat, userLabel, (UnaryFunction) functionName, composer, flags);
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    ComposeContext composer = (ComposeContext) composerArg;
                    int flags = RememberHelper.updateChangedFlags(7);
                    DetailScreenKt.detailRow(chat, (String) functionName, userState, userLabel, composer, flags);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    ComposeContext composer = (ComposeContext) composerArg;
                    // Only this variant derives its flags from a field: userLabel with its lowest
                    // bit set, so 4 becomes 5.
                    int flags = RememberHelper.updateChangedFlags(userLabel | 1);
                    LabeledIcons.labeledIcon(userState, chat, (DisplayItem) functionName, composer, flags);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
