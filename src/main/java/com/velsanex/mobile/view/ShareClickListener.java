/*
 * Handles a click on one share-grid cell. It copies the dialog's ShareEntity, picks a ShareUtil
 * channel code by matching its platform name against the dialog's platformNames, and shares
 * through the dialog's callback.
 */
package com.velsanex.mobile.view;

import android.app.Activity;
import android.view.View;

import com.velsanex.mobile.entity.ShareEntity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.ShareUtil;

class ShareClickListener implements View.OnClickListener {
    final ShareDialog.PlatformAdapter adapter;
    private final String platformName;

    ShareClickListener(ShareDialog.PlatformAdapter adapter, String platformName) {
        this.adapter = adapter;
        this.platformName = platformName;
    }

    @Override
		public void onClick(View v) {
			ShareDialog shareDialog = adapter.getDialog();
			// Working on a fresh copy keeps the appended download suffix out of the dialog's own
			// entity, so repeated clicks do not stack the suffix.
			ShareEntity shareEntity = new ShareEntity();
			shareEntity.setShareContent(shareDialog.shareEntity
					.getShareContent());
			shareEntity.setShareImageUrl(shareDialog.shareEntity
					.getShareImageUrl());
			shareEntity.setShareTargetUrl(shareDialog.shareEntity
					.getShareTargetUrl());
			shareEntity.setShareTitle(shareDialog.shareEntity.getShareTitle());
			shareEntity.setShareType(shareDialog.shareEntity.getShareType());
			// Names map to codes by index: 0→2, 1→3, 2→0, 3→1, and 4, 5 and 6 map to themselves.
			// The cell names come from the same array, so each cell matches exactly one branch.
			if (shareDialog.platformNames[0].equals(platformName)) {// "微信"
				// The adapter's context is cast to Activity, so the dialog must be built with an
				// Activity context.
				ShareUtil.share((Activity) adapter.context,
						shareEntity, 2, shareDialog.callback);
			} else if (shareDialog.platformNames[1].equals(platformName)) {// "朋友圈"
				ShareUtil.share((Activity) adapter.context,
						shareEntity, 3,shareDialog.callback);
			} else if (shareDialog.platformNames[2].equals(platformName)) {// "微博",
				// The suffix is appended only when the share type equals Constant.shareTypeApp, and
				// only for 微博, 腾讯微博 and 短信.
				if (shareEntity.getShareType() == Constant.shareTypeApp) {
					shareEntity.setShareContent(shareEntity.getShareContent()
							+ "下载地址:");
				}
				ShareUtil.share((Activity) adapter.context,
						shareEntity, 0,shareDialog.callback);
			} else if (shareDialog.platformNames[3].equals(platformName)) {// "腾讯微博",
				if (shareEntity.getShareType() == Constant.shareTypeApp) {
					shareEntity.setShareContent(shareEntity.getShareContent()
							+ "下载地址:");
				}
				ShareUtil.share((Activity) adapter.context,
						shareEntity, 1,shareDialog.callback);
			}else if (shareDialog.platformNames[4].equals(platformName)) {//4 "QQ"
				ShareUtil.share((Activity) adapter.context,
						shareEntity, 4,shareDialog.callback);
			}else if (shareDialog.platformNames[5].equals(platformName)) {//5 "QQ空间"
				ShareUtil.share((Activity) adapter.context,
						shareEntity, 5,shareDialog.callback);
			}else if (shareDialog.platformNames[6].equals(platformName)) {//6 "短信"
				if (shareEntity.getShareType() == Constant.shareTypeApp) {
					shareEntity.setShareContent(shareEntity.getShareContent()
							+ "下载地址:");
				}
				ShareUtil.share((Activity) adapter.context,
						shareEntity, 6,shareDialog.callback);
			}

		}
}
