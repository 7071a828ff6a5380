/*
 * Binds HourlyForecastFragment's three view fields and sends debounced clicks on expandButton to
 * onExpandButtonClick. unbind reverses both steps and throws if called a second time.
 */
package gr.fenvomex.freemeteo.fragment.hourly;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;

public class HourlyForecastFragment_ViewBinding implements Unbinder {
    private HourlyForecastFragment target;

    /**
     * Kept only so unbind can remove the listener from the expand button.
     */
    private View view2131362068;

    public HourlyForecastFragment_ViewBinding(final HourlyForecastFragment target, View source) {
        this.target = target;

        View view;
        target.hourTextView = Utils.findRequiredViewAsType(source, R.id.hourTextView, "field 'hourTextView'", TextView.class);
        target.hoursLinearListView = Utils.findRequiredViewAsType(source, R.id.hoursLinearListView, "field 'hoursLinearListView'", LinearListView.class);
        // Typed as a plain View, so the lookup accepts any widget and no cast can fail.
        target.expandIndicator = Utils.findRequiredView(source, R.id.expandIndicator, "field 'expandIndicator'");
        view = Utils.findRequiredView(source, R.id.expandButton, "method 'onExpandButtonClick'");
        view2131362068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpandButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        HourlyForecastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hourTextView = null;
        target.hoursLinearListView = null;
        target.expandIndicator = null;

        // The listener captured the constructor's final target, so clearing it is what cuts the
        // button's reference to the fragment.
        view2131362068.setOnClickListener(null);
        view2131362068 = null;
    }
}
