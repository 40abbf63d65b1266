/*
 * Shows the signed-in user's nickname and avatar, and sends the download and settings entries
 * either to their own screens or to MainActivity, depending on whether a login token is stored.
 * updateUserInfo reads the token from the "ppt" preferences. With no token it shows the app name
 * and logo; otherwise postgetusermsg posts the token. On code "0" that request stores the parsed
 * lists and sends message 1 to mHandler, which fills the name and avatar views. onResume repeats
 * the lookup only when the stored token differs from the cached one, and onDestroy cancels the
 * requests tagged with this fragment.
 */
package com.privolio.pptz.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.privolio.pptz.MainActivity;
import com.privolio.pptz.R;
import com.privolio.pptz.activitys.HelpmsgActivity;
import com.privolio.pptz.activitys.NewdownloadActivity;
import com.privolio.pptz.activitys.SettingsActivity;
import com.privolio.pptz.model.Usermsgbean;
import com.privolio.pptz.utils.BaseResponseBean;

import java.util.List;

public class HelpFragment extends Fragment implements View.OnClickListener{
    private View mview;
    private ImageView iv_img;
    private TextView tv_name,my_tvdel,tv_qhzh;
    /**
     * Set from user_detail of a successful response; handleMessage reads only its first entry.
     */
    public List<Usermsgbean.userdetail> userdetails;
    public List<Usermsgbean.usermsg> usermsgList;
    private LinearLayout ly_mydownload,ly_help;
    /**
     * Cached copy of the stored token; onResume compares against it to decide whether a refresh is
     * needed.
     */
    private String token;
    /**
     * Message 1 is sent only after a successful user-info response; other what values do nothing.
     * The null check skips the update while no response has filled userdetails.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (userdetails!=null) {
                        tv_name.setText(userdetails.get(0).nickname);
                        Glide.with(getActivity()).load(userdetails.get(0).avatar).into(iv_img);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_help, container, false);
        initview();
        return mview;
    }

    /**
     * Runs updateUserInfo last, because that method writes to tv_name and iv_img, which must
     * already be found here.
     */
    public void initview(){
        iv_img = mview.findViewById(R.id.my_img);
        tv_name = mview.findViewById(R.id.my_name);
        ly_mydownload = mview.findViewById(R.id.my_lydownload);
        ly_help = mview.findViewById(R.id.my_lyhelp);
        // Kept local, since the settings row needs only its listener and is never touched again.
        LinearLayout ll_setting = mview.findViewById(R.id.ll_settings);
        ly_mydownload.setOnClickListener(this);
        ly_help.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        // The token is read here, and again in onResume when a login or logout elsewhere has
        // changed it.
        updateUserInfo();
    }

    @Override
    public void onClick(View v) {
        // The download and settings entries both require a non-empty token. Without one, the user
        // is sent to MainActivity instead of the requested screen.
        switch (v.getId()){
            case R.id.my_lydownload:
                if (token!=null&&!token.equals("")){
                    startActivity(new Intent(getActivity(),NewdownloadActivity.class));
                }else {
                    startActivity(new Intent(getActivity(),MainActivity.class));
                }
              break;
            case R.id.my_lyhelp:
                Intent intent = new Intent(getActivity(), HelpmsgActivity.class);
                // HelpmsgActivity receives both extras as strings, the id included, with fixed
                // values rather than anything from the server.
                intent.putExtra("title","常见问题");
                intent.putExtra("id","6330");
                startActivity(intent);
                break;
            //设置界面
            case R.id.ll_settings:
                if (token!=null&&!token.equals("")){
                    startActivity(new Intent(getActivity(),SettingsActivity.class));
                }else {
                    startActivity(new Intent(getActivity(),MainActivity.class));
                }
                break;
        }
    }

    public void onPause(){
        super.onPause();
    }

    public void onResume(){
        super.onResume();
        // An unchanged token, empty compared with empty included, skips both the preference reset
        // and the network request.
        if (!token.equals(getActivity().getSharedPreferences("ppt", getActivity().MODE_PRIVATE).getString("token", ""))){
            updateUserInfo();
        }
    }

    public void onDestroy(){
        super.onDestroy();
        // Matches the tag(this) set in postgetusermsg, so a response that is still pending no
        // longer reaches the callback once the fragment is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Re-reads the token every time it is called, so the cached field and the header always follow
     * what is stored now.
     */
    public void updateUserInfo(){
        SharedPreferences settings=getActivity().getSharedPreferences("ppt", getActivity().MODE_PRIVATE);
        token=settings.getString("token", "");
        // The empty branch restores the app name and logo, so after a logout the previous user's
        // name and avatar do not remain on screen.
        if (token==null||token.equals("")){
            tv_name.setText(R.string.app_name);
            Glide.with(getActivity()).load(R.mipmap.logo).into(iv_img);
        }else {
            postgetusermsg("https://app.example/app.php?c=User&a=getUserMsg");
        }
    }

    /**
     * Asynchronous: it returns at once, and the result arrives in the StringCallback below.
     */
    private void postgetusermsg(String url){
        // Tagged with this fragment, so onDestroy can cancel it by tag.
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("token", token);
                request.execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is first parsed into the shared response envelope, and its code
                        // is then compared as a string, not as a number.
                        BaseResponseBean bean = BaseResponseBean.parseObj(response.body(),BaseResponseBean.class);
                        if (bean.getCode().equals("0")) {
                            Log.e("home",response.body());
                                // Both lists are replaced by the new response, so a second call
                                // overwrites the first call's data rather than adding to it.
                                Usermsgbean usermsgbean = bean.parseObject(Usermsgbean.class);
                                usermsgList = usermsgbean.user_msg;
                                userdetails = usermsgbean.user_detail;
                            // The view update goes through mHandler as message 1 instead of being
                            // done directly inside this callback.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }else if (bean.getCode().equals("106")){
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                            Toast.makeText(getActivity(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }


});
    }
}
