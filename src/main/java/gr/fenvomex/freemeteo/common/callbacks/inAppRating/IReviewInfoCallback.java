/*
 * Callback for in-app review setup: success hands over the ReviewManager and ReviewInfo, and
 * failure carries nothing.
 */
package gr.fenvomex.freemeteo.common.callbacks.inAppRating;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public interface IReviewInfoCallback {
    void onSuccessReviewInfo(ReviewManager reviewManager, ReviewInfo reviewInfo);
    void onFailReviewInfo();
}
