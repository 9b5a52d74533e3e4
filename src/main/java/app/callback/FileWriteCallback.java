package app.callback;

import java.io.File;

/**
 * Callback handed a file together with an int index to write.
 */
public interface FileWriteCallback {
    void write(File file, int index);
}
