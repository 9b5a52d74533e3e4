package app.callback;

/**
 * Reports a line size together with the maximum line size allowed alongside it.
 */
public interface LineSizeCallback {
    void onLineSize(int lineSize, int maxLineSize);
}
