/*
 * Runs the app headless under Robolectric. The environment switches are set on Robolectric's
 * shadows first, and then the androidx startup provider and the map screen come up. Each action
 * then passes through act, which works on the top screen, and through settle, which pumps the
 * looper and brings the screen stack up to date. The deque of activity controllers is the state
 * they share: act clears and refills it on restart, while settle pushes the history screens the
 * app starts and pops finished ones, handing their result down. After the last step every window
 * root is drawn into one bitmap sized to the top screen and written as a PNG.
 */
package br.com.pelnelio.fakegpslocation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity;
import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start under Robolectric, the Android host here (not a test: it asserts nothing). It does
 * the host's part: Robolectric creates the Application named in the manifest; this installs the
 * manifest's content provider, launches the launcher activity and lets the main looper settle. Then
 * it runs the actions given in -Dactions, separated by ';' (tap X Y on the map, click VIEW_ID,
 * menu ITEM_ID, search TEXT, ok or cancel on the dialog, row N of the history, up, restart (a new
 * start of the map screen on the same app data), wait SECONDS),
 * prints the texts on the screen after each step and saves the screen as target/screen.png.
 * -Doffline=true starts with no network, -Dmockapp=false with the app not the mock-location app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Stack of live screens with the visible one on top. The bottom is always a MapsActivity: only
     * a restart empties the stack, and it pushes a new map screen at once, while settle pops only
     * when more than one screen remains.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * The exact intent that started the latest history screen, kept because receiveResult matches
     * the result to the request by this intent when the screen finishes.
     */
    private Intent historyRequest;
    /**
     * How many toasts have been printed so far, so that each settle prints only the ones shown
     * since the last step.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The shadows are changed before the provider and the first activity are set up, so that
        // the app sees no network or a refused mock-location op from its very first check;
        // Boolean.getBoolean is true only for the property text "true", in any case.
        if (Boolean.getBoolean("offline")) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // Only the exact value "false" refuses the op; with the property absent, the shadow's
        // default mode is left alone.
        if ("false".equals(System.getProperty("mockapp"))) {
            shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                    AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        }
        // The authority must be the one the manifest gives the startup provider, so that its
        // initializers run before any activity exists.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // setup() takes the activity through create, start, resume and making it visible, the way
        // a launcher start would.
        screens.push(Robolectric.buildActivity(MapsActivity.class).setup());
        settle("start");
        // An empty or missing property splits to one empty string, which the blank check skips;
        // "search New York; wait 2" gives the words ["search", "New York"], then ["wait", "2"],
        // because the limit of 2 keeps the rest of the line as one argument.
        for (String action : System.getProperty("actions", "").split(";")) {
            if (!action.isBlank()) {
                act(action.trim().split(" ", 2));
                settle(action.trim());
            }
        }
        // The bitmap takes the top screen's size; other roots such as a dialog are centred on it,
        // so a 900x600 dialog over a 1080x1920 screen is drawn at offset (90, 660).
        View decor = screens.peek().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        // FileOutputStream does not create the target folder, so it has to exist before the run.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/screen.png");
    }

    /**
     * Applies one action to the screen on top of the stack; settle has to run after it to let the
     * effects happen, and an unknown verb only prints a line.
     */
    private void act(String[] words) throws Exception {
        Activity top = screens.peek().get();
        String argument = words.length > 1 ? words[1].trim() : "";
        Toolbar toolbar = top.findViewById(R.id.toolbar);
        switch (words[0]) {
            case "tap":
                // The map's drawn view is the first child of the map container, the stub
                // fragment's plain view; the coordinates are local to that view, since the events
                // go straight to it and not through the window.
                View map = ((ViewGroup) top.findViewById(R.id.map)).getChildAt(0);
                String[] xy = argument.split(" ");
                long now = SystemClock.uptimeMillis();
                // A down and an up at the same time and place make a tap; the stub map reports the
                // point only on the up.
                for (int touch : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    map.dispatchTouchEvent(MotionEvent.obtain(now, now, touch, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
                }
                break;
            case "click":
                // The argument is the id's resource name, resolved in the app's package at run
                // time, so any view with a named id can be clicked without a compiled reference.
                top.findViewById(top.getResources().getIdentifier(argument, "id", top.getPackageName())).performClick();
                break;
            case "menu":
                // clickMenuItem goes through the activity's options-item handling, as a tap on
                // that toolbar item would.
                shadowOf(top).clickMenuItem(top.getResources().getIdentifier(argument, "id", top.getPackageName()));
                break;
            case "search":
                ((SearchView) toolbar.getMenu().findItem(R.id.search_item).getActionView()).setQuery(argument, true);
                break;
            case "ok":
            case "cancel":
                // Takes the most recently shown dialog, whether it is a platform AlertDialog or an
                // AppCompat one, and any other Dialog class fails the cast.
                Dialog dialog = ShadowDialog.getLatestDialog();
                int which = words[0].equals("ok") ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE;
                (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                        : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
                break;
            case "row":
                RecyclerView rows = top.findViewById(R.id.historyRecyclerView);
                // RecyclerView gives a view holder only for rows that are currently laid out, so N
                // counts from 0 and must be a row that is on screen.
                rows.findViewHolderForAdapterPosition(Integer.parseInt(argument)).itemView.performClick();
                break;
            case "up":
                // Android's navigateUpTo then finishes the screen down to its parent; Robolectric
                // leaves that undone.
                if (shadowOf(top).clickMenuItem(android.R.id.home)) {
                    top.finish();
                }
                break;
            case "restart":
                // Every screen goes through pause, stop and destroy, top first, while the
                // Application and what it stored stay alive, so the new map screen starts on the
                // same data.
                while (!screens.isEmpty()) {
                    screens.pop().pause().stop().destroy();
                }
                screens.push(Robolectric.buildActivity(MapsActivity.class).setup());
                break;
            case "wait":
                // "wait 1.5" sleeps 1500 ms of real time for background threads; the main looper
                // does not move until settle idles it afterwards.
                Thread.sleep((long) (Double.parseDouble(argument) * 1000));
                break;
            default:
                System.out.println("unknown action: " + words[0]);
        }
    }

    /** Lets the main looper and background work run, follows screen changes, then prints the screen. */
    private void settle(String step) throws Exception {
        // Thirty rounds move the main looper's clock 1.5 s in total (30 × 50 ms) and give
        // background threads 0.6 s of real time (30 × 20 ms). Each round also handles screens
        // started or finished during that round.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Activity top = screens.peek().get();
            // getNextStartedActivity consumes the intent, so each start is handled once; only
            // HistoryActivity becomes a real screen, and other starts are just printed.
            Intent started = shadowOf(top).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(HistoryActivity.class.getName())) {
                historyRequest = started;
                screens.push(Robolectric.buildActivity(HistoryActivity.class, started).setup());
            } else if (started != null) {
                System.out.println("opens: " + started);
            }
            // The size check keeps the map screen at the bottom even if it finishes. A finished
            // upper screen is torn down, and its result code and data go to the screen below,
            // matched by the stored request intent.
            if (top.isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                shadowOf(screens.peek().get()).receiveResult(historyRequest, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
        }
        System.out.println("== after " + step + ": " + screens.peek().get().getClass().getSimpleName());
        for (View root : roots()) {
            printTexts(root);
        }
        // Prints one line for each toast shown since the last settle, bringing the counter up to
        // the total.
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The bottom of the stack is the map screen, so its map can be read even while a history
        // screen is on top; markers and the camera come from the stub map's public fields.
        GoogleMap map = ((MapsActivity) screens.getLast().get()).googleMap;
        for (Marker marker : map.markers) {
            System.out.println("map marker: " + marker.getTitle());
        }
        System.out.println("map camera: " + map.cameraTarget.latitude + ", " + map.cameraTarget.longitude + " zoom " + map.cameraZoom);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The test-provider shadow stores mock locations as the provider's last known location, so
        // this shows the location the app last set, and nothing when it set none.
        Location gps = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (gps != null) {
            System.out.println("GPS location: " + gps.getLatitude() + ", " + gps.getLongitude());
        }
    }

    /**
     * Collects the root view of every window Robolectric has open, dialogs included, in the window
     * manager's order, so that the printing and the drawing both cover more than the activity
     * itself.
     */
    private static View[] roots() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        View[] roots = new View[names.length];
        for (int i = 0; i < names.length; i++) {
            roots[i] = windows.getRootView(names[i]);
        }
        return roots;
    }

    /**
     * Walks the tree depth-first and skips a view that is not VISIBLE, together with its whole
     * subtree; buttons and edit fields are TextViews too, so their texts are printed as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
