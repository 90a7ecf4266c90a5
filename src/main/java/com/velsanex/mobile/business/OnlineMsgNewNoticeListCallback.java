/*
 * Fills the tip text of OnlineMsgNewActivity from a notice list reply: the <br/> tags in each
 * item's NoticeContent become newlines, and the item is appended with a trailing newline. On error
 * it closes the loading dialog and shows the reply's message field in a dialog.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class OnlineMsgNewNoticeListCallback implements ResponseCallback {
    final OnlineMsgNewActivity activity;

    OnlineMsgNewNoticeListCallback(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }

    @Override
    public void onError(Object result) {
        // Only this path closes the loading dialog here; onSuccess leaves it as it is.
        activity.loadingDialog.dismiss();
        JSONObject jsonMessage = (JSONObject) result;
        DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonMessage, "message"), null);
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject jsonObj = (JSONObject) result;
        JSONArray jsonArray = jsonObj.getJSONArray("List");
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonRes = jsonArray.getJSONObject(i);
            // A notice without NoticeContent appends just a newline, because getString gives "".
            String noticeContent = JsonUtil.getString(jsonRes, "NoticeContent");
            // replaceAll takes a regex, but "<br/>" has no special characters and matches
            // literally. Forms like "<br>" or "<br />" are left unchanged.
            String noticeContentAfterFormat = noticeContent.replaceAll("<br/>", "\n");
            // Text is appended, so each reply adds to what is already shown: "a<br/>b" adds
            // "a\nb\n".
            activity.tipText.append(noticeContentAfterFormat + "\n");
        }
    }
}
