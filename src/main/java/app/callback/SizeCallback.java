package app.callback;

/**
 * Notified with the new width and height whenever a size changes.
 */
public interface SizeCallback {
    void onSizeChanged(int width, int height);
}
