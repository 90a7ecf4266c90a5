/*
 * Turns the server's "List" array into the application records kept by OnlineMsgPreActivity and
 * the shared app object. Each JSON element becomes one FiveTextBean, and its applyNo is also
 * copied into a parallel string array. So index i of app.getApplyNos() and index i of the item
 * list describe the same record.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.util.DialogUtils;

class ApplyListCallback implements ResponseCallback {
    final OnlineMsgPreActivity activity;

    ApplyListCallback(OnlineMsgPreActivity onlineMsgPreActivity) {
        this.activity = onlineMsgPreActivity;
    }

    @Override
    public void onSuccess(Object result) {

        JSONObject jsonObject = (JSONObject) result;
        JSONArray contractList = jsonObject.getJSONArray("List");

        // The array is sized to the list up front, one slot per element, so every slot is filled
        // by the loop.
        String[] applyNos = new String[contractList.size()];
        // Clearing first stops items from an earlier reply from piling up when this callback runs
        // again.
        activity.contractNos.clear();
        for (int i = 0; i < contractList.size(); i++) {
            FiveTextBean item = new FiveTextBean();
            item.setFirstText(contractList.getJSONObject(i).getString(
                "applyNo"));
            item.setSecondText(contractList.getJSONObject(i).getString(
                "contractNo"));
            item.setThirdText(contractList.getJSONObject(i).getString(
                "personRole"));
            item.setFourthText(contractList.getJSONObject(i).getString(
                "personType"));
            item.setFifthText(contractList.getJSONObject(i).getString(
                "userName"));
            applyNos[i] = contractList.getJSONObject(i).getString("applyNo");
            activity.contractNos.add(item);
        }
        // Both setters run after the loop, so the app receives the complete, aligned lists;
        // OnlineMsgPreSpinnerListener indexes the applyNos array by spinner position.
        activity.app.setApplyItems(activity.contractNos);
        activity.app.setApplyNos(applyNos);
        // The loading dialog is dismissed only after the data is stored.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(Object result) {
        activity.loadingDialog.dismiss();
        JSONObject jsonMessage = (JSONObject) result;
        DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonMessage, "message"), null);
    }
}
