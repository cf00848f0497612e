/*
 * Acts as the WeChat SDK's callback activity: onCreate hands the launching intent to the SDK,
 * which then calls onReq or onResp. The code from a successful SendAuth answer is traded on a
 * worker thread for an access token and openid, and then for the user info. That info is stored
 * only if it parses and carries an openid. The activity finishes on every path, and when sign-in
 * runs it finishes only after the worker is done.
 */
package com.evlaro.iotcloud.wxapi;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.evlaro.iotcloud.Constance;
import com.evlaro.iotcloud.XHttpUpdateHttpService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Takes WeChat's answer to the SendAuth request of MainSActivity.bindWechat, exchanges its code for
 * the user's info and leaves it in Constance.responseInfo for MainSActivity.onResume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constance.APP_ID_WX, false);
        // handleIntent returns false when the intent is not a WeChat message, so nothing will call
        // back and the activity closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or non-login answers leave Constance.responseInfo untouched.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        final String code = ((SendAuth.Resp) resp).code;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject token = new JSONObject(XHttpUpdateHttpService.get(Constance.WX_API_URL
                            + "/sns/oauth2/access_token?appid=" + Uri.encode(Constance.APP_ID_WX)
                            + "&secret=" + Uri.encode(Constance.APP_SECET_WX) + "&code=" + Uri.encode(code)
                            + "&grant_type=authorization_code"));
                    // Both getString calls throw JSONException if the token answer is an error
                    // object, and that lands in the catch below.
                    String info = XHttpUpdateHttpService.get(Constance.WX_API_URL + "/sns/userinfo?access_token="
                            + Uri.encode(token.getString("access_token")) + "&openid=" + Uri.encode(token.getString("openid")));
                    new JSONObject(info).getString("openid"); // an error answer has none
                    Constance.responseInfo = info;
                } catch (Exception e) {
                    Log.e("WXEntryActivity", "WeChat sign-in failed", e);
                }
                // finish is posted to the UI thread because this worker thread may not close the
                // activity itself.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).start();
    }
}
