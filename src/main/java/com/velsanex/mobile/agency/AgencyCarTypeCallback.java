/*
 * Turns a car type list response into CarEntity objects for AgencyDetialActivity and hands them to
 * the activity's handler. onSuccess copies five string fields of each "List" entry into a
 * CarEntity. It puts a placeholder entity named "请选择" at index 0, then sends the list under key
 * "carTypeList" with message code 39321. Both paths dismiss the activity's loading dialog, and
 * onError shows the response's "message" text in a dialog.
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.CarEntity;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;

class AgencyCarTypeCallback implements ResponseCallback {
    /**
     * The activity whose handler, loadingDialog and baseActivity fields both callbacks use, so
     * these must be set before the response arrives.
     */
    final AgencyDetialActivity activity;

    AgencyCarTypeCallback(AgencyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray list = JsonUtil.getJsonArray(body, "List");
        ArrayList<CarEntity> carTypeList = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            JSONObject carItem = list.getJSONObject(i);
            CarEntity entity = new CarEntity();
            entity.setMotorCycleId(JsonUtil.getString(carItem, "MotorCycleId"));
            entity.setMotorCycleName(JsonUtil.getString(carItem, "MotorCycleName"));
            entity.setMotorCyclePicId(JsonUtil.getString(carItem, "MotorCyclePicId"));
            entity.setMotorCycleAreaType(JsonUtil.getString(carItem,
                    "MotorCycleAreaType"));
            entity.setMotorCycleType(JsonUtil.getString(carItem, "MotorCycleType"));
            carTypeList.add(entity);
        }
        // The placeholder is inserted after the loop, so a response with three entries yields four
        // items, with the server entries at positions 1 to 3 and a first item that has only a
        // name.
        CarEntity entity = new CarEntity();
        entity.setMotorCycleName("请选择");
        carTypeList.add(0, entity);
        // After the insert the list holds at least one item, so this branch runs on every
        // successful response, even one with an empty "List".
        if (carTypeList != null && carTypeList.size() != 0) {
            Message msg = new Message();
            msg.what = 39321;
            Bundle b = new Bundle();
            b.putSerializable("carTypeList", carTypeList);
            msg.setData(b);
            activity.handler.sendMessage(msg);
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(Object data) {
        activity.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(activity.baseActivity, errorMsg, null);
    }
}
