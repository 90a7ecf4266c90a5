/*
 * Shows the Account value from a successful reply in the client-info screen's account view after
 * closing the loading dialog. On error it closes the dialog and shows the reply's message.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 客户信息中的个人信息
 *
 */
class LoanClientInfoAccountCallback
  implements ResponseCallback
{
  final LoanClientInfoActivity activity;

  LoanClientInfoAccountCallback(LoanClientInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
public void onSuccess(Object response)
  {
    this.activity.loadingDialog.dismiss();
    JSONObject json = (JSONObject)response;
    // The Account value is written into the view with the id txt_brand.
    this.activity.account.setText(JsonUtil.getString(json, "Account"));
  }

  @Override
public void onError(Object response)
  {
	  this.activity.loadingDialog.dismiss();
	  // The error reply is cast to JSONObject to read its message field, so onError expects a JSON
	  // object.
	  DialogUtils.showMessageDialog(this.activity.baseActivity, JsonUtil.getString((JSONObject)response, "message"), null);
  }
}
