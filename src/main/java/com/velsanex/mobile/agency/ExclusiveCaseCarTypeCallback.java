/*
 * Parses the car type list for ExclusiveCasePre into CarEntity objects, including the
 * "LowConfigPrice" field, and puts a "请选择" placeholder entity at index 0. It posts the list to
 * pre.messageHandler with code 39321 under key "carTypeList". The success path leaves the loading
 * dialog as it is. The error path dismisses the dialog and shows the response's "message".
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

class ExclusiveCaseCarTypeCallback implements ResponseCallback {
    /**
     * The presenter whose messageHandler, loadingDialog and baseActivity fields this callback
     * uses.
     */
    final ExclusiveCasePre pre;

    ExclusiveCaseCarTypeCallback(ExclusiveCasePre pre) {
        this.pre = pre;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray list = JsonUtil.getJsonArray(body, "List");
        ArrayList<CarEntity> carTypeList = new ArrayList<CarEntity>();
        for (int i = 0, size = list.size(); i < size; i++) {
            JSONObject carItem = list.getJSONObject(i);
            CarEntity entity = new CarEntity();
            entity.setMotorCycleId(JsonUtil.getString(carItem, "MotorCycleId"));
            entity.setMotorCycleName(JsonUtil.getString(carItem, "MotorCycleName"));
            entity.setMotorCyclePicId(JsonUtil.getString(carItem, "MotorCyclePicId"));
            entity.setMotorCycleAreaType(JsonUtil.getString(carItem,
                    "MotorCycleAreaType"));
            entity.setMotorCycleType(JsonUtil.getString(carItem, "MotorCycleType"));
            // AgencyCarTypeCallback reads the same other five fields but not this price field.
            entity.setLowConfigPrice(JsonUtil.getString(carItem,"LowConfigPrice"));
            carTypeList.add(entity);
        }
        // Example: two server entries become a three-item list whose first item has only its name
        // set.
        CarEntity entity = new CarEntity();
        entity.setMotorCycleName("请选择");
        carTypeList.add(0, entity);
        if (carTypeList == null || carTypeList.size() == 0) {
            return;
        }
        Message msg = new Message();
        msg.what = 39321;
        Bundle b = new Bundle();
        b.putSerializable("carTypeList", carTypeList);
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
