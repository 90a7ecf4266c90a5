/*
 * Fills OnlineMsgShowActivity's text views from a note-detail reply: sequence, subject, type,
 * content and reply content. The type field is parsed as an integer and used as an index into the
 * activity's noteTypes array to choose the label shown.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class NoteDetailCallback implements ResponseCallback {
    final OnlineMsgShowActivity activity;

    NoteDetailCallback(OnlineMsgShowActivity onlineMsgShowActivity) {
        this.activity = onlineMsgShowActivity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadingDialog.dismiss();
        if (result != null && !"".equals(result)) {
            JSONObject jsonObj = (JSONObject) result;

            // Prefixing "" makes a missing field show as the text "null".
            activity.seqText.setText("" + jsonObj.getString("NoteSeq"));
            activity.titleText.setText("" + jsonObj.getString("NoteSubject"));
            int noteType = 0;
            // If NoteType is not a number, the exception is printed and noteType stays 0, so
            // noteTypes[0] is shown. For example, " 2 " trims to 2 and picks noteTypes[2].
            try {
                noteType = Integer.parseInt(jsonObj.getString("NoteType").trim());
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
            activity.typeText.setText(activity.noteTypes[noteType]);
            activity.contentText.setText("" + jsonObj.getString("NoteContent"));
            activity.refContentText.setText("" + jsonObj.getString("RetContent"));
        }
    }

    @Override
    public void onError(Object result) {
        activity.loadingDialog.dismiss();
        JSONObject jsonMessage = (JSONObject) result;
        DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonMessage, "message"), null);
    }
}
