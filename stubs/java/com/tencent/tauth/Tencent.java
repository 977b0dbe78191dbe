package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ share SDK (not served). A share is handed to the QQ app as an intent
 * carrying the share parameters; QQ's answer comes back through onActivityResultData.
 */
public class Tencent {

    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    public static final int REQUEST_SHARE = 0x5151;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(PACKAGE_QQ);
        intent.putExtras(params);
        intent.putExtra("appId", appId);
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    /**
     * Hands QQ's answer to a share to the listener; false for any other request.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_SHARE) {
            return false;
        }
        // Any non-OK result gives onCancel here; onError is never called, unlike the QQ SDK.
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data);
        } else {
            listener.onCancel();
        }
        return true;
    }

    /**
     * The answer is handed on by onActivityResultData; nothing else is kept here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
