package app.ui.handlers;

/**
 * Keeps the activity that issued the request so responses can reach it.
 */
public class StringResponseListener implements f.b.b.p_2.b<String> {
    public final NetworkRequestActivity activity;

    public StringResponseListener(NetworkRequestActivity activity) {
        this.activity = activity;
    }
}
