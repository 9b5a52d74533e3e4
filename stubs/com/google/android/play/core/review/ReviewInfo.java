// Stand-in for com.google.android.play.core.review.ReviewInfo (Play Core, not served here): the
// token requestReviewFlow hands back for launchReviewFlow.
package com.google.android.play.core.review;

public abstract class ReviewInfo {

    ReviewInfo() {
    }
}
