/*
 * Holds app-wide static settings and localized interface text in Chinese, English and Spanish.
 * Each message lives in its own map keyed by the ZH_CN, ENGLISH and SPANISH constants. A static
 * initializer fills every map when the class first loads, so the maps are ready before any getter
 * can run. Each getXxxMap(lang) method reads its one map and falls back to the English entry when
 * lang is null or not a key. The non-final statics such as responseInfo, httpUrl and number are
 * single values shared by all code in the process.
 */
package com.evlaro.iotcloud;

import java.util.HashMap;
import java.util.Map;

public class Constance {
    public static final Boolean IS_RELEASE = true;
    /**
     * Not final, so readers see whatever value was last assigned; the initializer only sets the
     * starting value.
     */
    public static String APP_ID_WX = "";
    public static String APP_SECET_WX = "";
    /**
     * WeChat API base address; it is not final, so it can be replaced while the app runs.
     */
    public static String WX_API_URL = "https://api.weixin.qq.com";
    /**
     * Shared mutable slots: every read and write, from anywhere in the process, touches the same
     * single value.
     */
    public static String responseInfo = "";
    public static String httpUrl = "";
	/**
	 * These exact strings are the map keys, so lookups are case-sensitive; for example, "ZH_CN" or
	 * "english " misses and the English text is returned instead.
	 */
	public static final String ZH_CN = "zh_cn";
    public static final String ENGLISH = "english";

	public static final String SPANISH = "spanish";
    /**
     * Kept private and reached only through getNumber and setNumber.
     */
    private static int number = 0;

    /**
     * Each map holds one message with one entry per language key; the maps are public and mutable,
     * so a put from any caller replaces the built-in text that the getters return.
     */
    public static Map<String,String> qrcodePermissionsMap = new HashMap<>();
    public static Map<String,String> quitMap = new HashMap<>();
    public static Map<String,String> askQuitMap = new HashMap<>();
    public static Map<String,String> sureMap = new HashMap<>();
    public static Map<String,String> cancelMap = new HashMap<>();
    public static Map<String,String> scanceMap = new HashMap<>();
    public static Map<String,String> qrcodeTitleMap = new HashMap<>();
    public static Map<String,String> scanQrMap = new HashMap<>();
    public static Map<String,String> addMap = new HashMap<>();

	public static Map<String,String> clearDataMap = new HashMap<>(); //清除缓存数据
	public static Map<String,String> clearDataOverMap = new HashMap<>();

	/**
	 * A relative path with no host, so it has to be joined to a server address before a request is
	 * made.
	 */
	public static final String UPPATE_APP_URL="/system_module/app/checkAppVersion";//检测更新接口
	public static int getNumber() {
		return number;
	}
	/**
	 * The parameter shadows the field, so the Constance prefix is what makes this write reach the
	 * static.
	 */
	public static void setNumber(int number) {
		Constance.number = number;
	}

    
    static {
        //扫码-权限提示
        qrcodePermissionsMap.put(ZH_CN,"请至权限中心打开本应用的相机访问权限");
        // Runs once at class load; each map gets exactly three entries, and a repeated put with
        // the same key would overwrite rather than add.
        qrcodePermissionsMap.put(ENGLISH,"Please go to the Privilege Center to open the camera access rights for this application");
        qrcodePermissionsMap.put(SPANISH, "Por favor,abra el acceso a la Cámara en el Centro de autorización.");

        //退出应用-提示
        quitMap.put(ZH_CN,"退出程序");
        quitMap.put(ENGLISH,"Exit application");
        quitMap.put(SPANISH, "Procedimiento de salida");

        askQuitMap.put(ZH_CN,"是否退出程序");
        askQuitMap.put(ENGLISH,"Whether to quit the procedure or not");
        askQuitMap.put(SPANISH, "Si se retira del procedimiento");

        sureMap.put(ZH_CN,"确定");
        sureMap.put(ENGLISH,"Confirm");
        sureMap.put(SPANISH, "Seguro que");

        cancelMap.put(ZH_CN,"取消");
        cancelMap.put(ENGLISH,"Cancel");
        cancelMap.put(SPANISH, "La");
        
        //扫码中-提示
        scanceMap.put(ZH_CN,"正在扫描...");
        scanceMap.put(ENGLISH,"Is scanning");
        scanceMap.put(SPANISH, "Está escaneando...");

        //扫描二维码标题
        qrcodeTitleMap.put(ZH_CN,"扫描二维码");
        qrcodeTitleMap.put(ENGLISH,"Scan the Qr Code");
        qrcodeTitleMap.put(SPANISH, "Escanea El Código Qr");
        
        //扫码
        scanQrMap.put(ZH_CN,"扫码");
        scanQrMap.put(ENGLISH,"Scan Qr Code");
        scanQrMap.put(SPANISH, "Salú Metros");

        //手动添加
        addMap.put(ZH_CN,"手动添加");
        addMap.put(ENGLISH,"Manually Add");
        addMap.put(SPANISH, "Adición Manual");

		clearDataMap.put(ZH_CN, "正在删除缓存数据......");
		clearDataMap.put(ENGLISH, "Cached data being deleted......");
		clearDataMap.put(SPANISH, "Borrando datos de caché......");

		//清除缓存数据成功
		clearDataOverMap.put(ZH_CN, "清除缓存数据成功");
		clearDataOverMap.put(ENGLISH, "Clearing Cached Data Successfully");
		clearDataOverMap.put(SPANISH, "Borrar datos de caché");
    }

    /**
     * 国际化调用获值方式
     * 扫码-权限提示
     * @param lang 语种
     * @return String
     */
    public static String getQrcodePermissionsMap(String lang){
        // The initial empty string is always overwritten by one of the three branches below.
        String str = "";
        if(lang == null){
            str = qrcodePermissionsMap.get(ENGLISH);
        }else if(qrcodePermissionsMap.containsKey(lang)){
            str = qrcodePermissionsMap.get(lang);
        }else{
            str = qrcodePermissionsMap.get(ENGLISH);
        }

        return str;
    }


	/**
	 * 国际化调用获值方式
	 * 清除缓存数据
	 * @param lang 语种
	 * @return String
	 */
	public static String getClearDataMap(String lang){
		// Same lookup pattern as the other getters: null and unknown languages both resolve to the
		// ENGLISH entry.
		String str = "";
		if(lang == null){
			str = clearDataMap.get(ENGLISH);
		}else if(clearDataMap.containsKey(lang)){
			str = clearDataMap.get(lang);
		}else{
			str = clearDataMap.get(ENGLISH);
		}
		return str;
	}

	/**
	 * 国际化调用获值方式
	 * 清除缓存数据完成
	 * @param lang 语种
	 * @return String
	 */
	public static String getClearDataOverMap(String lang){
		String str = "";
		// Without this null check the result would be the same, because containsKey(null) is false
		// for these maps and the else branch also picks English.
		if(lang == null){
			str = clearDataOverMap.get(ENGLISH);
		}else if(clearDataOverMap.containsKey(lang)){
			str = clearDataOverMap.get(lang);
		}else{
			str = clearDataOverMap.get(ENGLISH);
		}
		return str;
	}
	
    /**
     * 国际化调用获值方式
     * 退出程序
     * @param lang 语种
     * @return String
     */
    public static String getQuitMap(String lang){
        // The fallback returns null only if the ENGLISH entry has been removed from this public
        // map.
        String str = "";
        if(lang == null){
            str = quitMap.get(ENGLISH);
        }else if(quitMap.containsKey(lang)){
            str = quitMap.get(lang);
        }else{
            str = quitMap.get(ENGLISH);
        }
        return str;
    }

    /**
     * 国际化调用获值方式
     * 是否退出程序
     * @param lang 语种
     * @return String
     */
    public static String getAskQuitMap(String lang){
        // Used for the exit confirmation question; the same three-way branch as getQuitMap.
        String str = "";
        if(lang == null){
            str = askQuitMap.get(ENGLISH);
        }else if(askQuitMap.containsKey(lang)){
            str = askQuitMap.get(lang);
        }else{
            str = askQuitMap.get(ENGLISH);
        }
        return str;
    }

    /**
     * 国际化调用获值方式
     * 确定
     * @param lang 语种
     * @return String
     */
    public static String getSureMap(String lang){
        // Text for the confirm button, chosen with the usual English fallback.
        String str = "";
        if(lang == null){
            str = sureMap.get(ENGLISH);
        }else if(sureMap.containsKey(lang)){
            str = sureMap.get(lang);
        }else{
            str = sureMap.get(ENGLISH);
        }
        return str;
    }


    /**
     * 国际化调用获值方式
     * 取消
     * @param lang 语种
     * @return String
     */
    public static String getCancelMap(String lang){
        // Text for the cancel button; an unrecognized lang such as "zh_tw" yields "Cancel".
        String str = "";
        if(lang == null){
            str = cancelMap.get(ENGLISH);
        }else if(cancelMap.containsKey(lang)){
            str = cancelMap.get(lang);
        }else{
            str = cancelMap.get(ENGLISH);
        }
        return str;
    }


    /**
     * 国际化调用获值方式
     * 正在扫描中
     * @param lang 语种
     * @return String
     */
    public static String getScanceMap(String lang){
        // Returns the in-progress scanning message, with English as the fallback.
        String str = "";
        if(lang == null){
            str = scanceMap.get(ENGLISH);
        }else if(scanceMap.containsKey(lang)){
            str = scanceMap.get(lang);
        }else{
            str = scanceMap.get(ENGLISH);
        }
        return str;
    }

    /**
     * 国际化调用获值方式
     * 扫描二维码标题
     * @param lang 语种
     * @return String
     */
    public static String getQrcodeTitleMap(String lang){
        // Returns the title for the QR scan screen; a null lang gives the English title.
        String str = "";
        if(lang == null){
            str = qrcodeTitleMap.get(ENGLISH);
        }else if(qrcodeTitleMap.containsKey(lang)){
            str = qrcodeTitleMap.get(lang);
        }else{
            str = qrcodeTitleMap.get(ENGLISH);
        }
        return str;
    }

    /**
     * 国际化调用获值方式
     * 扫码
     * @param lang 语种
     * @return String
     */
    public static String getScanQrMap(String lang){
        // Returns the scan action label, resolved the same way as the other getters.
        String str = "";
        if(lang == null){
            str = scanQrMap.get(ENGLISH);
        }else if(scanQrMap.containsKey(lang)){
            str = scanQrMap.get(lang);
        }else{
            str = scanQrMap.get(ENGLISH);
        }
        return str;
    }


    /**
     * 国际化调用获值方式
     * 手动添加
     * @param lang 语种
     * @return String
     */
    public static String getAddMap(String lang){
        // Returns the manual-add label, again defaulting to English for null or missing languages.
        String str = "";
        if(lang == null){
            str = addMap.get(ENGLISH);
        }else if(addMap.containsKey(lang)){
            str = addMap.get(lang);
        }else{
            str = addMap.get(ENGLISH);
        }
        return str;
    }



}
