/*
 * Completion callback for the ads library's initialization. It holds no state, so every instance
 * behaves alike, and onInitializationComplete leaves the app unchanged.
 */
package app.ui.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Registered for the ads library's initialization result; the given listener is not stored, and
 * the status is received and dropped.
 */
public class AdsInitializationListener implements OnInitializationCompleteListener {
    public AdsInitializationListener(StringResponseListener listener) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
