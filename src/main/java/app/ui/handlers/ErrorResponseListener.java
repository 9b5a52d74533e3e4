package app.ui.handlers;

/**
 * Keeps the activity that issued the request so errors can reach it.
 */
public class ErrorResponseListener implements f.b.b.p_2.a {
    public final NetworkRequestActivity activity;

    public ErrorResponseListener(NetworkRequestActivity activity) {
        this.activity = activity;
    }
}
