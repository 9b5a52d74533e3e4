/*
 * Countdown that controls AdManager.googleInterstitialEnabled. Each tick holds the flag false, and
 * the finish turns it back to true.
 */
package app.util;

import android.os.CountDownTimer;

/**
 * The pause between two Google interstitials: while it counts down none is shown, and once it
 * ends they are allowed again.
 */
public class GoogleIntervalTimer extends CountDownTimer {

    public GoogleIntervalTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the flag returns to false during the countdown even if it is
        // changed elsewhere.
        AdManager.googleInterstitialEnabled = false;
    }

    @Override
    public void onFinish() {
        AdManager.googleInterstitialEnabled = true;
    }
}
