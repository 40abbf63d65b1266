/*
 * Checks the my page and the screens behind it. It covers the name shown and where entries lead
 * with and without a token, login and logout, a login made while the home activity is stopped, a
 * token the server rejects, the login form's checks and the help article. Preferences are read
 * straight from the application, the same store the app writes.
 */
package com.privolio.pptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.privolio.pptz.activitys.HelpmsgActivity;
import com.privolio.pptz.activitys.HomePagerActivity;
import com.privolio.pptz.activitys.NewdownloadActivity;
import com.privolio.pptz.activitys.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyTest extends AppTestBase {

    private SharedPreferences prefs() {
        // Mode 0 equals Context.MODE_PRIVATE, so this is the same "ppt" file the app uses.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ppt", 0);
    }

    private String name() {
        return ((TextView) find(HomePagerActivity.help, R.id.my_name)).getText().toString();
    }

    /** Taps an entry of the my page and returns the class name of the screen it opened. */
    private String open(int id) {
        find(HomePagerActivity.help, id).performClick();
        // Returns the class of the most recently started screen, so each tap must start exactly
        // one.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void withoutTokenShowsAppNameAndEntriesOpenLogin() {
        startApp();
        // Without a token, the name field shows the app's name and both entries lead to login.
        assertEquals("PPT模板", name());
        assertEquals(MainActivity.class.getName(), open(R.id.my_lydownload));
        assertEquals(MainActivity.class.getName(), open(R.id.ll_settings));
    }

    @Test
    public void afterLoginShowsNicknameAndOpensScreensAndLogsOut() throws Exception {
        login();
        // The login stored the server user's uid "1" next to the token.
        assertEquals("1", prefs().getString("uid", ""));
        startApp();
        // The nickname comes from the server after start, so the test waits for it.
        waitFor(() -> name().equals("演示用户"));
        assertEquals(NewdownloadActivity.class.getName(), open(R.id.my_lydownload));
        assertEquals(SettingsActivity.class.getName(), open(R.id.ll_settings));
        // Built on its own rather than from the recorded intent, since the settings screen reads
        // no extras.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_logout).performClick();
        // An empty result means the key is gone and the default came back.
        assertEquals("", prefs().getString("token", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void loginOnAnotherScreenShowsOnReturn() throws Exception {
        ActivityController<HomePagerActivity> app = Robolectric.buildActivity(HomePagerActivity.class).setup();
        // Stopped before the login, so the name must update when the activity returns, not when it
        // is created.
        app.pause().stop();
        login();
        // restart, start, resume replays the return to a stopped activity.
        app.restart().start().resume();
        waitFor(() -> name().equals("演示用户"));
        assertEquals(NewdownloadActivity.class.getName(), open(R.id.my_lydownload));
    }

    @Test
    public void unknownTokenOpensLoginWithMessage() throws Exception {
        // The server does not know this token, so the start's user request fails with a message
        // and sends the user to login.
        prefs().edit().putString("token", "unknown").commit();
        startApp();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginRejectsEmptyFieldAndWrongPassword() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.main_account)).setText("demo");
        // Only the account is set, so the click must stop before any request.
        main.findViewById(R.id.main_login).performClick();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.main_password)).setText("wrong");
        main.findViewById(R.id.main_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A single server call in total proves that the empty-field click sent nothing.
        assertEquals(1, server.calls.size());
        assertFalse(main.isFinishing());
        // A rejected login stores no token at all, not even an empty one.
        assertNull(prefs().getString("token", null));
    }

    @Test
    public void faqShowsTheArticle() throws Exception {
        startApp();
        find(HomePagerActivity.help, R.id.my_lyhelp).performClick();
        Intent intent = nextStarted();
        // The help entry opens the article with id 6330 under its fixed title.
        assertEquals("6330", intent.getStringExtra("id"));
        HelpmsgActivity faq = Robolectric.buildActivity(HelpmsgActivity.class, intent).setup().get();
        assertEquals("常见问题", ((TextView) faq.findViewById(R.id.helpmsg_title)).getText().toString());
        TextView content = faq.findViewById(R.id.helpmsg_content);
        // The content arrives later from the server and must contain the same text as the
        // downloads screen's title.
        waitFor(() -> content.getText().toString().contains("我的下载"));
    }
}
