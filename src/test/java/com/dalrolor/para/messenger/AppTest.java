package com.dalrolor.para.messenger;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import contentserver.ContentServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the content stand-in serves, the app runs under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static: one server per test class, started before its first test and stopped after its last.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(new File("stubs/server/catalogue"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Storage is granted, so Dexter's request ends at once and none stays open for the next test. */
    @Before
    public void grantStorage() {
        // Runs before every test, so a test that denies the permission must do so after this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the main looper's clock run (delays, AsyncTask results, Picasso) for the given time. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, letting background threads work, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds of 50 ms looper time and 20 ms real sleep, about 15 s of looper time
        // and 6 s of wall time; the sleep lets background threads post results.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            run(50);
            Thread.sleep(20);
        }
        // One last check after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    /** The latest shown support AlertDialog with that message. */
    public static AlertDialog dialogSaying(String message) {
        // A copy is reversed so the newest dialog is checked first.
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(shown);
        for (Dialog dialog : shown) {
            // Dialogs without a message view give null and are skipped, as are dialogs that are
            // not support AlertDialogs.
            TextView text = (TextView) dialog.findViewById(android.R.id.message);
            if (dialog instanceof AlertDialog && text != null && message.equals(text.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no dialog saying " + message);
    }

    /** Touches the list's child at the given position: a tap, or a press held for a long press. */
    public static void touch(RecyclerView list, int position, boolean hold) {
        // The child must be laid out; an off-screen position gives null and the next line throws.
        View child = list.getLayoutManager().findViewByPosition(position);
        // The child's left and top are relative to the list, so this is its centre in the list's
        // coordinates.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        // Both events share the down time, marking them as one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 1000 ms of looper time outlasts the long-press timeout; 50 ms stays a tap.
        run(hold ? 1000 : 50);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Pulls to refresh: hands the layout's listener the gesture's end. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The private mListener field is read by reflection and onRefresh is called directly, so
        // the layout's own refreshing state is not set here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    public static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With every network cleared, the connectivity manager reports no active network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }
}
