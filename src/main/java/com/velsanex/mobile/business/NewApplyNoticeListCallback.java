/*
 * Handles the reply to NewApplyActivity's notice request. On success it appends each entry of the
 * reply's List array to the activity's tip text. On error it closes the loading dialog and shows
 * the reply's message field.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class NewApplyNoticeListCallback implements ResponseCallback {
  final NewApplyActivity activity;

  NewApplyNoticeListCallback(NewApplyActivity newApplyActivity) {
    activity = newApplyActivity;
  }

  @Override
  public void onError(Object result) {
    activity.loadingDialog.dismiss();
    JSONObject json = (JSONObject) result;
    DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(json, "message"), null);
  }

  @Override
  public void onSuccess(Object result) {
    JSONObject jsonObject = (JSONObject) result;
    JSONArray jsonArray = jsonObject.getJSONArray("List");
    for (int i = 0; i < jsonArray.size(); i++) {
      JSONObject notice = jsonArray.getJSONObject(i);
      String noticeContent = JsonUtil.getString(notice, "NoticeContent");
      // The text is appended, not set, so earlier notices stay. Each <br/> becomes a newline, and
      // each notice ends with one.
      activity.tipTv.append(noticeContent.replaceAll("<br/>", "\n") + "\n");
    }
  }
}
