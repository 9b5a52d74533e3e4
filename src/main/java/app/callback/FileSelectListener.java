/*
 * Passes a chosen file and its index to whoever handles the selection.
 */
package app.callback;

import java.io.File;

/**
 * Callback handed a file together with an int index to select.
 */
public interface FileSelectListener {
    void select(File file, int index);
}
