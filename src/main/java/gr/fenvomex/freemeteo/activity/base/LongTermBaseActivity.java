/*
 * Extends the base screen with helpers for long-term forecast screens. It adds tappable
 * wind-direction icons that open a small popup above the tapped icon, and a dialog joined from two
 * HTML message halves. A single popup field is shared, so each new popup replaces the previous
 * one, and the popup is dismissed when the activity is destroyed.
 */
package gr.fenvomex.freemeteo.activity.base;

import android.core.common.utils.common.app.AppUtils;
import android.core.common.utils.common.string.StringUtils;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;

public abstract class LongTermBaseActivity extends BaseActivity {

    // region ╔═══════════════════════════════════════════ ATTRIBUTES ══════════════════════════════════════════════════════════════╗

    private PopupWindow popupWindow;

    // endregion ╚═══════════════════════════════════════════ ATTRIBUTES ═════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ LIFECYCLE ══════════════════════════════════════════════════════════════╗

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so that it does not outlive the destroyed activity's window.
        dismissPopUp();
    }

    // endregion ╚═══════════════════════════════════════════ LIFECYCLE ════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ DISMISS ═════════════════════════════════════════════════════════════╗

    private void dismissPopUp() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    // endregion ╚═══════════════════════════════════════════ DISMISS ═══════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ POPUP ══════════════════════════════════════════════════════════════╗

    protected void showWindDirectionPopUp(View anchorView, String windDirection) {
        // Dismisses before validation, so an invalid call still closes any popup already showing.
        dismissPopUp();

        if (anchorView == null || StringUtils.isEmptyOrNull(windDirection)) {
            return;
        }

        // Inflates with no parent because the popup window hosts the view directly.
        View popUpView = getLayoutInflater().inflate(R.layout.layout_pop_up_wind_direction, null);
        popupWindow = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Elevation exists only from Lollipop on, so earlier versions show the popup without a
        // shadow.
        if (AppUtils.hasLollipop()) {
            popupWindow.setElevation(5.0f);
        }

        AppCompatTextView windDirectionTextView = popUpView.findViewById(R.id.windDirectionTextView);
        windDirectionTextView.setText(windDirection);
        // Outside-touchable and focusable together with the background drawable let a touch
        // outside the popup, or back, dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Measures the detached view so that its measured width and height can be used for the
        // offsets before it is shown.
        popUpView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the popup horizontally on the anchor. A popup 200 px wide over a 60 px anchor
        // gives -(100 - 30) = -70.
        int offsetX = -(popUpView.getMeasuredWidth() / 2 - anchorView.getWidth() / 2);
        // A negative y offset lifts the drop-down from below the anchor by the popup's height plus
        // the anchor's vertical padding, so it appears over or above the icon.
        int offsetY = -(popupWindow.getHeight() + popUpView.getMeasuredHeight() + anchorView.getPaddingBottom() + anchorView.getPaddingTop());
        popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
    }

    protected void showLongTermPopUpMessage() {
        String messageFirstHalf = getString(R.string.longterm_pop_up_message_one);
        String messageSecondHalf = getString(R.string.longterm_pop_up_message_two);
        // The text is rendered as HTML, so the double break puts a blank line between the two
        // halves.
        String longTermPopUpMessage = messageFirstHalf + "<br><br>" + messageSecondHalf;

        // The dialog has no buttons. It closes with back or a touch outside.
        new MaterialDialog.Builder(this)
                .content(StringUtils.getHtmlContent(longTermPopUpMessage))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }

    // endregion ╚═══════════════════════════════════════════ POPUP ════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ WIND ══════════════════════════════════════════════════════════════╗

    protected void addWindDirectionIcon(LinearLayout containerLayout, int windDirectionDrawableResource, final String windDirection) {
        // Skips invalid input silently: no container, a non-positive resource id, or empty
        // direction text.
        if (containerLayout == null || windDirectionDrawableResource <= 0 || StringUtils.isEmptyOrNull(windDirection)) {
            return;
        }

        // The view is final so that the listener can pass it as the popup's anchor when tapped.
        final AppCompatImageView windDirectionImageView = new AppCompatImageView(this);
        windDirectionImageView.setClickable(true);
        windDirectionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindDirectionPopUp(windDirectionImageView, windDirection);
            }
        });
        windDirectionImageView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        // The padding enlarges the touch area and keeps icons spaced when several are added in a
        // row.
        int imagePadding = getResources().getDimensionPixelSize(R.dimen.global_margin_five);
        windDirectionImageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        containerLayout.addView(windDirectionImageView);
        // Picasso loads the drawable resource into the view after it is added to the container.
        Picasso.get().load(windDirectionDrawableResource).into(windDirectionImageView);
    }

    // endregion ╚═══════════════════════════════════════════ WIND ════════════════════════════════════════════════════════════╝
}
