/*
 * Gives each test a fresh AppServer, started before it and stopped after it, plus helpers that
 * drive the real screens under Robolectric. Replies arrive from other threads, so the helpers
 * poll. waitFor idles the main looper until a condition holds. listOf waits for a list's adapter
 * to reach a count. item lays a list out so its children exist before they are read. login goes
 * through the real login screen, so later steps see the token it stores.
 */
package com.privolio.pptz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.privolio.pptz.activitys.HomePagerActivity;

import appserver.AppServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server for each test and drives the app as HomePagerActivity joins it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so a change made by one test, such as a removed category, does
        // not reach the next.
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected HomePagerActivity startApp() {
        // setup runs create, start, resume and visible. This also rebinds HomePagerActivity's
        // static pages to the new activity.
        return Robolectric.buildActivity(HomePagerActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // idle runs the queued main-thread tasks, including the OkGo callbacks posted since
            // the last pass. The check follows, so a condition that those tasks satisfy counts at
            // once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails only after the five-second deadline. The 20 ms sleep gives network threads
            // time to post their results.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Logs in as the seed's user through MainActivity. */
    protected void login() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.main_account)).setText("demo");
        ((EditText) main.findViewById(R.id.main_password)).setText("123456");
        main.findViewById(R.id.main_login).performClick();
        // finish is called only on code "0", so waiting for isFinishing also waits for the token
        // to be stored.
        waitFor(main::isFinishing);
    }

    protected Intent nextStarted() {
        // Takes the oldest activity start recorded since the last call, or null when there is
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected View find(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    /** Waits for the list to hold count items. */
    protected RecyclerView listOf(View list, int count) throws InterruptedException {
        RecyclerView recyclerView = (RecyclerView) list;
        // Checks the exact count, so a list that has more items never matches and the wait times
        // out.
        waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == count);
        return recyclerView;
    }

    /** Lays the list out on a large screen and returns the view of item position. */
    protected View item(RecyclerView list, int position) {
        layOut(list, 1920);
        // A RecyclerView has no children before a layout pass. getChildAt indexes on-screen
        // children, which match adapter positions from the top of a fresh layout.
        return list.getChildAt(position);
    }

    /** Lays the list out 1080 pixels wide and height pixels high. */
    protected void layOut(RecyclerView list, int height) {
        // EXACTLY specs fix the size, so the layout does not depend on any parent.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}
