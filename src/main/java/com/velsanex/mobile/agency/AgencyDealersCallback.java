/*
 * Handles one page of the paged dealer search for AgencyDetialActivity. On success it reads the
 * server's "TotalCount" into pageCount and appends each "List" entry as a Dealers object to the
 * activity's accumulated dealers list. It then sets whether the result list allows pull-to-load
 * and posts the whole list with code 39318. On error it rolls pageNumber back by one, not below 1,
 * so the next load asks for the failed page again.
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

class AgencyDealersCallback implements ResponseCallback {
    final AgencyDetialActivity activity;

    AgencyDealersCallback(AgencyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray dealerJson = JsonUtil.getJsonArray(body, "List");
        String totalCount = JsonUtil.getString(body, "TotalCount");
        // pageCount holds the server's total as an int and is compared with pageNumber further
        // down to decide whether more can be loaded.
        activity.pageCount = Integer.parseInt(totalCount);
        for (int i = 0, size = dealerJson.size(); i < size; i++) {
            JSONObject jsonObject = dealerJson.getJSONObject(i);
            Dealers dealers = new Dealers();
            dealers.setAddRess(JsonUtil.getString(jsonObject, "ADDRESS"));
            dealers.setNetShow(JsonUtil.getString(jsonObject, "NETSHOW"));
            dealers.setPostCode(JsonUtil.getString(jsonObject, "POSTCODE"));
            dealers.setServer_tel(JsonUtil.getString(jsonObject, "SERVER_TEL"));
            dealers.setVendorID(JsonUtil.getString(jsonObject, "NETCODE"));
            // Entries are appended, not replaced, so the activity's list grows across pages and
            // the handler receives every page loaded so far.
            activity.dealers.add(dealers);
        }
        if (activity.dealers != null && activity.dealers.size() != 0) {
            // Loading more stays enabled while pageNumber is at most pageCount; for example with
            // pageCount 3, pages 1 to 3 keep it on and page 4 turns it off.
            if (activity.pageNumber <= activity.pageCount)
                activity.resultList.setPullLoadEnable(true);
            else
                activity.resultList.setPullLoadEnable(false);
            Message msg = new Message();
            msg.what = 39318;
            Bundle b = new Bundle();
            b.putSerializable("DealersList", activity.dealers);
            msg.setData(b);
            activity.handler.sendMessage(msg);
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(Object data) {
        activity.loadingDialog.dismiss();
        // Example: a failed request for page 1 drops this to 0, which the check below clamps back
        // to 1.
        activity.pageNumber--;
        if (activity.pageNumber < 1) {
            activity.pageNumber = 1;
        }
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(this.activity.baseActivity, errorMsg, null);
    }
}
