/*
 * Sets the title from the launching intent at once, then posts the id extra to the article
 * endpoint. When the reply arrives with code "0", it fills the content view. Otherwise it toasts
 * the server's msg. The title never waits on the network, so a failed request leaves a titled
 * screen with empty content.
 */
package com.privolio.pptz.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.privolio.pptz.R;
import com.privolio.pptz.utils.BaseResponseBean;

/**
 * Shows the title given as extra and the content of the article whose id is given as extra.
 */
public class HelpmsgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpmsg);
        ((TextView) findViewById(R.id.helpmsg_title)).setText(getIntent().getStringExtra("title"));
        // Final so that the anonymous callback can write to it after onCreate has returned.
        final TextView content = findViewById(R.id.helpmsg_content);
        OkGo.<String>post("https://app.example/app.php?c=Article&a=getArticle")
                .tag(this)
                .params("id", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseBean bean = BaseResponseBean.parseObj(response.body(), BaseResponseBean.class);
                        if (bean.getCode().equals("0")) {
                            // data is read as a generic JsonObject, and only its content member is
                            // used.
                            content.setText(bean.parseObject(JsonObject.class).get("content").getAsString());
                        } else {
                            Toast.makeText(HelpmsgActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
