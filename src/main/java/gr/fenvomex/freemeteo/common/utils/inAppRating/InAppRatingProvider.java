/*
 * Requests a review flow from the Play review manager and, once that asynchronous task completes,
 * keeps the resulting ReviewInfo and tells the callback given to initReviews whether it succeeded.
 * On success the callback gets both the manager and the ReviewInfo, which together are what
 * launching the review needs.
 */
package gr.fenvomex.freemeteo.common.utils.inAppRating;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import gr.fenvomex.freemeteo.common.callbacks.inAppRating.IReviewInfoCallback;

import timber.log.Timber;

public class InAppRatingProvider {
    private final ReviewManager reviewManager;
    Context context;
    private ReviewInfo reviewInfo;
    private IReviewInfoCallback reviewInfoCallback;

    public InAppRatingProvider(Context context) {
        this.context = context;
        reviewManager = ReviewManagerFactory.create(context);
    }

    public void initReviews(IReviewInfoCallback reviewInfoCallback) {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // The listener runs only after the task finishes, so initReviews returns before any result
        // exists and callers must act inside the callback.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Timber.d("FreeMeteo > InAppRatingProvider > request review flow success");
                reviewInfo = task.getResult();
                if (reviewInfoCallback != null) {
                    reviewInfoCallback.onSuccessReviewInfo(reviewManager, reviewInfo);
                }
            } else {
                Timber.d("FreeMeteo > InAppRatingProvider > request review flow failed");
                // Clearing the field on failure drops any ReviewInfo left by an earlier successful
                // request.
                reviewInfo = null;
                if (reviewInfoCallback != null) {
                    reviewInfoCallback.onFailReviewInfo();
                }
            }
        });
    }
}
