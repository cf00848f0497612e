/*
 * Exposes getEnv to page JavaScript through the WebView bridge; it ignores its argument and
 * returns the JSON text {"envType":1}.
 */
package com.evlaro.iotcloud;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidtoJs {

    @JavascriptInterface
    public String getEnv(String test){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("envType",1);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
