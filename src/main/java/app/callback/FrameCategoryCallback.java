/*
 * Lets a FrameAdapter report the tapped frame category folder and its index.
 */
package app.callback;

import java.io.File;

/**
 * Callback handed the frame category folder tapped in a FrameAdapter, with its index.
 */
public interface FrameCategoryCallback {
    void onFrameCategoryPicked(File file, int index);
}
