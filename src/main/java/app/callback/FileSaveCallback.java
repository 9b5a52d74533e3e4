package app.callback;

import java.io.File;

/**
 * Callback handed a file together with an int index to save.
 */
public interface FileSaveCallback {
    void save(File file, int index);
}
