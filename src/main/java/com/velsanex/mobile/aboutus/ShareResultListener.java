/*
 * Receives share outcomes from the share dialog built in AboutUsActivity and dismisses that dialog
 * in both cases. On success, an AutoDismissDialog given 3000 appears only for SINA, TENCENT and
 * WEIXIN_CIRCLE. On failure, the platform and code are logged, and unless the code is 40000 the
 * text from ShareUtil.getErrorMessage is shown the same way.
 */
package com.velsanex.mobile.aboutus;

import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.R;
import com.velsanex.mobile.util.ShareUtil;
import com.velsanex.mobile.view.AutoDismissDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements ShareUtil.ShareCallback {
    final AboutUsActivity activity;

    ShareResultListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SHARE_MEDIA share_media, int code) {
        activity.shareDialog.dismiss();
        String title = "分享成功！";
        int drawableId = R.drawable.icon_success;// 操作成功
        if (SHARE_MEDIA.SINA.equals(share_media) || SHARE_MEDIA.TENCENT.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            new AutoDismissDialog(activity.baseActivity, drawableId, title, 3000, null).show();
        }
    }

    @Override
    public void onFailure(SHARE_MEDIA share_media, int code) {
        activity.shareDialog.dismiss();
        Logger.log("AAAAAA", share_media + ":" + code);
        if (code != 40000) {
            String msg = ShareUtil.getErrorMessage(share_media, code);
            int drawableId = R.drawable.icon_success;// 操作成功
            new AutoDismissDialog(activity.baseActivity, drawableId, msg, 3000, null).show();
        }

    }
}
