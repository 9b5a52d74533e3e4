package app.callback;

/**
 * Reports a padding value together with the maximum padding allowed alongside it.
 */
public interface PaddingCallback {
    void onPadding(int padding, int maxPadding);
}
