/*
 * Concrete TempFileBase that forwards its directory, file and prefix arguments unchanged.
 */
package app.file;

import java.io.File;

public final class NamedTempFile extends TempFileBase {
    public NamedTempFile(File dir, File file, String prefix) {
        super(dir, file, prefix);
    }
}
