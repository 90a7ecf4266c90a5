/*
 * Appends the server's notice texts to the base-info screen's warning text view. On error it
 * closes the loading dialog and shows the reply's message instead.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 贷款基本信息温馨提示
 * 
 */
class LoanBaseInfoNoticeCallback
  implements ResponseCallback
{
  final LoanBaseInfoActivity activity;

  LoanBaseInfoNoticeCallback(LoanBaseInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(Object response)
  {
    this.activity.loadingDialog.dismiss();
    DialogUtils.showMessageDialog(this.activity.baseActivity, JsonUtil.getString((JSONObject)response, "message"), null);
  }

  @Override
  public void onSuccess(Object response)
  {
	  JSONArray array = ((JSONObject)response).getJSONArray("List");
	  for(int i=0;i<array.size();i++){
		  JSONObject obj =array.getJSONObject(i);
		  // Each NoticeContent has its <br/> tags turned into newlines and gets one more newline
		  // at the end. append adds to any text already in the view rather than replacing it.
		  this.activity.warningText.append(JsonUtil.getString(obj, "NoticeContent").replaceAll("<br/>", "\n") + "\n");
	  }
  }
}
