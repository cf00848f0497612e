package com.evlaro.iotcloud;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.evlaro.iotcloud.zxing.Constants;
import com.evlaro.iotcloud.zxing.activity.CaptureActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The preference file "jinge_data" holds url, language, badgeCount and any keys the page writes
 * through setKeyValue; language is also cached in a field that several prompt actions overwrite.
 */
public class MainSActivity extends AppCompatActivity{
    private IWXAPI api;
    private X5WebView mX5WebView;
    private ProgressBar progressbar;
    /**
     * Action codes passed to setJpush and on to TagAliasOperatorHelper; the login prompt uses
     * ACTION_ADD and the logout prompt uses ACTION_DELETE.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    public static final int ACTION_GET = 5;

    /**
     * Request code for SettingActivity; onActivityResult uses it to recognise the returned server
     * address.
     */
    private final  int REQUEST_CODE_ACTIVITY_SETTING  = 11000;
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the action bar lets the web page fill the screen.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_s);
        mX5WebView = findViewById(R.id.webview);
        progressbar = findViewById(R.id.progressbar);
        // Page scripts can reach an AndroidtoJs instance under the global name getSourceAppEnv.
        mX5WebView.addJavascriptInterface(new AndroidtoJs(),
                "getSourceAppEnv");
        // Constance.httpUrl has to be set here, before any page script runs, because onJsPrompt
        // compares every calling page's origin with it.
        if(!Constance.IS_RELEASE){
        forTest();
        }else{
            mX5WebView.loadUrl("http://webapp.example:7771");
            Constance.httpUrl = "http://webapp.example:7771";
        }


        mX5WebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true after loading the URL here keeps every navigation inside this
                // WebView, including links to other hosts, rather than handing it to another app.
                webView.loadUrl(url);//在当前的webview中跳转到新的url
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            }
        });
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Above 90 the bar is hidden; at 90 or below it is shown and set. For example, 40
                // shows the bar at 40, while 95 hides it even though loading is not quite done.
                if (newProgress > 90) {
                    progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressbar.getVisibility() == View.GONE) {//开始加载网页时显示进度条
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);//设置进度值
                }
            }

            //当js弹出框被调用时会到这里
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, final String message, final String defaultValue, final JsPromptResult jsPromptResult) {
                final Uri uri = Uri.parse(message);
                final Uri page = Uri.parse(String.valueOf(url)), home = Uri.parse(Constance.httpUrl);
                //只处理本应用网页发来的调用
                if ("js".equals(uri.getScheme()) && uri.getAuthority() != null
                        && (page.getScheme() + "://" + page.getAuthority()).equalsIgnoreCase(home.getScheme() + "://" + home.getAuthority())) {

                    // Each action is tested with its own if, so the order does not matter. An
                    // authority that matches none of them still returns true without confirm or
                    // cancel being called.
                    if (uri.getAuthority().equals("openCamera")) {
                        //打开相机
                        try {
                            JSONObject paramJson = new JSONObject(defaultValue);
                            // The language is kept so the scanner screen and the camera-permission
                            // toast can use it. The prompt is confirmed at once, and the scan
                            // result reaches the page later through qrCodeResult in
                            // onActivityResult.
                            language = paramJson.optString("language");
                            startQrCode();
                            jsPromptResult.confirm("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsPromptResult.cancel();
                        }

                    }
                    if(uri.getAuthority().equals("finishApp")){
                        // Finishing leads to onDestroy, which ends the whole process.
                        MainSActivity.this.finish();
                    }
                    if(uri.getAuthority().equals("intoSetting")){
                        Intent intent = new Intent(MainSActivity.this,SettingActivity.class);
                        // The chosen server address comes back in onActivityResult under
                        // REQUEST_CODE_ACTIVITY_SETTING.
                        startActivityForResult(intent,REQUEST_CODE_ACTIVITY_SETTING);
                        jsPromptResult.confirm("");
                    }
                    if(uri.getAuthority().equals("isRelease")){
                        // Answers {"res":1} for release builds and {"res":0} otherwise.
                        JSONObject resultJson = new JSONObject();
                        try {
                            if(Constance.IS_RELEASE){
                                resultJson.put("res",1);
                            }else{
                                resultJson.put("res",0);
                            }
							
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsPromptResult.confirm(resultJson.toString());
                    }
                    if(uri.getAuthority().equals("changeLanguage")){
                        try {
                            JSONObject paramJson = new JSONObject(defaultValue);
                            // optString gives an empty string, not null, when the key is absent,
                            // so a call without language stores an empty string as the language.
                            String languageStr = paramJson.optString("language");
                            if(languageStr!=null){
                                language = languageStr;
                                SharedPreferences sharedPreferences = getSharedPreferences("jinge_data",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("language",language);
                                // commit writes synchronously, so the value is on disk before the
                                // prompt is answered.
                                editor.commit();
                            }

                            jsPromptResult.confirm("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsPromptResult.cancel();
                        }
                    }
                    if(uri.getAuthority().equals("login")){
                        try {
                            JSONObject paramJson = new JSONObject(defaultValue);
                            String userIdStr = paramJson.optString("userId");
                            if(userIdStr!=null){
                                //调用极光推送接口，绑定标签，方便消息推送
                                Set<String> set = new HashSet<>();
                                // The user id becomes a push tag for this device, so messages sent
                                // to that tag reach it.
                                set.add(userIdStr);
                                //设置标签
                                setJpush(false,null,set,ACTION_ADD);
                            }

                            jsPromptResult.confirm("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsPromptResult.cancel();
                        }
                    }
                    if(uri.getAuthority().equals("logout")){
                        try {
                            JSONObject paramJson = new JSONObject(defaultValue);
                            String userIdStr = paramJson.optString("userId");
                            if(userIdStr!=null){
                                Set<String> set = new HashSet<>();
                                // Removes the same user-id tag that login added, then clears the
                                // notifications already shown.
                                set.add(userIdStr);
                                //删除 tag
                                setJpush(false,null,set,ACTION_DELETE);
                                //清空所有推送通知
                                JPushInterface.clearAllNotifications(MainSActivity.this);
                            }
                            jsPromptResult.confirm("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsPromptResult.cancel();
                        }
                    }
                    if(uri.getAuthority().equals("bindWechat")){
                        //去调用微信api
                        try {
                            JSONObject paramJson = new JSONObject(defaultValue);
                            String appId = paramJson.optString("appId");
                            String appSecret = paramJson.optString("appSecret");
                            // Both appId and appSecret must be non-empty. Otherwise a toast names
                            // the first missing one and the prompt is still confirmed below with
                            // an empty string.
                            if(appId.isEmpty()){
                                Toast.makeText(MainSActivity.this, "appId不存在", Toast.LENGTH_LONG).show();
                            }else if(appSecret.isEmpty()){
                                Toast.makeText(MainSActivity.this, "appSecret不存在", Toast.LENGTH_LONG).show();
                            }else{
                                bindWechat(appId,appSecret);
                                jsPromptResult.confirm("");
                            }

                            jsPromptResult.confirm("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsPromptResult.cancel();
                        }
                    }
                    if(uri.getAuthority().equals("resumePush")){
                        //开启极光
                        JPushInterface.resumePush(MainSActivity.this);
                        // The res value reports the push state: 1 after resume, 0 after stop.
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("res",1);
                            jsPromptResult.confirm(resultJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(uri.getAuthority().equals("stopPush")){
                        //关闭极光
                        JPushInterface.stopPush(MainSActivity.this);
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("res",0);
                            jsPromptResult.confirm(resultJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(uri.getAuthority().equals("clearData")){
                        //清除缓存
                        final ProgressDialog dialog = new ProgressDialog(MainSActivity.this);
                        dialog.setTitle(Constance.getClearDataMap(language));
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        CookieSyncManager.createInstance(MainSActivity.this);
                        CookieManager mCookieManager=CookieManager.getInstance();
                        mCookieManager.removeAllCookie();
                        com.tencent.smtt.sdk.CookieSyncManager.createInstance(MainSActivity.this);
                        com.tencent.smtt.sdk.CookieManager mX5CookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
                        mX5CookieManager.removeAllCookie();
                        mX5WebView.clearHistory();

                        dialog.show();
                        // 3000 ms total with 1000 ms ticks; onTick does nothing, and only
                        // onFinish, after about three seconds, closes the dialog.
                        CountDownTimer timer = new CountDownTimer(3000,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                dialog.dismiss();
                                Toast.makeText(MainSActivity.this, Constance.getClearDataOverMap(language), Toast.LENGTH_SHORT).show();
                            }
                        };
                        timer.start();
                        jsPromptResult.confirm("");
                    }

                    if(uri.getAuthority().equals("getValueByKey")){
                        try {
                            JSONObject paramJson = new JSONObject(defaultValue);
                            JSONObject resultJson = new JSONObject();
                            // A key that is absent from the preferences reads as "", so the page
                            // gets {"res":""} instead of an error.
                            String keyStr = paramJson.optString("key");
                            if(keyStr!=null){
                                SharedPreferences sharedPreferences = getSharedPreferences("jinge_data",
                                        MODE_PRIVATE);
                                String value = sharedPreferences.getString(keyStr,"");
                                resultJson.put("res",value);
                            }else{
                                resultJson.put("res","");
                            }
                            jsPromptResult.confirm(resultJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsPromptResult.cancel();
                        }
                    }
                    if(uri.getAuthority().equals("setKeyValue")){
                        try {
                            JSONObject paramJson = new JSONObject(defaultValue);
                            // Every top-level key is stored as a string through optString, so
                            // {"a":1,"b":"x"} saves "1" and "x". Keys named url or language
                            // replace the values that forTest and the language handling read.
                            Iterator<String> keys = paramJson.keys();
                            while (keys.hasNext()){
                                String key =keys.next();
                                String value =paramJson.optString(key);
                                SharedPreferences sharedPreferences = getSharedPreferences("jinge_data",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString(key,value);
                                editor.commit();

                            }
                            JSONObject resultJson = new JSONObject();
                            try {
                                resultJson.put("res","ok");
                                jsPromptResult.confirm(resultJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsPromptResult.cancel();
                        }
                    }
                    if(uri.getAuthority().equals("getVersion")){
                        // Both values are returned as strings; if the package lookup fails, both
                        // are "".
                        String versionName = getVersionName(MainSActivity.this);
                        String versionCode = getVersionCode(MainSActivity.this);
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("versionName",versionName);
                            resultJson.put("versionCode",versionCode);
                            jsPromptResult.confirm(resultJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(uri.getAuthority().equals("checkAppUpdate")){
                        try {
                            JSONObject paramJson = new JSONObject(defaultValue);
                            String httpBaseUrl = paramJson.optString("httpBaseUrl");
                            String languageStr = paramJson.optString("language");
                            // Language is saved before updateApp runs because updateApp puts it
                            // into the update query.
                            if(languageStr!=null){
                                language = languageStr;
                                SharedPreferences sharedPreferences = getSharedPreferences("jinge_data",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("language",language);
                                editor.commit();
                            }
                            // Confirming before updateApp returns the page's prompt call before
                            // the update check starts.
                            jsPromptResult.confirm("");
                            updateApp(httpBaseUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsPromptResult.cancel();
                        }
                    }
                    if(uri.getAuthority().equals("intoWarnPage")){
                        jsPromptResult.confirm("");
                        // Clears the app badge and all notifications when the page opens its
                        // warning view.
                        setBanner();
                    }


                    // Any request from an accepted origin is treated as handled, whatever its
                    // authority.
                    return true;

                } else {
                    return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
                }

            }
        });

        //请求权限
        String[] PERMISSIONS_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Storage access is requested with code 1 when write permission is missing.
        // onRequestPermissionsResult has a case only for the camera code.
        if (ActivityCompat.checkSelfPermission(MainSActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainSActivity.this, PERMISSIONS_STORAGE,1);
        }
        findViewById(R.id.btn).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                    }
                }
        );
        findViewById(R.id.btn1).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                    }
                }
        );
        findViewById(R.id.btn2).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                    }
                }
        );
        findViewById(R.id.btn3).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                    }
                }
        );
    }

    /**
     * 进行tag和别名的处理
     * @param isAliasAction       true：别名处理，false：标签处理
     * @param alias               要处理的别名
     * @param tags                要处理的标签集合
     * @param action              对tag或别名的具体处理动作
     */
    private void setJpush(boolean isAliasAction,String alias,Set<String> tags,int action){
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = action;
        // The shared static sequence is incremented before use, so each request carries a new
        // number. Only alias or tags is filled, depending on isAliasAction.
        TagAliasOperatorHelper.sequence++;
        if(isAliasAction){
            tagAliasBean.alias = alias;
        }else{
            tagAliasBean.tags = tags;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),TagAliasOperatorHelper.sequence,tagAliasBean);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Killing the process after destruction means static Constance values such as httpUrl and
        // responseInfo do not carry into the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    private void bindWechat( String appId,String appSecet) {
        // The id and secret are kept in Constance statics, so they stay available after this
        // method returns.
        Constance.APP_ID_WX = appId;
        Constance.APP_SECET_WX = appSecet;
        api = WXAPIFactory.createWXAPI(MainSActivity.this, Constance.APP_ID_WX, true);
        api.registerApp(Constance.APP_ID_WX);
        final String SCOPE = "snsapi_userinfo";
        // The state is the package name followed by the current milliseconds, which gives each
        // authorization request a different value.
        final String strState = getPackageName()+String.valueOf(System.currentTimeMillis());
        // This local api, created with signature checking off, hides the field of the same name.
        // It is the instance that checks for the WeChat client and sends the request.
        IWXAPI api=WXAPIFactory.createWXAPI(MainSActivity.this, Constance.APP_ID_WX,false);
        api.registerApp(Constance.APP_ID_WX);
        // 检查是否安装了微信客户端，安装了才进行登录操作
        if (!api.isWXAppInstalled()) {
            Toast.makeText(MainSActivity.this, "请先安装微信客户端！", Toast.LENGTH_LONG).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for user-profile authorization. onResume forwards
            // whatever is then in Constance.responseInfo to the page.
            req.scope = SCOPE;
            req.state = strState;
            api.sendReq(req);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String responseInfo = Constance.responseInfo;
        // responseInfo is placed unquoted into the JavaScript call, so it must already be a valid
        // script expression such as JSON. Clearing it after delivery means each response reaches
        // the page once.
        if(responseInfo!=null && !responseInfo.equals("")){
            mX5WebView.post(new Runnable() {
                @Override
                public void run() {
                    mX5WebView.loadUrl("javascript:getWechatInfoSuccess("+responseInfo+")");
                    Constance.responseInfo = "";
                }
            });
        }
        boolean isOpen = getIntent().getBooleanExtra("isopen",false);
        // Whenever a page whose address contains /Warning is on screen, each resume clears the
        // badge and notifications.
        if(mX5WebView.getUrl().contains("/Warning")){
            setBanner();
        }
        // When the launching intent has isopen=true and a base address is known, the stored badge
        // count goes to 0. The flag is cleared on the intent so later resumes skip this, and the
        // base address plus /Warning is loaded.
        if(isOpen && !"".equals(Constance.httpUrl)){
                    SharedPreferences sharedPreferences = getSharedPreferences("jinge_data",
                            MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("badgeCount",0);
                    editor.commit();
                    getIntent().putExtra("isopen",false);

              mX5WebView.loadUrl(Constance.httpUrl+"/Warning");
                 setBanner();
        }

    }
    private void setBanner(){
        // Resets the in-memory counter, the launcher badge and every notification this app has
        // posted, in that order.
        Constance.setNumber(0);
        BadgeUtils.setCount(0, MainSActivity.this);
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    class MyWebChromeClient extends WebChromeClient {
        private ProgressBar mProgress;
        /**
         *@params progressBar 进度条控件
         */
        private  MyWebChromeClient(ProgressBar progressBar){
            this.mProgress = progressBar;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    private void forTest(){
        // A saved "url" preference, written when the settings screen returns, takes priority. A
        // missing or empty one falls back to the R.string.url resource.
        SharedPreferences sharedPreferences = getSharedPreferences("jinge_data",
                MODE_PRIVATE);
        String value = sharedPreferences.getString("url", "");
        if(value!=null && !value.equals("")){
        mX5WebView.loadUrl(value);
        Constance.httpUrl = value;
        }else{
            value = getResources().getString(R.string.url);
            mX5WebView.loadUrl(value);
            Constance.httpUrl = value;
        }


    }
    public void updateApp(String httpBaseUrl){
            // The query sends versionName, versionCode, language and appType=0. For example,
            // version 1.2, code 12 and language en give
            // "?versionName=1.2&versionCode=12&language=en&appType=0"; a language never set
            // appears as the text null.
            XUpdate.newBuild(this)
                    .updateHttpService(new XHttpUpdateHttpService(httpBaseUrl))
                    .updateUrl(Constance.UPPATE_APP_URL+"?versionName="+getVersionName(this)+"&versionCode="+getVersionCode(this)+"&language="+language+"&appType=0")
                    .themeColor(ResUtils.getColor(R.color.colorAccent))
                    .topResId(R.mipmap.bg_update_top)
                    .update();
        }

    public String getVersionName(Context context)
    {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // An empty string is returned when the package lookup fails.
        String version = "";
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    public String getVersionCode(Context context)//获取版本号(内部识别号)
    {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        String version ="";
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            // The integer versionCode is turned into its decimal text.
            version = packInfo.versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    /**
     * Null until the page sends a language through openCamera, changeLanguage or checkAppUpdate.
     * It is not read back from the preferences at start-up.
     */
    private String language = null;
    private void startQrCode(){
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission the method requests it and returns.
            // onRequestPermissionsResult calls startQrCode again once permission is granted, so
            // scanning continues without a second call from the page.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                    Constants.REQ_PERM_CAMERA);
            return;
        }
        // 二维码扫码
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("language",language);
        // The scan result comes back in onActivityResult under Constants.REQ_QR_CODE.
        startActivityForResult(intent, Constants.REQ_QR_CODE);
        return;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQ_QR_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // A type of 2 in the result makes the WebView step back instead of reporting a scan.
            if(bundle.getInt("type")==2){
                mX5WebView.goBack();
            }else{
            String scanResult = bundle.getString(Constants.INTENT_EXTRA_KEY_QR_SCAN);
            // Wrapping the text as {"res":...} lets JSONObject escape quotes and backslashes, so
            // scanned text such as a"b reaches qrCodeResult as a proper string literal.
            final JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("res",scanResult);
                mX5WebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mX5WebView.loadUrl("javascript:qrCodeResult("+resultJson.toString()+")");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            }

        }
       if (requestCode ==REQUEST_CODE_ACTIVITY_SETTING && resultCode == RESULT_OK) {
            String res = data.getExtras().getString("result");
            // The returned address is loaded, becomes the origin that onJsPrompt accepts, and is
            // saved as "url" so forTest loads it on the next start.
            mX5WebView.loadUrl(res);
            Constance.httpUrl = res;
            SharedPreferences sharedPreferences = getSharedPreferences("jinge_data",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("url",res);
            editor.commit();


        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQ_PERM_CAMERA:
                boolean accept = false;
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        accept = true;
                    }
                }

                if (accept) {
                    startQrCode();
                } else {
                   // The denial message is chosen by the current language.
                   Toast.makeText(this,Constance.getQrcodePermissionsMap(language),Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    //通知页面处理返回键
    private void callJsForTurnBack(){
        // The page's registerReturn() decides what the back key does. It is posted so the call
        // runs on the view's thread.
        String res = mX5WebView.getUrl();
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("res",res);
            resultJson.toString();
            mX5WebView.post(new Runnable() {
                @Override
                public void run() {
                    mX5WebView.loadUrl("javascript:registerReturn()");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key does anything here, and it hands control to the page. super.onKeyDown
        // is never called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            callJsForTurnBack();
        }
        return false;
    }
}
