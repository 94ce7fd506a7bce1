/*
 * Restart lambda that draws one SectionRow from stored text, state flags, click action and index.
 * It ignores the changeValue it receives.
 */
package app.player;

import functions.Action0;
import functions.SuspendFunction2;

import lang.Unit;

import runtime.Composer;
import runtime.RememberHelper;

import section.SectionRow;

public final class SectionAction implements SuspendFunction2 {

    public final String title;

    public final String subtitle;

    public final boolean enabled;

    public final boolean selected;

    public final boolean expanded;

    public final Action0 onClick;

    public final int flags;

    public final int index;

    public SectionAction(String title, String subtitle, boolean enabled, boolean selected, boolean expanded, Action0 onClick, int flags, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.expanded = expanded;
        this.onClick = onClick;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changeValue) {
        // Bit 0 is ORed into the stored flags before RememberHelper.updateFlags, so stored flags 4
        // go in as 5. The index is passed after the flags, as render's last argument.
        int updatedFlags = RememberHelper.updateFlags(this.flags | 1);
        SectionRow.render(this.title, this.subtitle, this.enabled, this.selected, this.expanded, this.onClick, (Composer) composer, updatedFlags, this.index);
        return Unit.INSTANCE;
    }
}
