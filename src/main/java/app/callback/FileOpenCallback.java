/*
 * Callback that receives a file together with an integer index when an open happens.
 */
package app.callback;

import java.io.File;

public interface FileOpenCallback {
    void open(File file, int index);
}
