/*
 * Hands out its file at most once. The first takeFile returns it and sets consumed, and every
 * later call returns null.
 */
package app.file;

import java.io.File;

public final class SingleUseFile extends FileHolder {

    public boolean consumed;

    public SingleUseFile(File file) {
        super(file);
    }

    @Override
    public final File takeFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }
}
