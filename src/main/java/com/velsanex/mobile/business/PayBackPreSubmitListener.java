/*
 * Callback for the repayment submission. Success does not dismiss the loading dialog itself; it
 * reloads the contract list through loadContractNoList. Error dismisses the dialog and shows the
 * reply's message field.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 还款申请请求回调监听器
 */
class PayBackPreSubmitListener implements ResponseCallback {

	final PayBackPreActivity activity;
	
	PayBackPreSubmitListener(PayBackPreActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		//成功后重新加载合同列表
		activity.loadContractNoList();
	}

	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject)data, "message"),null);
	}

}
