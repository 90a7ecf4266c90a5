/*
 * Looks up the map position of one dealer and opens BaiduMapMainActivity for it. The Dealers
 * object given to the constructor is updated in place with latitude from "MAP_Y" and longitude
 * from "MAP_X", then passed as the "Dealer" extra. Errors show the response's "message" text
 * instead of opening the map.
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.Dealers;
import com.velsanex.mobile.util.DialogUtils;

class AgencyDealerMapCallback implements ResponseCallback {
    final AgencyDetialActivity activity;
    /**
     * The dealer the map is opened for; onSuccess writes the coordinates into this same object
     * before it is put into the Bundle.
     */
    private final Dealers dealer;

    AgencyDealerMapCallback(AgencyDetialActivity activity, Dealers dealer) {
        this.activity = activity;
        this.dealer = dealer;
    }

    @Override
    public void onSuccess(Object data) {
        // Dismissed before parsing, so the dialog is gone by the time the next screen starts.
        activity.loadingDialog.dismiss();
        JSONObject body = (JSONObject) data;
        JSONArray detailJson = JsonUtil.getJsonArray(body, "List");
        // Only the first entry is read. An empty List leaves the position empty, and the map screen
        // then shows the dealer without a marker.
        JSONObject jsonObject = detailJson.isEmpty() ? null : detailJson.getJSONObject(0);
        // MAP_Y goes to latitude and MAP_X to longitude; swapping them would put the marker in the
        // wrong place.
        dealer.setLat(JsonUtil.getString(jsonObject, "MAP_Y"));
        dealer.setLon(JsonUtil.getString(jsonObject, "MAP_X"));
        Bundle b = new Bundle();
        b.putSerializable("Dealer", dealer);
        activity.baseActivity.StartActivity(BaiduMapMainActivity.class, b);
    }

    @Override
    public void onError(Object data) {
        activity.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data,
                "message");
        DialogUtils.showMessageDialog(activity.baseActivity, errorMsg, null);
    }
}
