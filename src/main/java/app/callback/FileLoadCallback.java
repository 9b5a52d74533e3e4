/*
 * Callback that receives a file together with an integer index when a load happens.
 */
package app.callback;

import java.io.File;

public interface FileLoadCallback {
    void load(File file, int index);
}
