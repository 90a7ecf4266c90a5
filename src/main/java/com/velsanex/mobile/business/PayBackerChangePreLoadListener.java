/*
 * Fills the payer change screen's contract list from the reply's List. For each entry, a
 * FiveTextBean gets applyNo, contractNo, personRole, personType and userName, and the applyNo is
 * also placed in an array at the same index. The list and the array are stored on the app object
 * for the spinner listener, and the loading dialog closes only after both are saved.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 还款人变更合同列表加载回调监听器
 */
class PayBackerChangePreLoadListener implements ResponseCallback {

	final PayBackerChangePreActivity activity;
	
	PayBackerChangePreLoadListener(PayBackerChangePreActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		JSONObject obj=(JSONObject)data;
		JSONArray arr=obj.getJSONArray("List");
		String[] applyNos=new String[arr.size()];
		// contractNos is emptied first, so each load replaces the previous contracts.
		activity.contractNos.clear();
		for(int i=0;i<arr.size();i++){
			FiveTextBean bean=new FiveTextBean();
			bean.setFirstText(arr.getJSONObject(i).getString("applyNo"));
			bean.setSecondText(arr.getJSONObject(i).getString("contractNo"));
			bean.setThirdText(arr.getJSONObject(i).getString("personRole"));
			bean.setFourthText(arr.getJSONObject(i).getString("personType"));
			bean.setFifthText(arr.getJSONObject(i).getString("userName"));
			applyNos[i]=arr.getJSONObject(i).getString("applyNo");
			activity.contractNos.add(bean);
		}
		//保存合同列表及申请书编号
		activity.app.setApplyItems(activity.contractNos);
		activity.app.setApplyNos(applyNos);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject)data, "message"),null);
	}

}
