/*
 * Robolectric tests of the school fragment's video grid in the home pager, run against the test
 * server and the pay SDK stub. Each test calls openSchool first, which sets the activity, fragment
 * and grid fields that drag, tap, loadMore and payDialog rely on. The tests then drive the screen
 * with taps and synthetic drags, and check the cells, toasts and dialogs along with the server's
 * log of calls and records.
 */
package com.privolio.pptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privolio.pptz.activitys.HomePagerActivity;
import com.privolio.pptz.activitys.NewdownloadActivity;
import com.privolio.pptz.fragments.SchoolFragment;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SchoolTest extends AppTestBase {
    private HomePagerActivity activity;
    private SchoolFragment school;
    private RecyclerView grid;

    private void openSchool(int count) throws Exception {
        activity = startApp();
        school = (SchoolFragment) HomePagerActivity.school;
        grid = listOf(find(school, R.id.school_recyclerview), count);
    }

    /** Drags the refresh layout by dy, at the top (dy > 0) or at the bottom of the grid. */
    private void drag(float dy) {
        View layout = find(school, R.id.refresh_layout);
        if (dy < 0) {
            // Shows the last cell so the grid can no longer scroll down, which the refresh layout
            // needs before an upward drag counts as load-more.
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            item(grid, 0);
        }
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp. The single move of dy from y 500 goes past the
        // touch slop, so the layout treats it as a full drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
    }

    private void loadMore() throws Exception {
        drag(-300);
        // The seed holds 15 videos, so after a first page of 12 the second page adds the remaining
        // 3.
        waitFor(() -> school.allarticlist.size() == 15);
    }

    private void tap(int position) {
        item(grid, position).performClick();
    }

    /** Taps the first video the user hasn't bought and returns the pay dialog it shows. */
    private Dialog payDialog() throws Exception {
        // Position 0 is the video that user 1 already owns in the seed, so position 1 is the first
        // one still to be paid for.
        tap(1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstPageThenLoadMoreThenRefresh() throws Exception {
        openSchool(12);
        assertEquals("PPT视频教程1", ((TextView) item(grid, 0).findViewById(R.id.item_name)).getText().toString());
        loadMore();
        assertEquals(15, grid.getAdapter().getItemCount());
        grid.scrollToPosition(0);
        // The scroll back to the top takes effect only on layout, and the pull-down refresh needs
        // the grid to be at its top.
        layOut(grid, 600);
        synchronized (server) {
            // The refresh's reply waits at the server while the user scrolls.
            drag(300);
            grid.scrollBy(0, 400);
        }
        // The refresh reloads the first page, so the 15 cells drop back to 12 even though the grid
        // was scrolled while the refresh waited.
        waitFor(() -> school.allarticlist.size() == 12);
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void boughtVideoPlaysAndIsRecordedInMyDownloads() throws Exception {
        login();
        openSchool(12);
        // The first video is already bought for user 1, so the tap plays it without a pay dialog.
        tap(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        waitFor(() -> server.records.containsKey("1"));
        assertEquals(school.articlist.get(0).article_id, server.records.get("1").get(0));
        NewdownloadActivity downloads = Robolectric.buildActivity(NewdownloadActivity.class).setup().get();
        listOf(downloads.findViewById(R.id.list_recyclerview), 1);
    }

    @Test
    public void swfVideoIsRejectedWithoutRecord() throws Exception {
        login();
        // Marks the only .swf video as bought, so the tap on position 2 (the third seeded video)
        // passes the purchase check and only the file type can stop it.
        server.bought.add("1/" + server.articles.values().stream().filter(a -> a.href().endsWith(".swf")).findFirst().get().id());
        openSchool(12);
        tap(2);
        waitForToast("无效视频");
        assertFalse(server.calls.contains("VideoDown/downRecord"));
    }

    @Test
    public void unboughtVideoAsksToPayAndUnpaidAnswerShowsError() throws Exception {
        login();
        openSchool(12);
        Dialog dialog = payDialog();
        TextView message = dialog.findViewById(R.id.dialog_message);
        // The price is the server's fee_video of 6.
        assertEquals("是否支付6元观看!", message.getText().toString());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(server.calls.contains("VideoDown/order"));
        // Confirm places an order. The pay stub answers unpaid by default, which must show the
        // error toast.
        payDialog().findViewById(R.id.dialog_confirm).performClick();
        waitForToast("支付发生错误");
        assertTrue(server.calls.contains("VideoDown/order"));
    }

    @Test
    public void paidAnswerReloadsTheFirstPage() throws Exception {
        login();
        openSchool(12);
        loadMore();
        Dialog dialog = payDialog();
        // Sets the code that the stub's next payment answers, in place of unpaid.
        MiCommplatform.getInstance().answerNextPay(-4006);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // After a paid answer the list reloads its first page, so the 15 loaded cells fall back to
        // 12.
        waitFor(() -> school.allarticlist.size() == 12);
        List<String> calls = server.calls;
        assertEquals("Article/getArticleList", calls.get(calls.size() - 1));
    }

    @Test
    public void checkWithoutTokenOpensLogin() throws Exception {
        // This test never logs in, so the tap is expected to start MainActivity.
        openSchool(12);
        tap(0);
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }
}
