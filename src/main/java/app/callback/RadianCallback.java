package app.callback;

/**
 * Reports a radian value together with the maximum radian allowed alongside it.
 */
public interface RadianCallback {
    void onRadian(int radian, int maxRadian);
}
