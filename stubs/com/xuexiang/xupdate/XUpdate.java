/*
 * Unlike XUpdate, whose prompt offers to download and install the new APK, this dialog's single
 * button only closes it, and nothing is downloaded.
 */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.widget.ConstanceInfo;
import com.xuexiang.xupdate.widget.ConstanceLib;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stand-in for XUpdate (not served): asks the update URL through the given IUpdateHttpService,
 * reads XUpdate's default JSON (Code, UpdateStatus, VersionCode, VersionName, ModifyContent) and,
 * for a version newer than the app's, shows a plain prompt in the language the URL carries.
 */
public class XUpdate {

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder implements IUpdateHttpService.Callback {
        private final Context context;
        private IUpdateHttpService httpService;
        private String updateUrl;
        private int themeColor;
        private int topResId;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateHttpService(IUpdateHttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder topResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public void update() {
            httpService.asyncGet(updateUrl, new HashMap<String, Object>(), this);
        }

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject json = new JSONObject(result);
                int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                if (json.optInt("Code", -1) != 0 || json.optInt("UpdateStatus") == 0
                        || json.optInt("VersionCode") <= versionCode) {
                    return;
                }
                String language = Uri.parse(updateUrl).getQueryParameter("language");
                ImageView top = new ImageView(context);
                top.setImageResource(topResId);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setCustomTitle(top)
                        .setMessage("V" + json.optString("VersionName") + "\n" + json.optString("ModifyContent")
                                + "\n\n" + ConstanceInfo.getMap(language))
                        .setPositiveButton(ConstanceLib.getSureMap(language), null)
                        .show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
            } catch (JSONException | PackageManager.NameNotFoundException e) {
                onError(e);
            }
        }

        @Override
        public void onError(Throwable error) {
            Log.e("XUpdate", "update check failed", error);
        }
    }
}
