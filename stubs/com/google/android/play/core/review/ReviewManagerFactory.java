// Stand-in for com.google.android.play.core.review.ReviewManagerFactory (Play Core, not served
// here). There is no Play Store here, so the manager it makes completes every review flow at
// once without showing anything, as the real one does when the user may not be asked again.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

public class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new SilentReviewManager();
    }

    private static final class SilentReviewManager implements ReviewManager {

        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            return Tasks.forResult((ReviewInfo) new ReviewInfo() {
            });
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
            return Tasks.forResult(null);
        }
    }
}
