/*
 * Builds the home page: a search box, two shortcuts to other pages, a banner of local images and a
 * two-column grid of subcategories fetched from the server. onCreateView runs initview to find
 * views and attach listeners, then initdata. initdata fires three POST requests tagged with this
 * fragment and starts the banner with its single local image. The subcategory and banner responses
 * go to mHandler as messages 1 and 2, which build the grid adapter or run banner(). The version
 * response writes fee strings into static Urls fields. onDestroy cancels the tagged requests and
 * drops pending messages.
 */
package com.privolio.pptz.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.privolio.pptz.MainActivity;
import com.privolio.pptz.R;
import com.privolio.pptz.activitys.HomePagerActivity;
import com.privolio.pptz.activitys.PptlistActivity;
import com.privolio.pptz.adapters.ArticlelistAdapter;
import com.privolio.pptz.model.Bannerbean;
import com.privolio.pptz.model.Bannerinfo;
import com.privolio.pptz.model.SubCatListbean;
import com.privolio.pptz.model.SubCatListinfo;
import com.privolio.pptz.utils.BaseResponseBean;
import com.privolio.pptz.utils.RecyclerViewSpacesItemDecoration;
import com.privolio.pptz.utils.Urls;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener, OnBannerListener {
    private View mview;
    private RecyclerView recyclerView;
    /**
     * Replaced by each subcategory response, then extended in handleMessage with one locally built
     * tile; grid click positions index into this list.
     */
    public List<SubCatListbean> subcatlist;
    private ArticlelistAdapter articlelistAdapter;
    private LinearLayout ly_ppt,ly_sc;
    private String token;
    private MZBannerView mzBannerView;
    private EditText et_seek;
    public List<Bannerbean> bannerlist;
    /**
     * Resource ids the Banner displays. It holds one entry, added in initview before initdata
     * starts the banner.
     */
    private ArrayList<Integer> imagePath;
    private Banner mBanner;
    private MyImageLoader mMyImageLoader;
    private List<ImageView> imageViewsList;
    /**
     * Both this array and the next field are filled only by banner().
     */
    private int[] imagesid;
    private List<String> list;
    /**
     * Message 1 builds the category grid from subcatlist, and message 2 runs banner(). Both are
     * sent from request callbacks after their data is stored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Appends a synthetic last tile built here, not taken from the response. Its
                    // cat_id "1" matches the pid sent in postgetsubcatlist.
                    SubCatListbean subCatListbean = new SubCatListbean();
                    // image resource id kept as text
                    subCatListbean.img = "2131558434";
                    subCatListbean.cat_name = "查看全部";
                    subCatListbean.cat_id = "1";
                    subcatlist.add(subCatListbean);
                    articlelistAdapter = new ArticlelistAdapter(getActivity(), subcatlist);
                    recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(10,15,10,15));
                    // Two columns laid out vertically. For example, five server entries plus the
                    // added tile give six cells in three rows.
                    final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(articlelistAdapter);
                    articlelistAdapter.setsubClickListener(new ArticlelistAdapter.SubClickListener() {
                        @Override
                        public void OntopicClickListener(View view, String str,int i) {
                                if (str.equals("dj")){
                                    Intent intent = new Intent(getActivity(),PptlistActivity.class);
                                    intent.putExtra("name",subcatlist.get(i).cat_name);
                                    intent.putExtra("catid",subcatlist.get(i).cat_id);
                                    startActivity(intent);
                                }
                        }
                    });

                    break;
                case 2:
                    banner();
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
        mview = inflater.inflate(R.layout.fragment_home, container, false);
        initview();
        initdata();
        return mview;
    }

    public void initview(){
        recyclerView = mview.findViewById(R.id.home_recyclerview);
        mzBannerView = mview.findViewById(R.id.home_mzbanner);
        ly_ppt = mview.findViewById(R.id.home_ppt);
        ly_sc = mview.findViewById(R.id.home_sc);
        et_seek = mview.findViewById(R.id.home_etseek);
        mBanner = mview.findViewById(R.id.banner);
        ly_ppt.setOnClickListener(this);
        ly_sc.setOnClickListener(this);
        imagePath = new ArrayList<>();
        imagePath.add(R.mipmap.imgb);
        et_seek.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
             // Only the search IME action is consumed. Returning false for other actions leaves
             // them to the editor's default handling.
             if (actionId==EditorInfo.IME_ACTION_SEARCH){
                 Intent intent = new Intent(getActivity(),PptlistActivity.class);
                 intent.putExtra("name",et_seek.getText().toString());
                 // The typed text goes out as both name and seek, with an empty catid, so
                 // PptlistActivity gets a search rather than a category.
                 intent.putExtra("seek",et_seek.getText().toString());
                 intent.putExtra("catid","");
                 startActivity(intent);
                 return true;
             }
             return false;
            }
        });
    }

    /**
     * The three requests are asynchronous, so the banner setup below runs at once, without waiting
     * for any response.
     */
    public void initdata(){
        postgetsubcatlist("https://app.example/app.php?c=Article&a=getSubCatList");
        postgetbannerlist("https://app.example/app.php?c=Banner&a=getBannerList");
        postgetversion("https://app.example/app.php?c=Article&a=version");

        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        mBanner.setBannerAnimation(Transformer.ZoomOutSlide);
        mBanner.setBannerStyle(6);
        // Three seconds between automatic slides.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        // start() is wrapped so that a failure while building the banner is only logged and does
        // not abort onCreateView.
        try{
            mBanner.setImages(imagePath).setOnBannerListener(this).start();}catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Reloads the token on every click. With no stored token it opens MainActivity; with a
        // token the click does nothing.
        SharedPreferences settings=getActivity().getSharedPreferences("ppt", getActivity().MODE_PRIVATE);
        token=settings.getString("token", "");
        if (token.equals("")){
            startActivity(new Intent(getActivity(),MainActivity.class));
        }
    }


    /**
     * Asks for the subcategories under pid "1"; success hands them to the grid through message 1.
     */
    private void postgetsubcatlist(String url){
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("pid", "1");
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean bean = BaseResponseBean.parseObj(response.body(),BaseResponseBean.class);
                // Any code other than "0" only shows the server's message, and the grid stays
                // unbuilt.
                if (bean.getCode().equals("0")) {
                    Log.e("home",response.body());
                    SubCatListinfo subCatListinfo = bean.parseObject(SubCatListinfo.class);
                    subcatlist = subCatListinfo.sublist;
                    Message msg = Message.obtain();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }else {
                    Toast.makeText(getActivity(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }


});
    }

    /**
     * Asks for the banner list with cat_id "4"; success stores bannerlist and sends message 2.
     */
    private void postgetbannerlist(String url){
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("cat_id", "4");
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean bean = BaseResponseBean.parseObj(response.body(),BaseResponseBean.class);
                if (bean.getCode().equals("0")) {
                    Log.e("home",response.body());
                    Bannerinfo bannerinfo = bean.parseObject(Bannerinfo.class);
                    bannerlist = bannerinfo.list;
                    Message msg = Message.obtain();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }else {
                    Toast.makeText(getActivity(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }


        });
    }

    /**
     * Posts without parameters; the response carries the fee values that are written into Urls.
     */
    private void postgetversion(String url){
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT);
                request.execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        // Parsed with Gson, and both code and msg are read before the code is
                        // checked, so a body that lacks either key fails here.
                        JsonObject jsonObject = (JsonObject) jsonParser.parse(response.body()); //将JSON的String 转成一个JsonObject对象
                        String code = jsonObject.get("code").getAsString();
                        String msg = jsonObject.get("msg").getAsString();
                        if (code.equals("0")) {
                            try {
                                // Converts the Gson object back to text for org.json. getString
                                // turns the data value into text, which is then parsed as its own
                                // object.
                                JSONObject jsonObject2 = new JSONObject(jsonObject.toString());
                                String data = jsonObject2.getString("data");
                                JSONObject jsonObject3 = new JSONObject(data);
                                // These static Urls fields are shared with other screens. If a
                                // later key is missing, the JSONException leaves the earlier
                                // assignments in place; for example, a missing fee_sucai keeps the
                                // new fee_ppt and fee_video.
                                Urls.fee_ppt = jsonObject3.getString("fee_ppt");
                                Urls.fee_video = jsonObject3.getString("fee_video");
                                Urls.fee_sucai = jsonObject3.getString("fee_sucai");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }else {
                            // A code other than "0" shows the server's msg text and leaves the
                            // Urls fees as they were.
                            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
    }


    /**
     * The Banner hands each entry of imagePath, here a resource id, to this loader as path. Glide
     * loads it with the application context rather than the fragment's activity.
     */
    private class MyImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    /**
     * Creates one FIT_XY ImageView for each of the four resources in imagesid, then stores the
     * text form of that view list as a single string in list.
     */
    public void banner(){
                list = new CopyOnWriteArrayList<String>();
                imagesid = new int[]{
                        R.mipmap.imga,
                        R.mipmap.imgb,
                        R.mipmap.imgc,
                        R.mipmap.imgd
                };

                imageViewsList = new ArrayList<ImageView>();
                for (int i = 0; i < imagesid.length; i++) {
                    //实例化一个ImageView
                    ImageView img =new ImageView(getActivity());
                    //给这个ImageView控件设置图片资源
                    img.setImageResource(imagesid[i]);
                    //给这个ImageView控件设置宽高属性
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    //把这个控件放进集合里面去
                    imageViewsList.add(img);
                }

                list.add(imageViewsList+"");

    }

    @Override
    public void onClick(View v) {
        // Same switching as the panel fragment: home_ppt shows school and home_sc shows all. Each
        // hides the other four, home included.
        switch (v.getId()){
            case R.id.home_ppt:
                HomePagerActivity.fm.beginTransaction().hide(HomePagerActivity.home).show(HomePagerActivity.school).hide(HomePagerActivity.all).hide(HomePagerActivity.help).hide(HomePagerActivity.download).commit();
                break;
            case R.id.home_sc:
                HomePagerActivity.fm.beginTransaction().hide(HomePagerActivity.home).hide(HomePagerActivity.school).show(HomePagerActivity.all).hide(HomePagerActivity.help).hide(HomePagerActivity.download).commit();
                break;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests still in flight and drops pending messages, so neither a callback
        // nor handleMessage runs after destroy, when getActivity() may return null and the views
        // are gone.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onStop() {
        super.onStop();
    }


    public void onPause(){
        super.onPause();
    }

}
