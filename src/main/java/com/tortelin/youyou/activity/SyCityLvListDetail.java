/*
 * Shows one travel product in a WebView and lets the user book it, contact its guide or share it.
 * onCreate reads the product, guide and city extras from the starting Intent. initEvent then
 * requests the product JSON into productDetail and reports the city as recent, and initWebview
 * loads the product page and intercepts its links. productDetail is filled asynchronously and is
 * read later by the booking button, the share action and the policy link; the WebView and bottom
 * bar are set visible when that request succeeds. Contacting the guide, from the button or from a
 * page link, goes through im().
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.AddCity;
import com.tortelin.youyou.entity.IMUser;
import com.tortelin.youyou.entity.ProductDetail;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.NetInterface;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.L;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class SyCityLvListDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that callers use to pass product, city and guide details; onCreate and
     * initEvent read all six.
     */
    public static final String CITY_ID = "city_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String GUIDE_USERID = "guide_userid";
    public static final String GUIDE_USERNAME = "guide_username";
    public static final String CITY = "city";
    public static final String PHOTO = "photo";
    /**
     * Product id from the PRODUCT_ID extra, used in the page URL, the detail request and both
     * share links; productId holds the same extra but is only logged.
     */
    String pro_id;
    @Bind(R.id.myProgressBar)
    ProgressBar bar;
    @Bind(R.id.lin_bottom)
    LinearLayout linBottom;//底部栏
    /**
     * Guide and city details passed on to the guide profile screen; guideUserId also decides
     * whether guide links do anything and whether contacting is allowed.
     */
    private String guideUserId = "";
    private String guideUserName = "";
    private String photo = "";
    private String city;
    @Bind(R.id.share)
    RelativeLayout share;
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.txt_city)
    TextView txtCity;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.btn_yuyue)
    Button btnYuyue;
    @Bind(R.id.btn_zixun)
    Button btnZixun;
    /**
     * Network layer used only for the chat-account lookup in im().
     */
    private NetInterface mNet;

    private String cityId, productId;
    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Parsed product response; it stays null until asynSource succeeds, which is why the share
     * case in onClick checks it.
     */
    ProductDetail productDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sy_city_lylist_detail);
        // Binding must come before initEvent and initWebview, because both use the bound views.
        ButterKnife.bind(this);
        guideUserId = getIntent().getStringExtra(GUIDE_USERID);
        pro_id = getIntent().getStringExtra(PRODUCT_ID);
        guideUserName = getIntent().getStringExtra(GUIDE_USERNAME);
        city = getIntent().getStringExtra(CITY);
        photo = getIntent().getStringExtra(PHOTO);
        // initEvent runs first, so the product request is already sent before the page starts
        // loading.
        initEvent();
        initWebview();
    }

    private void initWebview() {
        WebSettings ws = webView.getSettings();

        ws.setJavaScriptEnabled(true);
        // Single-column layout with a wide viewport and overview mode fits the page to the screen
        // width.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDefaultFontSize(40);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            // Every link click comes here and returns true, so the WebView never navigates on its
            // own. Three URL prefixes become app actions (guide profile, contact guide,
            // cancellation policy), and any other URL is loaded into the same view. Matching uses
            // contains, so a prefix found anywhere in the URL triggers its action.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("cxfurl", url);
                if (url.contains("http://guide.checkall.example/")) {
                    // With an empty guideUserId none of the guide links do anything.
                    if (!"".equals(guideUserId)) {
                        startActivity(new Intent(SyCityLvListDetail.this, GuideDetailActivity.class).putExtra("id", guideUserId).putExtra("name", guideUserName).putExtra("photo", photo).putExtra("city", city));

                    }
                } else if (url.contains("http://guide.content.example/")) {
                    if (!"".equals(guideUserId)) {
                        // Compares with the logged-in user's id so users cannot start a chat with
                        // themselves; the consult button in onClick makes the same check.
                        if (guideUserId.equals(User.getId(SyCityLvListDetail.this))) {
                            T.showShort(SyCityLvListDetail.this, "你不能联系自己");
                        } else {
                            im();
                        }
                    }
                } else if (url.contains("http://guide.checkpolicy.example/")) {
                    if (!"".equals(guideUserId)) {
                        // Reads the policy text from productDetail, so this link depends on the
                        // detail request having finished first.
                        startActivity(new Intent(SyCityLvListDetail.this, UnsubscribePolicy.class).putExtra("content", productDetail.getData().getCancellation_policy().getContent()));

                    }
                } else {
                    view.loadUrl(url);
                }

                return true;
            }
        });

        // The product id is sent as the required query parameter; the share links use the same
        // parameter.
        webView.loadUrl("http://www.guide-app.example/app-res/service_detail.html?required=" + pro_id);

    }

    private void initEvent() {
        // mNet must exist before any click can reach im().
        mNet = new NetInterfaceImpl();
        productId = getIntent().getStringExtra(PRODUCT_ID);
        cityId = getIntent().getStringExtra(CITY_ID);
        L.e(productId);
        asynSource();
        // The city is reported as recent only when a non-empty city id was passed.
        if (!"".equals(cityId)) {
            addCity();
        }
        btnYuyue.setOnClickListener(this);
        relBack.setOnClickListener(this);
        btnZixun.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * 添加城市
     */
    private void addCity() {
        // Posts the city id to the recent-city endpoint; the response is logged and parsed, and
        // the screen does not change whatever the status is.
        RequestParams params = new RequestParams();
        params.put("city_id", cityId);
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "tourist/add_recent_city", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.i("cxfadd", content);
                AddCity result = new AddCity();
                result = new Gson().fromJson(content, result.getClass());
                if ("ok".equals(result.getStatus())) {

                }
            }
        });

    }

    /**
     * 取数据
     */

    private void asynSource() {
        // The wait dialog opened here is closed by both the success and the failure handler.
        Dialogs.shows(this, "请稍等...");
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "product/detail?id=" + pro_id, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                Dialogs.dismis();
                Log.i("cxfproetail", content);
                // Gson maps the whole response into ProductDetail; booking, sharing and the policy
                // link all read from this object.
                productDetail = new Gson().fromJson(content, ProductDetail.class);
                webView.setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Dialogs.dismis();
                T.showShort(SyCityLvListDetail.this, "加载失败,请检查网络");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back://返回
                onBackPressed();
                break;
            case R.id.share://分享
                // Sharing needs the product name and image, so it is skipped until productDetail
                // has arrived.
                if (productDetail != null) {
                    showShare();
                }
                break;
            case R.id.btn_yuyue:
                // Products whose subtype is priced with time go to YuDing, all others to YuDings.
                // Either screen gets the whole productDetail as the product extra, so
                // ProductDetail must be Parcelable or Serializable.
                if (!productDetail.getData().getService_subtype().isPrice_with_time()) {
                    startActivity(new Intent(this, YuDings.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("product", productDetail));
                } else {
                    startActivity(new Intent(this, YuDing.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("product", productDetail));
                }
                break;
            case R.id.btn_zixun:
                if (guideUserId.equals(User.getId(this))) {
                    T.showShort(this, "你不能联系自己");
                } else {
                    im();
                }
                break;
        }

    }

    /**
     * Shows a wait dialog and asks mNet for the guide's chat account with the role "guide". On an
     * ok status it opens MainActivity with state 1, the account's id, name and image, and the
     * guide id. Any other status, or a failure, only closes the dialog.
     */
    private void im() {
        Dialogs.shows(this, "请稍等...");
        mNet.getIMUser(guideUserId, "guide", new Callback<IMUser>() {
            @Override
            public void onSuccess(IMUser imUser) {
                Dialogs.dismis();
                if ("ok".equals(imUser.getStatus())) {
                    startActivity(new Intent(SyCityLvListDetail.this, MainActivity.class)
                            .putExtra("state", "1")
                            .putExtra("user_id", imUser.getData().getId())
                            .putExtra("user_name", imUser.getData().getName())
                            .putExtra("photo", imUser.getData().getImage())
                            .putExtra("id", guideUserId));

                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
            }
        });
    }

    private void showShare() {
        // The share SDK is initialised on every share, before the share dialog is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(productDetail.getData().getName());
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.guide-app.example/app-res/service_detail_share.html?required=" + pro_id);
        oks.setImageUrl(productDetail.getData().getImage());

        // text是分享文本
        oks.setText(productDetail.getData().getName());//描述
        oks.setUrl("http://www.guide-app.example/app-res/service_detail_share.html?required=" + pro_id);

        // Title, text and comment all use the product name, and both links point at the share
        // version of the page for the same product id.
        oks.setComment(productDetail.getData().getName());
        // site是分享此内容的网站名称
        oks.setSite("示例出行");
        oks.setSiteUrl("http://www.guide-app.example/");
        // 启动分享GUI  界面
        oks.show(this);
    }
}
