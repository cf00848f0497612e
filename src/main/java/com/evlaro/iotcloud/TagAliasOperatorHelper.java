/*
 * Maps a TagAliasBean's action code onto the matching JPush call, either for its alias or for its
 * tags. The caller's sequence is passed through so that JPush's answer can be matched to the
 * request. One shared instance is reached through getInstance, and handleAction uses only its own
 * sequence parameter.
 */
package com.evlaro.iotcloud;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/** Carries out a TagAliasBean's action on JPush's tags or alias. */
public class TagAliasOperatorHelper {
    /**
     * Not read or changed in this class; the sequence that reaches JPush is handleAction's
     * parameter, which shadows this field inside that method.
     */
    public static int sequence = 1;
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Alias actions return after their switch, so they never fall into the tag calls below;
        // ADD and SET both set the single alias, and DELETE and CLEAN both delete it.
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case MainSActivity.ACTION_ADD:
                case MainSActivity.ACTION_SET:
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case MainSActivity.ACTION_DELETE:
                case MainSActivity.ACTION_CLEAN:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case MainSActivity.ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
            }
            return;
        }
        // An action code that matches none of the cases does nothing on either path.
        switch (tagAliasBean.action) {
            case MainSActivity.ACTION_ADD:
                JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                break;
            case MainSActivity.ACTION_SET:
                JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                break;
            case MainSActivity.ACTION_DELETE:
                JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                break;
            case MainSActivity.ACTION_CLEAN:
                JPushInterface.cleanTags(context, sequence);
                break;
            case MainSActivity.ACTION_GET:
                JPushInterface.getAllTags(context, sequence);
                break;
        }
    }
}
