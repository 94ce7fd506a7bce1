/*
 * Holds the arguments for one of three composables (a scaffold, an image section or a text field)
 * and replays them with the composer when invoked. Each constructor sets kind and fills the shared
 * text, count, state, value and flags slots in its own arrangement, and invoke casts state and
 * value back to the types that kind expects. Only kind 1 derives the changed mask from the stored
 * flags; the other two kinds pass fixed constants to updateChangedFlags.
 */
package app.compose;

import scaffold.ScaffoldScreen;

import screens.TextFields;

import modifiers.Modifier;

import core.Unit;

import runtime.Composer;
import runtime.RememberHelper;

import sections.ImageSection;

import images.ImageLoader;

import functions.Function1;
import functions.SuspendFunction2;

public final class TextFieldBinder implements SuspendFunction2 {
    public final int kind;
    public final String text;
    public final int count;
    public final Object state;
    public final Object value;
    public final int flags;

    public TextFieldBinder(String text, int count, String state, ImageLoader value, int flags) {
        this.kind = 1;
        this.text = text;
        this.count = count;
        this.state = state;
        this.value = value;
        this.flags = flags;
    }

    /**
     * The trailing changed parameter is not stored, and the scaffold branch uses a fixed mask
     * instead. Here flags is an ordinary argument forwarded to the scaffold, not a change mask.
     */
    public TextFieldBinder(Modifier state, int count, String text, int flags, Function1 value, int changed) {
        this.kind = 0;
        this.state = state;
        this.count = count;
        this.text = text;
        this.flags = flags;
        this.value = value;
    }

    /**
     * The trailing changed parameter is dropped here as well. flags and count are forwarded as
     * plain text-field arguments, and the mask passed is updateChangedFlags(1).
     */
    public TextFieldBinder(Modifier state, String text, String value, int count, int flags, int changed) {
        this.kind = 2;
        this.state = state;
        this.text = text;
        this.value = value;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                {
                    int changed = RememberHelper.updateChangedFlags(25009);
                    ScaffoldScreen.scaffold((Modifier) this.state, count, text, flags, (Function1) value, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = RememberHelper.updateChangedFlags(flags | 1);
                    ImageSection.imageSection(text, count, (String) state, (ImageLoader) value, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RememberHelper.updateChangedFlags(1);
                    TextFields.TextField((Modifier) this.state, text, (String) value, count, flags, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
