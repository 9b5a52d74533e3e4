/*
 * Callback that receives a file together with an integer index when processing happens.
 */
package app.callback;

import java.io.File;

public interface FileProcessCallback {
    void process(File file, int index);
}
