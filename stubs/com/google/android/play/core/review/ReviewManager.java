// Stand-in for Play in-app review's ReviewManager: without a store the review request fails.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new DoneTask<>(null, new IllegalStateException("no store here: in-app review unavailable"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new DoneTask<>(null, null);
    }
}
