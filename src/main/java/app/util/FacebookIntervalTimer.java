/*
 * Countdown that controls AdManager.fbInterstitialEnabled. Each tick holds the flag false, and the
 * finish sets it true.
 */
package app.util;

import android.os.CountDownTimer;

/**
 * The pause between two Facebook interstitials: while it counts down none is shown, and once it
 * ends they are allowed again.
 */
public class FacebookIntervalTimer extends CountDownTimer {

    public FacebookIntervalTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the flag returns to false during the countdown even if it is
        // changed elsewhere.
        AdManager.fbInterstitialEnabled = false;
    }

    @Override
    public void onFinish() {
        AdManager.fbInterstitialEnabled = true;
    }
}
