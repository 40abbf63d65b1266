/*
 * Exercises the home activity end to end against the server. It covers page visibility after start
 * and after each tab, the shortcuts and download entries, the home grid and search into the list
 * screen, banner taps with and without a token, fees, errors and leaving early. Pages are reached
 * through HomePagerActivity's static fields, which each startApp refreshes. A click that opens a
 * screen is checked through its recorded intent, which then starts that screen for real.
 */
package com.privolio.pptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.privolio.pptz.activitys.HomePagerActivity;
import com.privolio.pptz.activitys.PptlistActivity;
import com.privolio.pptz.fragments.HomeFragment;
import com.privolio.pptz.utils.Urls;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    /**
     * Listed in tab order, so index i is the page that tab i should show.
     */
    private List<Fragment> pages() {
        return Arrays.asList(HomePagerActivity.home, HomePagerActivity.school, HomePagerActivity.all,
                HomePagerActivity.help, HomePagerActivity.download);
    }

    private void assertShownAlone(Fragment shown) {
        for (Fragment page : pages()) {
            // Each page must be hidden exactly when it is not the shown one.
            assertEquals(page != shown, page.isHidden());
        }
    }

    @Test
    public void startShowsHomeAndEachTabShowsItsPageAlone() {
        HomePagerActivity activity = startApp();
        for (Fragment page : pages()) {
            // All five pages sit in the same container.
            assertEquals(R.id.home_container, page.getId());
        }
        assertShownAlone(HomePagerActivity.home);
        ViewGroup tabs = activity.findViewById(R.id.home_tabs);
        // Clicks from the last tab to the first, so every step moves away from the page shown
        // before and home is reached last.
        for (int i = 4; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // commit is asynchronous. Executing pending transactions makes isHidden current before
            // the check.
            activity.getSupportFragmentManager().executePendingTransactions();
            assertShownAlone(pages().get(i));
        }
    }

    @Test
    public void shortcutsAndDownloadEntriesShowTheirPageAlone() {
        HomePagerActivity activity = startApp();
        // The two home shortcuts are expected to show school and all, in that order.
        int[] ids = {R.id.home_ppt, R.id.home_sc};
        Fragment[] shown = {HomePagerActivity.school, HomePagerActivity.all};
        for (int i = 0; i < ids.length; i++) {
            find(HomePagerActivity.home, ids[i]).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            assertShownAlone(shown[i]);
        }
        // Entry i is expected to show the page at tab i, for i from 0 to 3.
        int[] entries = {R.id.download_mbzx, R.id.download_jxzx, R.id.download_sczx, R.id.download_grzx};
        for (int i = 0; i < entries.length; i++) {
            find(HomePagerActivity.download, entries[i]).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            assertShownAlone(pages().get(i));
        }
    }

    @Test
    public void gridCellsOpenTheirCategoryList() throws Exception {
        startApp();
        // The grid must hold exactly six cells, the last one being the see-all cell.
        RecyclerView grid = listOf(find(HomePagerActivity.home, R.id.home_recyclerview), 6);
        assertEquals("查看全部", ((TextView) item(grid, 5).findViewById(R.id.item_name)).getText().toString());
        // Pairs of cell position and expected list size: cell 0 lists 3 articles and cell 5 lists
        // 15. The name and catid extras for each are listed below.
        int[][] cells = {{0, 3}, {5, 15}};
        String[][] extras = {{"工作总结", "11"}, {"查看全部", "1"}};
        for (int i = 0; i < cells.length; i++) {
            item(grid, cells[i][0]).performClick();
            Intent intent = nextStarted();
            assertEquals(PptlistActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(extras[i][0], intent.getStringExtra("name"));
            assertEquals(extras[i][1], intent.getStringExtra("catid"));
            // Starts the list with the recorded intent, so its extras reach
            // PptlistActivity.onCreate.
            PptlistActivity list = Robolectric.buildActivity(PptlistActivity.class, intent).setup().get();
            listOf(list.findViewById(R.id.list_recyclerview), cells[i][1]);
            assertEquals(extras[i][0], ((TextView) list.findViewById(R.id.list_title)).getText().toString());
        }
    }

    @Test
    public void gridErrorShowsTheServersMessage() throws Exception {
        // Removing category "1" from the server before start makes the grid's request fail, so the
        // server's message must appear as a toast.
        server.categories.remove("1");
        startApp();
        waitFor(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchListsMatchingTitles() throws Exception {
        startApp();
        EditText seek = (EditText) find(HomePagerActivity.home, R.id.home_etseek);
        // Search is triggered through the editor action.
        seek.setText("答辩");
        seek.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = nextStarted();
        assertEquals("答辩", intent.getStringExtra("seek"));
        // catid arrives as the empty string, not null, so showlist still posts cat_id, with an
        // empty value.
        assertEquals("", intent.getStringExtra("catid"));
        PptlistActivity list = Robolectric.buildActivity(PptlistActivity.class, intent).setup().get();
        // The server holds three titles that match, and each is checked below.
        RecyclerView found = listOf(list.findViewById(R.id.list_recyclerview), 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(((TextView) item(found, i).findViewById(R.id.item_name)).getText().toString().contains("答辩"));
        }
    }

    @Test
    public void bannerTapOpensLoginOnlyWithoutToken() throws Exception {
        HomePagerActivity activity = startApp();
        // The banner's first child is the pager, whose children appear once the banner list
        // arrives.
        ViewGroup pager = (ViewGroup) ((ViewGroup) find(HomePagerActivity.home, R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // commit writes synchronously, so the second tap already sees the token.
        activity.getSharedPreferences("ppt", 0).edit().putString("token", "t").commit();
        pager.getChildAt(0).performClick();
        // With a token, the tap starts no screen at all.
        assertNull(nextStarted());
    }

    @Test
    public void bannersAndFeesArrive() throws Exception {
        // Fees are static and survive earlier tests, so they are cleared first to make the wait
        // meaningful.
        Urls.fee_ppt = Urls.fee_video = Urls.fee_sucai = "";
        startApp();
        HomeFragment home = (HomeFragment) HomePagerActivity.home;
        // Waits until the banners and the materials fee have arrived.
        waitFor(() -> home.bannerlist != null && !Urls.fee_sucai.isEmpty());
        assertEquals(2, home.bannerlist.size());
        // The order is ppt, video, materials.
        assertEquals(Arrays.asList("2", "6", "1"), Arrays.asList(Urls.fee_ppt, Urls.fee_video, Urls.fee_sucai));
    }

    @Test
    public void leavingBeforeTheRepliesDropsThem() throws Exception {
        login();
        // The lock is held only through start and destroy. Releasing it lets the replies go out
        // after the activity is gone.
        synchronized (server) {
            // The server answers none of the start's requests until the user has left.
            Robolectric.buildActivity(HomePagerActivity.class).setup().pause().stop().destroy();
        }
        // Idles the looper for one second so that the late replies are delivered. The test passes
        // if none of their callbacks throws.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void materialsPageListsItsCategory() throws Exception {
        startApp();
        // The materials page lists category 3, which the server fills with four items.
        listOf(find(HomePagerActivity.all, R.id.list_recyclerview), 4);
    }
}
