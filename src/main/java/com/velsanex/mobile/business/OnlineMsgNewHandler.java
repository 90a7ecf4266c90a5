/*
 * Runs UI follow-ups for OnlineMsgNewActivity on the handler's thread, chosen by msg.what. Message
 * 0 comes from MessageCallback on upload success, and 1 from MessageCallback on error with a JSON
 * string in obj. Message 3 comes from LoadImagesRunnable once the image scan ends, and other
 * values do nothing.
 */
package com.velsanex.mobile.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

class OnlineMsgNewHandler extends Handler {
    final OnlineMsgNewActivity activity;

    OnlineMsgNewHandler(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.loadingDialog.dismiss();
                DialogUtils.showMessageDialog(activity.baseActivity, "留言提交成功", new FinishActivityCallback(this));
                break;
            case 1:
                activity.loadingDialog.dismiss();
                // Only the "code" field picks the branch. "888888" logs the user out locally and
                // clears the HTTP session, "999999" only shows the server message, and any other
                // code shows a fixed text.
                JSONObject jsonObj = (JSONObject) JsonUtil.parse((String) msg.obj);
                if ("888888".equals(JsonUtil.getString(jsonObj, "code"))) {
                    // The login flag and session are cleared before the dialog appears, so they
                    // are gone even if the button is never pressed.
                    activity.app.setLoggedIn(false);
                    activity.httpClient.clearSession();

                    DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonObj, "message"), new ReturnToMenuCallback(this));
                } else if ("999999".equals(JsonUtil.getString(jsonObj, "code"))) {
                    DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonObj, "message"), new DismissDialogCallback(this));
                } else {
                    DialogUtils.showMessageDialog(activity.baseActivity, "服务器返回数据异常", null);
                }

                break;
            case 3:
                // With no folders found, a single-button notice is shown and the chooser is not
                // started.
                if (activity.imageFolders.size() == 0) {
                    DialogUtils.showSingleButtonDialog(activity.baseActivity, "确定", "提示", "未扫描到一张图片", null);
                } else {
                    Bundle bundle = new Bundle();
                    // The chooser gets the folder list, the current selection, this activity
                    // class, a title and the image limit. Its result comes back to the activity
                    // under REQUEST_PICK_IMAGE.
                    bundle.putSerializable("dirs", activity.imageFolders);
                    bundle.putSerializable("mSelectImg", activity.selectedPaths);
                    bundle.putSerializable("fromCls", OnlineMsgNewActivity.class);
                    // Constant.maxMessageImageCount is passed to the chooser as its image limit.
                    bundle.putInt("ImgLimit", Constant.maxMessageImageCount);
                    bundle.putString("title", "在线留言");

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(activity, CommonDirsChoice.class);
                    activity.startActivityForResult(intent, OnlineMsgNewActivity.REQUEST_PICK_IMAGE);
                }
                break;
            default:
                break;
        }
        // super runs after every case, including default.
        super.handleMessage(msg);
    }
}
