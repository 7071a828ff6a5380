package gr.fenvomex.freemeteo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import gr.fenvomex.freemeteo.R;

/**
 * Sent by the widget configuration screen as it closes for want of a connection: tells the user
 * why, since the screen itself is gone.
 */
public class WidgetConfigurationNoConnectionBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, R.string.no_internet_connection_label, Toast.LENGTH_LONG).show();
    }
}
