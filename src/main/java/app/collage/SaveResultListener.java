/*
 * Callback for the result of a save, reporting either success or failure.
 */
package app.collage;

public interface SaveResultListener {
    void onSaveSuccess();

    void onSaveFailed();
}
