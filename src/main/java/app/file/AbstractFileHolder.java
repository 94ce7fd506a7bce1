/*
 * Abstract FileHolder subtype that only passes its file to the parent.
 */
package app.file;

import java.io.File;

public abstract class AbstractFileHolder extends FileHolder {
    public AbstractFileHolder(File file) {
        super(file);
    }
}
