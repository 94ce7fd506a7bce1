/*
 * Base for wrappers of one fixed File; subclasses decide how takeFile hands it out.
 */
package app.file;

import java.io.File;

public abstract class FileHolder {

    public final File file;

    public FileHolder(File file) {
        this.file = file;
    }

    public abstract File takeFile();
}
