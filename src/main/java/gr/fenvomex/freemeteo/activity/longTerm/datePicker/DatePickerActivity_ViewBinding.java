/*
 * Connects the date picker's layout to its field and back-button handler: the constructor looks up
 * the views and wires a click listener, and unbind reverses both.
 */
package gr.fenvomex.freemeteo.activity.longTerm.datePicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;

public class DatePickerActivity_ViewBinding implements Unbinder {
  private DatePickerActivity target;

  private View view7f0a006f;

  public DatePickerActivity_ViewBinding(DatePickerActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  public DatePickerActivity_ViewBinding(final DatePickerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the quoted text names the field in that error.
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.dateRecyclerView, "field 'dateRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'backButtonClick'");
    view7f0a006f = view;
    // The debouncing listener ignores a click that follows too soon after another, so a quick
    // double tap calls backButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerActivity target = this.target;
    // Because target is cleared below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
