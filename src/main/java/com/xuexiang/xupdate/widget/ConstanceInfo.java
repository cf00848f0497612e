/*
 * Looks up an update notice by language tag in a static map that is filled once at class load; a
 * null or unknown tag falls back to the English text.
 */
package com.xuexiang.xupdate.widget;

import java.util.HashMap;
import java.util.Map;

public class ConstanceInfo {

    public static final String ZH_CN = "zh_cn";
    public static final String ENGLISH = "english";
    public static final String SPANISH = "spanish";

    //语言转化类
    public static Map<String,String> showInfoMap = new HashMap<String,String>();
    static {
        // Keys are lowercase and lookup is case-sensitive, so "ZH_CN" gets the English notice.
        showInfoMap.put(ZH_CN, "请至各大应用商店下载更新");
        showInfoMap.put(ENGLISH, "Please go to the app store to download the latest version.");
        showInfoMap.put(SPANISH, "Vaya a la tienda de aplicaciones para descargar la última versión.");
    }
    //获取结果
    public static String getMap(String key){
        if (key == null){
            return showInfoMap.get(ENGLISH);
        }else {
            if (showInfoMap.containsKey(key)) {
                return showInfoMap.get(key);
            } else {
                return showInfoMap.get(ENGLISH);
            }
        }
    }
}
