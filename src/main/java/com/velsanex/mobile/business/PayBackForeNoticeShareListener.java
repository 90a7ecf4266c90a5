/*
 * Reacts to the result of a share started from the fore-notice screen, always closing the share
 * dialog first.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.R;
import com.velsanex.mobile.util.ShareUtil;
import com.velsanex.mobile.view.AutoDismissDialog;
import com.cn.melvitix.core.io.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

class PayBackForeNoticeShareListener implements ShareUtil.ShareCallback {

	final PayBackForeNoticeActivity activity;
	
	PayBackForeNoticeShareListener(PayBackForeNoticeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(SHARE_MEDIA platform, int eCode) {
		activity.shareDialog.dismiss();
		// Only SINA, TENCENT and WEIXIN_CIRCLE successes show the three-second success dialog;
		// successes on other platforms finish silently.
		if(SHARE_MEDIA.SINA.equals(platform)||SHARE_MEDIA.TENCENT.equals(platform)||SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)){
			new AutoDismissDialog(activity.baseActivity,
					R.drawable.icon_success, "分享成功！", 3000L, null).show();
		}
	}

	@Override
	public void onFailure(SHARE_MEDIA platform, int eCode) {
		activity.shareDialog.dismiss();
		Logger.debug("AAAAAA", platform+":"+eCode);
		// A failure with eCode 40000 closes the share dialog without any message; any other code
		// shows ShareUtil's error text for 3000 ms.
		if(eCode!=40000){
			new AutoDismissDialog(activity.baseActivity, R.drawable.icon_success,ShareUtil.getErrorMessage(platform, eCode), 3000L, null).show();
		}
	}
}
