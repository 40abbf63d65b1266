/*
 * Shows a two-column grid of video articles loaded page by page, with pull-to-refresh and
 * load-more, and puts playback behind a server check and a payment flow. OkGo callbacks parse each
 * page and pass it to mHandler (what=1), which rebinds the grid. A tap stores scid and href, plays
 * the video fullscreen and asks the server whether it is unlocked. Unlocked videos are recorded
 * and played again; locked ones lead through a dialog to an order request and a Mi, WeChat or
 * Alipay payment, and a success there clears the list and reloads page 1.
 */
package com.privolio.pptz.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;
import com.privolio.pptz.MainActivity;
import com.privolio.pptz.R;
import com.privolio.pptz.adapters.SchoolAdapter;
import com.privolio.pptz.model.ArticleListbean;
import com.privolio.pptz.model.ArticleListinfo;
import com.privolio.pptz.model.PayResult;
import com.privolio.pptz.model.WxPayBean;
import com.privolio.pptz.utils.BaseResponseBean;
import com.privolio.pptz.utils.RecyclerViewSpacesItemDecoration;
import com.privolio.pptz.utils.SPUtils;
import com.privolio.pptz.utils.Urls;
import com.privolio.pptz.utils.ZDYDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state (page, allarticlist, articlist, scid, href, token, zffs, bean) carries values from
 * one asynchronous step to the next, so each request reads whatever the previous tap or reply last
 * stored.
 */
public class SchoolFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; initview finds every child view through it, so it must
     * be set before initview runs.
     */
    private View mview;
    private RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The page most recently returned by postgetartlist, replaced on each successful reply before
     * mHandler is signalled; the first-page adapter is backed directly by this list.
     */
    public List<ArticleListbean> articlist;
    SchoolAdapter schoolAdapter;
    /**
     * URL of the last tapped video; it stays an empty string until a tap, and showdialog rejects
     * an empty value or one containing "swf".
     */
    private String href = "";
    private String token;
    /**
     * Starts at 1 and is reset to 1 by a refresh or a successful payment; the first-page branch in
     * mHandler depends on it.
     */
    private int page = 1;
    /**
     * Holds every item loaded since the last refresh or payment. It is cleared together with
     * resetting page to 1.
     */
    public List<ArticleListbean> allarticlist = new ArrayList<>();

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment; page binding and the Alipay result are handled there rather than on network or pay
     * threads. what=1 renders a page and what=2 reads an Alipay result map.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // page always holds the next page to request, so it is still 1 only while the
                    // first page is being shown. Later pages append to allarticlist and rebind the
                    // adapter to that combined list.
                    if (page != 1) {//加载后续页
                        // Incremented only after a page arrives. After the first load page is 2,
                        // so the next load-more sends p=2.
                        page++;
                        allarticlist.addAll(articlist);
                        // A new adapter over the combined list and a new two-column layout manager
                        // are installed on every later page instead of notifying the old adapter.
                        schoolAdapter = new SchoolAdapter(getActivity(), allarticlist);
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(schoolAdapter);
                        schoolAdapter.setsubClickListener(new SchoolAdapter.SubClickListener() {
                            @Override
                            public void OntopicClickListener(View v, String detail, int posit) {
                                // Positions here index allarticlist, because this adapter is
                                // backed by it; the token is re-read from preferences before the
                                // check request that sends it.
                                if (detail.equals("school")) {
                                    token = shared.getString("token", "");
                                    scid = allarticlist.get(posit).article_id;
                                    href = allarticlist.get(posit).href;
                                    // Playback starts before the server answers; postislook then
                                    // decides whether the record-and-play path or the pay dialog
                                    // follows.
                                    JCVideoPlayerStandard.startFullscreen(getActivity(), JCVideoPlayerStandard.class, href, "");
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    postislook("https://ppt.example/app.php?c=VideoDown&a=isDownload");
                                }
                            }
                        });
                    } else {
                        page++;
                        allarticlist.addAll(articlist);
                        // On the first page allarticlist was empty before the addAll, so articlist
                        // and allarticlist hold the same items in the same order and positions
                        // from either list match.
                        schoolAdapter = new SchoolAdapter(getActivity(), articlist);
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(schoolAdapter);
                        schoolAdapter.setsubClickListener(new SchoolAdapter.SubClickListener() {
                            @Override
                            public void OntopicClickListener(View v, String detail, int posit) {
                                if (detail.equals("school")) {
                                    // Unlike the later-page listener, this one does not re-read
                                    // token and relies on the value loaded in onResume.
                                    scid = articlist.get(posit).article_id;
                                    href = articlist.get(posit).href;
                                    JCVideoPlayerStandard.startFullscreen(getActivity(), JCVideoPlayerStandard.class, href, "");
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    postislook("https://ppt.example/app.php?c=VideoDown&a=isDownload");
                                }
                            }
                        });
                    }
                    break;
                case 2:
                    // msg.obj is the map returned by payV2 on the Alipay pay thread; any status
                    // other than the success code is ignored without feedback.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // After a successful payment the list is cleared and reloaded from page 1,
                        // so page must be reset before the request.
                        allarticlist.clear();
                        schoolAdapter.notifyDataSetChanged();
                        page = 1;
                        postgetartlist("https://ppt.example/app.php?c=Article&a=getArticleList");
                    }
                    break;
            }
        }
    };

    private String scid;
    SharedPreferences shared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the returned view is attached by the fragment
        // manager. initview must run before initdata, since the reply path uses recyclerView and
        // smartRefreshLayout.
        mview = inflater.inflate(R.layout.fragment_school, container, false);
        initview();
        initdata();
        return mview;
    }

    private View v_view;

    public void initview() {
        recyclerView = mview.findViewById(R.id.school_recyclerview);
        smartRefreshLayout = mview.findViewById(R.id.refresh_layout);
        v_view = mview.findViewById(R.id.school_view);
        // The item decoration is added once per view creation; adding it again would stack the
        // spacing.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(5, 0, 5, 0));

        //加载刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and resetting before the request makes it send p=1, and the reply then
                // takes the first-page branch. The adapter may be backed by allarticlist, so it is
                // told of the clear.
                allarticlist.clear();
                if (schoolAdapter != null) {
                    schoolAdapter.notifyDataSetChanged();
                }
                page = 1;
                postgetartlist("https://ppt.example/app.php?c=Article&a=getArticleList");
            }
        });
        //加载更多数据
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here: page was already advanced by the last successful load, so this
                // asks for the following page.
                postgetartlist("https://ppt.example/app.php?c=Article&a=getArticleList");
            }
        });
    }

    public void initdata() {
        postgetartlist("https://ppt.example/app.php?c=Article&a=getArticleList");
    }

    /**
     * Fetches one page of 12 items from category 2, using page as the page number.
     */
    private void postgetartlist(String url) {
        // Tagged with this fragment so onDestroy can cancel it. cat_id and per are fixed, and only
        // p changes between calls.
        OkGo.<String>post(url)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)// 缓存模式
                .params("cat_id", "2")
                .params("p", page)
                .params("per", "12")
                .execute(new StringCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are finished whichever one started the request, and on
                        // failure as well as success, so neither spinner is left running.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The server code is compared as the string "0". Any other code only shows
                        // the server message and leaves page unchanged.
                        BaseResponseBean result = BaseResponseBean.parseObj(response.body(), BaseResponseBean.class);
                        if (result.getCode().equals("0")) {
                            Log.e("home", response.body());
                            ArticleListinfo articlistinfo = result.parseObject(ArticleListinfo.class);
                            // The new page is stored in the field and the handler reads it later,
                            // so a second reply arriving first would replace it.
                            articlist = articlistinfo.list;
                            Message message = Message.obtain();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } else {
                            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading preferences on every resume means a token saved elsewhere while the fragment
        // was paused is used by later requests.
        shared = getActivity().getSharedPreferences("ppt", Context.MODE_PRIVATE);
        token = shared.getString("token", "");
    }

    /**
     * Asks whether the current scid is unlocked for this token. On code 0, data.is_download "Y"
     * leads to showdialog and any other value to showpaydialog; a non-zero code opens MainActivity
     * instead.
     */
    private void postislook(String aRequest) {
        OkGo.<String>post(aRequest)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)// 缓存模式
                .params("token", token)
                .params("video_id", scid)
                .params("app_name", "app4")
                .execute(new StringCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject json = (JsonObject) parser.parse(response.body());  //创建JsonObject对象
                        // Here the code is read as an int and compared with 0, unlike
                        // postgetartlist, which compares a string with "0".
                        int code = json.get("code").getAsInt();
                        String msg = json.get("msg").getAsString();
                        if (code == 0) {
                            try {
                                // The body is parsed a second time with org.json to reach the
                                // nested data object; a missing data or is_download key throws and
                                // is only printed, so no dialog appears.
                                JSONObject data = new JSONObject(response.body());
                                JSONObject jsonObject = data.getJSONObject("data");
                                String is_download = jsonObject.getString("is_download");
                                if (is_download.equals("Y")) {
                                    showdialog();
                                } else {
                                    showpaydialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Records a view of scid for the token at the given URL, then plays href fullscreen only if
     * the server returns code 0; otherwise the server message is shown.
     */
    private void postaddlook(String jilu) {
        OkGo.<String>post(jilu)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)// 缓存模式
                .params("token", token)
                .params("video_id", scid)
                .execute(new StringCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject json = (JsonObject) parser.parse(response.body());  //创建JsonObject对象
                        int code = json.get("code").getAsInt();
                        String msg = json.get("msg").getAsString();
                        Log.e("home", scid + "穿记录" + response.body());
                        // Only after the record request succeeds is the stored href played
                        // fullscreen.
                        if (code == 0) {//请求成功观看视频
                            JCVideoPlayerStandard.startFullscreen(getActivity(), JCVideoPlayerStandard.class, href, "");
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void showdialog() {
        // indexOf matches "swf" anywhere in the URL, not only as an extension, so such a link is
        // rejected before any record request.
        if (href.indexOf("swf") != -1 || href.equals("")) {
            Toast.makeText(getActivity(), "无效视频", Toast.LENGTH_SHORT).show();
        } else {
            String jilu = "https://ppt.example/app.php?c=VideoDown&a=downRecord";
            postaddlook(jilu);
        }
    }

    ZDYDialog zdyDialog;

    public void showpaydialog() {
        // The fee shown comes from Urls.fee_video. The first listener only dismisses; the second
        // dismisses and goes on to create an order through showyhqdialog.
        zdyDialog = new ZDYDialog(getActivity(), "温馨提示", "是否支付" + Urls.fee_video + "元观看!", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zdyDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zdyDialog.dismiss();
                showyhqdialog();
            }
        });
        zdyDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still in flight are cancelled and pending page or payment messages are dropped
        // so none are handled after the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    public void showyhqdialog() {
        // zffs is set before the request because postgetpptzfbd reads it to pick pay_method, and
        // its reply reads it again to pick the payment path.
        zffs = "mi_pay";
        postgetpptzfbd("https://ppt.example/app.php?c=VideoDown&a=order");
    }

    /**
     * Runs the Mi payment on a new thread and reports through zfbHandle1. feeValue is parsed as a
     * double and truncated by intValue, so "6.9" becomes 6, and a non-numeric value throws on that
     * thread.
     */
    private void payMi(final String CpOrderId, final String money) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                MiBuyInfo miBuyInfo = new MiBuyInfo();
                miBuyInfo.setCpOrderId(CpOrderId);
                // The stored uid is passed as user info, with "1" used when none is saved.
                miBuyInfo.setCpUserInfo(SPUtils.getStringData(getContext(), "uid", "1").toString());
                miBuyInfo.setFeeValue((new Double(money)).intValue());
                // 参数列表中的OnPayProcessListener就是解析支付结果的回调。
                MiCommplatform.getInstance().miUniPay(getActivity(), miBuyInfo, new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code, String msg) {
                        // Only the code -4006 posts message 0, which reloads the list; every other
                        // code posts message 1, which shows the error toast.
                        if (code != -4006) {
                            zfbHandle1.sendEmptyMessage(1);
                        } else {
                            zfbHandle1.sendEmptyMessage(0);
                        }
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * what==1 only shows a toast; any other value clears the list, resets page and refetches page
     * 1, the same way mHandler handles a successful Alipay status.
     */
    private Handler zfbHandle1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(getContext(), "支付发生错误", Toast.LENGTH_SHORT).show();
            } else {
                allarticlist.clear();
                schoolAdapter.notifyDataSetChanged();
                page = 1;
                postgetartlist("https://ppt.example/app.php?c=Article&a=getArticleList");
            }
        }

    };

    /**
     * Payment method chosen for the next order: "wx", "zfb" or "mi_pay" are the values checked; it
     * starts empty.
     */
    private String zffs = "";

    /**
     * Creates an order for scid. The cast to BodyRequest lets parameters be added one statement at
     * a time; "wx" maps to wxpay, "zfb" to alipay, and any other value, including "mi_pay", to
     * mipay.
     */
    private void postgetpptzfbd(String houmstr) {
        BodyRequest s_request = (BodyRequest) OkGo.post(houmstr).tag(this);
        s_request.cacheMode(CacheMode.DEFAULT);
        s_request.params("token", token);
        s_request.params("video_id", scid);
        if (zffs.equals("wx")) {
            s_request.params("pay_method", "wxpay");
        } else if (zffs.equals("zfb")) {
            s_request.params("pay_method", "alipay");
        } else {
            s_request.params("pay_method", "mipay");
        }
        s_request.params("app_id", "YOUR_WX_APP_ID");
        s_request.execute(new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonObject json = (JsonObject) parser.parse(response.body());  //创建JsonObject对象
                int code = json.get("code").getAsInt();
                String msg = json.get("msg").getAsString();
                Log.e("home", response.body());
                if (code == 0) {
                    try {
                        JSONObject data = new JSONObject(response.body());
                        JSONObject jsonObject = data.getJSONObject("data");
                        // pay_parameters is a string: for Mi and WeChat it is parsed again as
                        // JSON, while for Alipay it is passed unchanged as the order string.
                        final String pay_parameters = jsonObject.getString("pay_parameters");
                        if (zffs.equals("mi_pay")) {
                            try {
                                JSONObject jb = new JSONObject(pay_parameters);
                                // cpOrderId and feeValue are both read as strings; payMi converts
                                // the fee to an int.
                                payMi(jb.getString("cpOrderId"), jb.getString("feeValue"));
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        } else if (zffs.equals("wx")) {
                            //微信支付
                            XtoJson(pay_parameters);
                            getWxPay();
                        } else if (zffs.equals("zfb")) {
                            // payV2 blocks until the payment finishes, so it runs on its own
                            // thread and posts the result map to mHandler as what=2.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(getActivity());
                                    Map<String, String> result = alipay.payV2(pay_parameters, true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    WxPayBean bean;

    /**
     * Copies seven fields from the WeChat pay JSON into a new WxPayBean. bean is replaced before
     * the first key is read, so a missing key throws JSONException, which is only printed, and
     * leaves bean partly filled.
     */
    private void XtoJson(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            bean = new WxPayBean();
            bean.setAppId(jsonObject.getString("appid"));
            bean.setNonceStr(jsonObject.getString("noncestr"));
            bean.setPackage1(jsonObject.getString("package"));
            bean.setPartnerid(jsonObject.getString("partnerid"));
            bean.setPrepayid(jsonObject.getString("prepayid"));
            bean.setTimeStamp(jsonObject.getString("timestamp"));
            bean.setSign(jsonObject.getString("sign"));
            Log.i("weixin调接口", "appid:" + jsonObject.getString("appid")
                    + "\nnoncestr:" + jsonObject.getString("noncestr")
                    + "\npackage:" + jsonObject.getString("package")
                    + "\npartnerid:" + jsonObject.getString("partnerid")
                    + "\nprepayid:" + jsonObject.getString("prepayid")
                    + "\ntimestamp:" + jsonObject.getString("timestamp")
                    + "\nsign:" + jsonObject.getString("sign")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a PayReq from bean, using the fixed app id rather than the appid in the parameters,
     * and hands it to sendReq; nothing in this method waits for the payment result.
     */
    private void getWxPay() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackage1();
        request.nonceStr = bean.getNonceStr();
        request.timeStamp = bean.getTimeStamp();
        request.sign = bean.getSign();
        msgApi.sendReq(request);
        Log.i("weixin请求", "appid:" + request.appId
                + "\nnoncestr:" + request.nonceStr
                + "\npackage:" + request.packageValue
                + "\npartnerid:" + request.partnerId
                + "\nprepayid:" + request.prepayId
                + "\ntimestamp:" + request.timeStamp
                + "\nsign:" + request.sign
        );
    }
}
