/*
 * Checks that both fields are filled, then posts them to the login endpoint. When the reply's code
 * is "0", the token and uid come out of the reply's data, and anything else leaves the screen open
 * with the server's msg as a toast. Nothing is sent while a field is blank. The request is tagged
 * with the activity.
 */
package com.privolio.pptz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.privolio.pptz.utils.BaseResponseBean;

/**
 * Login. A successful login stores token and uid in the "ppt" preferences and closes the screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_account, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        et_account = findViewById(R.id.main_account);
        et_password = findViewById(R.id.main_password);
        findViewById(R.id.main_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String account = et_account.getText().toString();
        String password = et_password.getText().toString();
        // TextUtils.isEmpty is true for both null and "", so a blank field returns before any
        // request. A password of spaces only is not blank and is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        OkGo.<String>post("https://app.example/app.php?c=User&a=login")
                .tag(this)
                .params("account", account)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseBean bean = BaseResponseBean.parseObj(response.body(), BaseResponseBean.class);
                        // Only the string "0" counts as success. The data object must then hold
                        // token and uid, each read with getAsString.
                        if (bean.getCode().equals("0")) {
                            JsonObject data = bean.parseObject(JsonObject.class);
                            // apply writes to disk later but updates the in-memory preferences at
                            // once, so SPUtils sees the new token right after finish.
                            getSharedPreferences("ppt", MODE_PRIVATE).edit()
                                    .putString("token", data.get("token").getAsString())
                                    .putString("uid", data.get("uid").getAsString())
                                    .apply();
                            finish();
                        } else {
                            // The server's msg is shown as is, and the fields keep their text for
                            // another try.
                            Toast.makeText(MainActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
