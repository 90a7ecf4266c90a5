/*
 * Handles the payer change submit reply. Success calls queryContractNoList to refresh the
 * contracts and does not close the loading dialog here. Error closes the dialog and shows the
 * message field from the JSON reply.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 还款人变更请求回调监听器
 */
class PayBackerChangePreSubmitListener implements ResponseCallback {

	final PayBackerChangePreActivity activity;
	
	PayBackerChangePreSubmitListener(PayBackerChangePreActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		//成功后重新查询合同列表
		activity.queryContractNoList();
	}

	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject)data, "message"),null);
	}

}
