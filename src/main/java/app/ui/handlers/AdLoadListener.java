package app.ui.handlers;

/**
 * Registered for ad load results; the given listener is not stored, and a load error is received
 * and dropped.
 */
public class AdLoadListener implements f.g.b.c.a.b0.c_2 {
    public AdLoadListener(StringResponseListener listener) {
    }

    @Override
    public void a(f.g.b.c.a.b0.b loadAdError) {
    }
}
