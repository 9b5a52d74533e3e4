/*
 * Lets a CoverCategoryAdapter report which category folder was tapped and at what index.
 */
package app.callback;

import java.io.File;

/**
 * Callback handed the cover category folder tapped in a CoverCategoryAdapter, with its index.
 */
public interface CoverCategoryCallback {
    void onCoverCategoryPicked(File file, int index);
}
