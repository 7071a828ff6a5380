package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;

import stubs.server.WeatherServer;

/**
 * The start command's launcher: plays the host for the app under Robolectric. It starts the
 * stand-in weather service, points the app at it, starts the manifest's launcher activity, plays
 * the device (location permission and fix) and the user (steps), and after each step prints the
 * screen's activity and text and writes a PNG of the window.
 *
 * Arguments: [--deny] [--fix LAT,LON] [--out DIR] STEP... [--widget SIZE STEP...]
 * Steps: tap:ID_NAME_OR_TEXT, type:ID_NAME=TEXT, enter:ID_NAME, pick:ROW_TEXT, scroll:ID_NAME, back,
 * wait:SECONDS, net:off, net:on. A step looks in a shown dialog first, then in an open drawer.
 * --widget SIZE (1x1, 2x2, 3x2, 4x1, 4x3) plays the home screen: it adds a widget of the provider
 * for that size, and the steps after it are taken in the widget's configure activity; at the end
 * it runs the update work the app enqueued and writes a PNG of the widget.
 */
public class StartApp {

    public static void main(String[] args) {
        WeatherServer server = WeatherServer.start(0);
        System.setProperty("freemeteo.api.url", server.baseUrl());
        System.setProperty("launcher.args", String.join("\u0001", args));
        Result result = new JUnitCore().run(Host.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's JobScheduler keeps the job but drops its work: this one keeps the work too. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final Deque<Object[]> work = new ArrayDeque<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(new Object[]{job, item});
            return super.enqueue(job, item);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = FreemeteoApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.Jobs.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Host {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Deque<Integer> requestCodes = new ArrayDeque<>();
        private final Application app = RuntimeEnvironment.getApplication();
        private File out = new File("target/screens");
        private boolean deny;
        private ShadowActivity.PermissionsRequest answered;
        private int shot;
        private AppWidgetProviderInfo widget;
        private int widgetId;
        private NetworkInfo network;

        @Test
        public void run() throws Exception {
            List<String> steps = new ArrayList<>();
            String[] args = System.getProperty("launcher.args", "").split("\u0001");
            for (int i = 0; i < args.length; i++) {
                if (args[i].isEmpty()) continue;
                if (args[i].equals("--deny")) deny = true;
                else if (args[i].equals("--fix")) giveFix(args[++i]);
                else if (args[i].equals("--out")) out = new File(args[++i]);
                else if (args[i].equals("--widget")) steps.add("widget:" + args[++i]);
                else steps.add(args[i]);
            }
            if (!deny) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            out.mkdirs();
            // the system creates the manifest's providers: Robolectric leaves that to the host
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            requestCodes.push(-1);
            stack.push(Robolectric.buildActivity(first, launch).setup());
            settle();
            show("start");
            for (String step : steps) {
                perform(step);
                settle();
                show(step);
            }
            if (widget != null) showWidget();
        }

        private void giveFix(String latLon) {
            String[] parts = latLon.split(",");
            Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
            location.setAccuracy(10);
            location.setTime(System.currentTimeMillis());
            android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
            shadowOf(manager).simulateLocation(location);
        }

        private Activity top() {
            return stack.peek().get();
        }

        private void perform(String step) throws Exception {
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (verb) {
                case "tap":
                    clickable(find(arg)).performClick();
                    break;
                case "type": {
                    View view = find(arg.substring(0, arg.indexOf('=')));
                    EditText edit = (EditText) view;
                    edit.requestFocus();
                    edit.setText(arg.substring(arg.indexOf('=') + 1));
                    break;
                }
                case "enter": {
                    EditText edit = (EditText) find(arg);
                    edit.onEditorAction(edit.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                    break;
                }
                case "scroll": {
                    View list = find(arg);
                    if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight());
                    else list.scrollBy(0, list.getHeight());
                    break;
                }
                case "net": {
                    // the device's active network goes down or comes back, and the system says so
                    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                    if (network == null) network = connectivity.getActiveNetworkInfo();
                    shadowOf(connectivity).setActiveNetworkInfo(arg.equals("on") ? network : null);
                    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !arg.equals("on")));
                    break;
                }
                case "pick": {
                    View row = find(arg);
                    while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView))
                        row = (View) row.getParent();
                    if (row.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) row.getParent();
                        int position = list.getPositionForView(row);
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    } else {
                        row.performClick();
                    }
                    break;
                }
                case "back":
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "widget":
                    addWidget(arg);
                    break;
                case "wait":
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
        }

        /** A view by its id name, else the first shown view whose text is the given text: in the dialogs (top first), an open drawer, then the window. */
        private View find(String what) {
            int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
            List<View> windows = windows();
            List<View> roots = new ArrayList<>(windows.subList(1, windows.size()));
            Collections.reverse(roots);
            openDrawers(windows.get(0), roots);
            roots.add(windows.get(0));
            for (View root : roots) {
                View view = id != 0 ? root.findViewById(id) : null;
                if (view == null) view = findText(root, what);
                if (view != null) return view;
            }
            throw new IllegalArgumentException("no view " + what + " on " + top().getClass().getSimpleName());
        }

        /** The windows on the screen, bottom first: the activity's, then each dialog shown over it. */
        private List<View> windows() {
            List<View> windows = new ArrayList<>();
            windows.add(top().getWindow().getDecorView().getRootView());
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
            return windows;
        }

        private void openDrawers(View view, List<View> found) {
            if (view.getParent() instanceof DrawerLayout && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != Gravity.NO_GRAVITY
                    && ((DrawerLayout) view.getParent()).isDrawerVisible(view)) found.add(view);
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) openDrawers(((ViewGroup) view).getChildAt(i), found);
        }

        private View findText(View view, String text) {
            if (view.getVisibility() != View.VISIBLE) return null;
            if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString().trim())) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findText(((ViewGroup) view).getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private View clickable(View view) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.isClickable() ? v : view;
        }

        /** Runs the app until idle: the main looper, the app's background calls, and the activities it starts or finishes. */
        private void settle() throws InterruptedException {
            for (int quiet = 0, round = 0; quiet < 5 && round < 100; round++) {
                boolean changed = !shadowOf(Looper.getMainLooper()).isIdle();
                shadowOf(Looper.getMainLooper()).idle();
                changed |= followActivities();
                if (deny) changed |= answerPermissions();
                quiet = changed ? 0 : quiet + 1;
                Thread.sleep(100);
            }
        }

        private boolean answerPermissions() {
            ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
            if (request == null || request == answered) return false;
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return true;
        }

        private boolean followActivities() {
            boolean changed = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                Intent intent = next.intent;
                if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("(leaves the app: " + intent + ")");
                    continue;
                }
                try {
                    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    if (!top().isFinishing()) stack.peek().pause().stop();
                    requestCodes.push(next.requestCode);
                    stack.push(Robolectric.buildActivity(cls, intent).setup());
                    changed = true;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // a finished activity leaves the stack; the top one hands its result to the one below
            List<ActivityController<? extends Activity>> controllers = new ArrayList<>(stack);
            List<Integer> codes = new ArrayList<>(requestCodes);
            for (int i = controllers.size() - 1; i >= 0 && controllers.size() > 1; i--) {
                ActivityController<? extends Activity> controller = controllers.get(i);
                if (!controller.get().isFinishing()) continue;
                boolean wasTop = i == 0;
                controller.pause().stop().destroy();
                controllers.remove(i);
                int code = codes.remove(i);
                changed = true;
                if (wasTop) {
                    ActivityController<? extends Activity> below = controllers.get(0);
                    if (code >= 0)
                        shadowOf(below.get()).callOnActivityResult(code, shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
                    below.start().resume().visible();
                }
            }
            if (changed) {
                stack.clear();
                requestCodes.clear();
                for (int i = controllers.size() - 1; i >= 0; i--) {
                    stack.push(controllers.get(i));
                    requestCodes.push(codes.get(i));
                }
            }
            return changed;
        }

        private void show(String step) throws Exception {
            show(step, top().getClass().getSimpleName(), windows());
        }

        /** Prints the windows' text and writes a PNG of them: the first, and each dialog centred over it behind a dim. */
        private void show(String step, String name, List<View> windows) throws Exception {
            View root = windows.get(0);
            StringBuilder text = new StringBuilder();
            for (View window : windows) {
                if (window != root) text.append("-- dialog --\n");
                collect(window, text);
            }
            System.out.println("== " + step + " -> " + name);
            System.out.println(text.toString().trim());
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (View window : windows.subList(1, windows.size())) {
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            File png = new File(out, String.format("%02d-%s.png", shot++, name));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("(screen: " + png.getPath() + ")");
        }

        /** As a home screen does: binds a widget of SIZE's provider, sends it the update of a bind, starts its configure activity. */
        private void addWidget(String size) throws Exception {
            PackageManager packages = app.getPackageManager();
            for (ResolveInfo receiver : packages.queryBroadcastReceivers(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
                if (!receiver.activityInfo.name.endsWith(size)) continue;
                XmlResourceParser xml = receiver.activityInfo.loadXmlMetaData(packages, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
                while (xml.next() != XmlResourceParser.START_TAG) ;
                TypedArray dimensions = app.getResources().obtainAttributes(xml, new int[]{android.R.attr.minWidth, android.R.attr.minHeight});
                widget = new AppWidgetProviderInfo();
                widget.provider = new ComponentName(app.getPackageName(), receiver.activityInfo.name);
                widget.configure = new ComponentName(app.getPackageName(), xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
                widget.minWidth = dimensions.getDimensionPixelSize(0, 0);
                widget.minHeight = dimensions.getDimensionPixelSize(1, 0);
            }
            shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(++widgetId, widget);
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(widget.provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
            // from here the app's background calls run in the calls (the widget's work runs to its end)
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(widget.configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            if (!top().isFinishing()) stack.peek().pause().stop();
            requestCodes.push(-1);
            stack.push(Robolectric.buildActivity(Class.forName(widget.configure.getClassName()).asSubclass(Activity.class), configure).setup());
        }

        /** Runs the work the app enqueued, as the system's job service would (to its end), then draws the widget at its size. */
        private void showWidget() throws Exception {
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            for (Object[] job; (job = Jobs.work.poll()) != null; settle()) {
                Class<? extends Service> service = Class.forName(((JobInfo) job[0]).getService().getClassName()).asSubclass(Service.class);
                onHandleWork.invoke(Robolectric.buildService(service).create().get(), ((JobWorkItem) job[1]).getIntent());
            }
            View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
            if (view == null) { System.out.println("(the widget was not drawn)"); return; }
            view.measure(View.MeasureSpec.makeMeasureSpec(widget.minWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(widget.minHeight, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, widget.minWidth, widget.minHeight);
            show("widget", Class.forName(widget.provider.getClassName()).getSimpleName(), Collections.singletonList(view));
        }

        private void collect(View view, StringBuilder text) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                text.append(((TextView) view).getText()).append(view instanceof EditText ? " [field]" : "").append('\n');
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
