/*
 * Handles the reply to the client-info contract change. Success discards the reply and calls the
 * activity's loadAccountInfo, while errors close the loading dialog and show the message.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class LoanClientInfoRefreshCallback
  implements ResponseCallback
{
  final LoanClientInfoActivity activity;

  LoanClientInfoRefreshCallback(LoanClientInfoActivity activity){
	  
    this.activity = activity;
  }

  @Override
public void onSuccess(Object response)
  {
	// This class dismisses the loading dialog only on the error path.
	activity.loadAccountInfo();
  }

  @Override
public void onError(Object response)
  {
	  this.activity.loadingDialog.dismiss(); 
	DialogUtils.showMessageDialog(this.activity.baseActivity, JsonUtil.getString((JSONObject)response, "message"), null);
  }
}
