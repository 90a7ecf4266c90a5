/*
 * Reports the end of one Umeng social post, the same way ShareDialogListener does but with no
 * dialog at start. It logs the result code, passes 200 to the optional ShareCallback as success
 * and any other code as failure, then unregisters itself. ShareUtil.performShare creates a new one
 * for each post.
 */
package com.velsanex.mobile.util;

import android.app.Dialog;

import com.cn.melvitix.core.io.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {

    private final UMSocialService shareService;
    private final ShareUtil.ShareCallback callback;
    private Dialog progressDialog;

    ShareListener(ShareUtil.ShareCallback callback, UMSocialService shareService) {
        this.callback = callback;
        this.shareService = shareService;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        Logger.log("AAAAAA", "eCode" + eCode);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (eCode == 200) {
            if (callback != null) {
                callback.onSuccess(platform, eCode);
            }
        } else {
            if (callback != null) {
                callback.onFailure(platform, eCode);
            }
        }
        // Unregistering after both outcomes keeps this listener from staying attached to the
        // shared static service.
        shareService.unregisterListener(this);
    }
}
