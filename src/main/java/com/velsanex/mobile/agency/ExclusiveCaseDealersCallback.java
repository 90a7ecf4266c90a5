/*
 * Builds the dealer choices for ExclusiveCasePre from the response's "List", turning each entry
 * into a Dealers object with address, display name, postcode, service phone and vendor id. A
 * placeholder dealer whose display name is "请选择" goes first, and the list is posted to
 * pre.messageHandler with code 39318 under key "DealersList". Unlike AgencyDealersCallback, each
 * response builds a fresh list, with no paging. Errors dismiss the loading dialog and show the
 * response's "message".
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.Dealers;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;

class ExclusiveCaseDealersCallback implements ResponseCallback {
    final ExclusiveCasePre pre;

    ExclusiveCaseDealersCallback(ExclusiveCasePre pre) {
        this.pre = pre;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray dealerJson = JsonUtil.getJsonArray(body, "List");
        ArrayList<Dealers> dealerList = new ArrayList<Dealers>();
        for (int i = 0, size = dealerJson.size(); i < size; i++) {
            JSONObject jsonObject = dealerJson.getJSONObject(i);
            Dealers dealers = new Dealers();
            dealers.setAddRess(JsonUtil.getString(jsonObject, "ADDRESS"));
            dealers.setNetShow(JsonUtil.getString(jsonObject, "NETSHOW"));
            dealers.setPostCode(JsonUtil.getString(jsonObject, "POSTCODE"));
            dealers.setServer_tel(JsonUtil.getString(jsonObject, "SERVER_TEL"));
            dealers.setVendorID(JsonUtil.getString(jsonObject, "NETCODE"));
            dealerList.add(dealers);
        }
        // The placeholder has only its display name set, so index 0 carries no address, phone or
        // vendor id from the server.
        Dealers dealersFirst = new Dealers();
        dealersFirst.setNetShow("请选择");
        dealerList.add(0, dealersFirst);
        if (dealerList == null || dealerList.size() == 0) {
            return;
        }
        Message msg = new Message();
        msg.what = 39318;
        Bundle b = new Bundle();
        b.putSerializable("DealersList", dealerList);
        msg.setData(b);
        pre.messageHandler.sendMessage(msg);
    }

    @Override
    public void onError(Object data) {
        pre.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(pre.baseActivity, errorMsg, null);
    }
}
