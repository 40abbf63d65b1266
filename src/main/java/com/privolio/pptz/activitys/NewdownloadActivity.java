/*
 * Reuses the article-list layout and PptlistActivity.showlist, posting only the stored token. The
 * reply's list appears in the same two-column grid as every other list.
 */
package com.privolio.pptz.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.privolio.pptz.R;
import com.privolio.pptz.utils.SPUtils;

/**
 * My downloads: the videos the user has recorded.
 */
public class NewdownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pptlist);
        ((TextView) findViewById(R.id.list_title)).setText("我的下载");
        // Without a login the token is sent as the empty default rather than dropped, since
        // showlist leaves out only null values.
        PptlistActivity.showlist(this, findViewById(R.id.list_recyclerview), "https://ppt.example/app.php?c=VideoDown&a=getDownList",
                "token", SPUtils.getStringData(this, "token", ""));
    }
}
