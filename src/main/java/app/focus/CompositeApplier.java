/*
 * Edit command that runs each held command in array order on the same buffer. Each command sees
 * the effects of the ones before it.
 */
package app.focus;

import a1.EditCommand;
import a1.EditingBuffer;

public final class CompositeApplier implements EditCommand {
    public final EditCommand[] listeners;

    public CompositeApplier(EditCommand[] editCommandArr) {
        this.listeners = editCommandArr;
    }

    @Override
    public final void a(EditingBuffer editingBuffer) {
        // An empty array does nothing.
        for (EditCommand editCommand : this.listeners) {
            editCommand.a(editingBuffer);
        }
    }
}
