/*
 * Drives the bindWechat bridge call through BridgeTest's prompt and checks what the user sees: a
 * toast when the WeChat client is absent or appId is missing, and, after a full sign-in, both
 * WeChat API requests in order and the user info handed to the page as a javascript: URL.
 */
package com.evlaro.iotcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlaro.iotcloud.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WechatTest extends BridgeTest {

    @Test
    public void bindWechatWithoutWechatAsksToInstallIt() {
        prompt("bindWechat", "{\"appId\":\"wx1\",\"appSecret\":\"s1\"}");
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindWechatWithoutAppIdSaysSo() {
        prompt("bindWechat", "{}");
        assertEquals("appId不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatsAnswerEndsWithTheUserInfoInThePage() throws Exception {
        String info = "{\"openid\":\"o1\",\"nickname\":\"Li\"}";
        // Both WeChat endpoints are served locally in call order: first the code-for-token
        // exchange, then the user-info lookup.
        Constance.WX_API_URL = serve("/sns/oauth2/access_token", "{\"access_token\":\"t1\",\"openid\":\"o1\"}",
                "/sns/userinfo", info);
        prompt("bindWechat", "{\"appId\":\"wx1\",\"appSecret\":\"s1\"}");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        entry.onResp(resp);
        // The answer arrives asynchronously, so this waits until the info is stored and the entry
        // activity is finishing.
        waitFor(() -> !Constance.responseInfo.isEmpty() && entry.isFinishing());
        assertTrue(requests.get(0).contains("appid=wx1&secret=s1&code=c1&grant_type=authorization_code"));
        assertEquals("/sns/userinfo?access_token=t1&openid=o1", requests.get(1));
        // The page receives the stored info only after the activity resumes, so the activity is
        // paused and resumed before the URL is checked.
        controller.pause().resume();
        idle();
        assertEquals("javascript:getWechatInfoSuccess(" + info + ")", webView.getUrl());
    }
}
