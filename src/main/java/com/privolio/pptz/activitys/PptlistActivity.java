/*
 * Turns a URL and a flat run of name/value pairs into one POST, then fills a RecyclerView with a
 * two-column grid of the articles in the reply's data.list. The activity passes its own extras, so
 * whichever of catid and seek is null is left out of the request. Fragments and other screens call
 * the static showlist with their own views. Failures only toast the server's msg and leave the
 * list empty.
 */
package com.privolio.pptz.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.privolio.pptz.R;
import com.privolio.pptz.adapters.SchoolAdapter;
import com.privolio.pptz.model.ArticleListinfo;
import com.privolio.pptz.utils.BaseResponseBean;

/**
 * Lists the articles of a category (extra catid) or of a search (extra seek), under the title
 * given as extra name.
 */
public class PptlistActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pptlist);
        ((TextView) findViewById(R.id.list_title)).setText(getIntent().getStringExtra("name"));
        // p and per are always sent as "1" and "100". A category launch has no seek extra, so that
        // pair is dropped.
        showlist(this, findViewById(R.id.list_recyclerview), "https://app.example/app.php?c=Article&a=getArticleList",
                "cat_id", getIntent().getStringExtra("catid"), "seek", getIntent().getStringExtra("seek"), "p", "1", "per", "100");
    }

    /**
     * Posts the params (name, value, ...; null values are left out) and shows the reply's list in a
     * two-column grid. Every list of articles in the app goes through here.
     */
    public static void showlist(final Context context, final RecyclerView recyclerView, String url, String... params) {
        // Tagged with the context, which is the activity itself or, for fragments, their host
        // activity.
        PostRequest<String> request = OkGo.<String>post(url).tag(context);
        // params must have an even length, with names at even indexes and each value after its
        // name. An odd count throws ArrayIndexOutOfBoundsException on the last name. For example,
        // ("cat_id", "3", "seek", null) posts only cat_id=3.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                request.params(params[i], params[i + 1]);
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean bean = BaseResponseBean.parseObj(response.body(), BaseResponseBean.class);
                if (bean.getCode().equals("0")) {
                    // The layout manager and adapter are set only on success, so after a failed
                    // reply the view has no adapter.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    // A reply whose data has no list gives a null list, which the adapter counts
                    // as 0 items.
                    recyclerView.setAdapter(new SchoolAdapter(context, bean.parseObject(ArticleListinfo.class).list));
                } else {
                    Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
