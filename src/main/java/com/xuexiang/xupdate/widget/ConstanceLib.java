/*
 * Holds nine static HashMaps of interface text: a camera-permission hint, quit label and question,
 * confirm and cancel labels, scanning status, scan title, scan label and manual-add label. Each
 * map is keyed by the same three lowercase language tags and is filled in its own static block at
 * class load. Each map has a matching getter that returns the text for the given tag, or the
 * English text when the tag is null or absent. The maps are public and mutable, so a put from
 * elsewhere changes what every later getter call returns.
 */
package com.xuexiang.xupdate.widget;

import java.util.HashMap;
import java.util.Map;

public class ConstanceLib {

    public static final String ZH_CN = "zh_cn";
    public static final String ENGLISH = "english";
    public static final String SPANISH = "spanish";

    //语言转化类
    public static Map<String,String> qrcodePermissionsMap = new HashMap<String,String>();
    static {
        // Lookups are case-sensitive, so a tag such as "ZH_CN" or "English" misses these lowercase
        // keys and gets the English text.
        qrcodePermissionsMap.put(ZH_CN, "请至权限中心打开本应用的相机访问权限");
        qrcodePermissionsMap.put(ENGLISH, "Please go to the Privilege Center to open the camera access rights for this application");
        qrcodePermissionsMap.put(SPANISH, "Por favor,abra el acceso a la Cámara en el Centro de autorización.");
    }
    public static Map<String,String> quitMap = new HashMap<String,String>();
    static {
        quitMap.put(ZH_CN, "退出程序");
        quitMap.put(ENGLISH, "Exit application");
        quitMap.put(SPANISH, "Procedimiento de salida");
    }
    /**
     * Question form of the exit text, kept apart from the short label in quitMap.
     */
    public static Map<String,String> askQuitMap = new HashMap<String,String>();
    static {
        askQuitMap.put(ZH_CN, "是否退出程序");
        askQuitMap.put(ENGLISH, "Whether to quit the procedure or not");
        askQuitMap.put(SPANISH, "Si se retira del procedimiento");
    }
    public static Map<String,String> sureMap = new HashMap<String,String>();
    static {
        sureMap.put(ZH_CN, "确定");
        sureMap.put(ENGLISH, "Confirm");
        sureMap.put(SPANISH, "Seguro que");
    }
    /**
     * Adding a fourth language means a put in every static block; a map that lacks it returns
     * English for that tag.
     */
    public static Map<String,String> cancelMap = new HashMap<String,String>();
    static {
        cancelMap.put(ZH_CN, "取消");
        cancelMap.put(ENGLISH, "Cancel");
        cancelMap.put(SPANISH, "La");
    }
    public static Map<String,String> scanceMap = new HashMap<String,String>();
    static {
        scanceMap.put(ZH_CN, "正在扫描...");
        scanceMap.put(ENGLISH, "Is scanning");
        scanceMap.put(SPANISH, "Está escaneando...");
    }
    /**
     * The English text here differs from the one in scanQrMap, so calling the wrong getter changes
     * the label shown.
     */
    public static Map<String,String> qrcodeTitleMap = new HashMap<String,String>();
    static {
        qrcodeTitleMap.put(ZH_CN, "扫描二维码");
        qrcodeTitleMap.put(ENGLISH, "Scan the Qr Code");
        qrcodeTitleMap.put(SPANISH, "Escanea El Código Qr");
    }
    public static Map<String,String> scanQrMap = new HashMap<String,String>();
    static {
        scanQrMap.put(ZH_CN, "扫码");
        scanQrMap.put(ENGLISH, "Scan Qr Code");
        scanQrMap.put(SPANISH, "Saúl Metros");
    }
    public static Map<String,String> addMap = new HashMap<String,String>();
    static {
        addMap.put(ZH_CN, "手动添加");
        addMap.put(ENGLISH, "Manually Add");
        addMap.put(SPANISH, "Adición Manual");
    }
    //获取结果
    public static String getQrcodePermissionsMap(String key){
        // Null and unmatched tags both resolve to the English entry, so the getter returns null
        // only if that entry is missing.
        if (key == null){
            return qrcodePermissionsMap.get(ENGLISH);
        }else {
            if (qrcodePermissionsMap.containsKey(key)) {
                return qrcodePermissionsMap.get(key);
            } else {
                return qrcodePermissionsMap.get(ENGLISH);
            }
        }
    }

    /**
     * Same three-step lookup as above: getQuitMap("spanish") gives "Procedimiento de salida", and
     * getQuitMap("french") gives "Exit application".
     */
    public static String getQuitMap(String key){
        if (key == null){
            return quitMap.get(ENGLISH);
        }else {
            if (quitMap.containsKey(key)) {
                return quitMap.get(key);
            } else {
                return quitMap.get(ENGLISH);
            }
        }
    }
    public static String getAskQuitMap(String key){
        if (key == null){
            return askQuitMap.get(ENGLISH);
        }else {
            if (askQuitMap.containsKey(key)) {
                return askQuitMap.get(key);
            } else {
                return askQuitMap.get(ENGLISH);
            }
        }
    }
    /**
     * getSureMap("zh_cn") returns "确定"; null returns "Confirm".
     */
    public static String getSureMap(String key){
        if (key == null){
            return sureMap.get(ENGLISH);
        }else {
            if (sureMap.containsKey(key)) {
                return sureMap.get(key);
            } else {
                return sureMap.get(ENGLISH);
            }
        }
    }
    public static String getCancelMap(String key){
        if (key == null){
            return cancelMap.get(ENGLISH);
        }else {
            if (cancelMap.containsKey(key)) {
                return cancelMap.get(key);
            } else {
                return cancelMap.get(ENGLISH);
            }
        }
    }
    /**
     * Unknown tags get "Is scanning", which lacks the trailing dots that the other two languages
     * carry.
     */
    public static String getScanceMap(String key){
        if (key == null){
            return scanceMap.get(ENGLISH);
        }else {
            if (scanceMap.containsKey(key)) {
                return scanceMap.get(key);
            } else {
                return scanceMap.get(ENGLISH);
            }
        }
    }
    public static String getQrcodeTitleMap(String key){
        if (key == null){
            return qrcodeTitleMap.get(ENGLISH);
        }else {
            if (qrcodeTitleMap.containsKey(key)) {
                return qrcodeTitleMap.get(key);
            } else {
                return qrcodeTitleMap.get(ENGLISH);
            }
        }
    }
    /**
     * getScanQrMap("english") returns "Scan Qr Code", not the title held in qrcodeTitleMap.
     */
    public static String getScanQrMap(String key){
        if (key == null){
            return scanQrMap.get(ENGLISH);
        }else {
            if (scanQrMap.containsKey(key)) {
                return scanQrMap.get(key);
            } else {
                return scanQrMap.get(ENGLISH);
            }
        }
    }
    /**
     * For a tag such as "de", this returns "Manually Add".
     */
    public static String getAddMap(String key){
        if (key == null){
            return addMap.get(ENGLISH);
        }else {
            if (addMap.containsKey(key)) {
                return addMap.get(key);
            } else {
                return addMap.get(ENGLISH);
            }
        }
    }
}
