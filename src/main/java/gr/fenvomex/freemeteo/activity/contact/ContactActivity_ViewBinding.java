/*
 * Wires ContactActivity's view fields and its email click handler to views found under a root
 * view, and undoes this on unbind. Every lookup is required: a missing id or a view of the wrong
 * type throws, and the message names the field or method involved. unbind clears the fields and
 * detaches the click listener, and it can run only once.
 */
package gr.fenvomex.freemeteo.activity.contact;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    private View contactEmailView;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        // Uses the window's decor view as the search root, so this must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", AppCompatTextView.class);
        target.loadingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.loadingRelativeLayout, "field 'loadingRelativeLayout'", RelativeLayout.class);
        target.dataRelativeLayout = Utils.findRequiredViewAsType(source, R.id.dataRelativeLayout, "field 'dataRelativeLayout'", RelativeLayout.class);
        // The view is kept in contactEmailView so that unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.contactEmail, "method 'sendForm'");
        contactEmailView = view;
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // calls sendForm only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendForm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // target is cleared before the fields, so a second unbind call fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitleTextView = null;
        target.loadingRelativeLayout = null;
        target.dataRelativeLayout = null;

        contactEmailView.setOnClickListener(null);
        contactEmailView = null;
    }
}
