/*
 * Turns a grouped result into ExclusiveItem objects and opens ExclusiveCaseRes with them. Each
 * top-level "List" entry supplies a title and a nested "list", whose "id" and "value" fields
 * become each ChildItem's menu name and content. The screen is started only when at least one
 * group came back. The loading dialog is dismissed either way, and errors show the response's
 * "message".
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.ChildItem;
import com.velsanex.mobile.entity.ExclusiveItem;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;

class ExclusiveCaseItemsCallback implements ResponseCallback {
    final ExclusiveCasePre pre;

    ExclusiveCaseItemsCallback(ExclusiveCasePre pre) {
        this.pre = pre;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray group = JsonUtil.getJsonArray(body, "List");
        ArrayList<ExclusiveItem> groupList = new ArrayList<>();
        for (int i = 0, l = group.size(); i < l; i++) {
            JSONObject groupJson = group.getJSONObject(i);
            ExclusiveItem item = new ExclusiveItem();
            item.setTitle(JsonUtil.getString(groupJson, "title"));
            // Lowercase "list" is the nested array inside each group, distinct from the top-level
            // "List" key.
            JSONArray child = JsonUtil.getJsonArray(groupJson, "list");
            ArrayList<ChildItem> childList = new ArrayList<>();
            for (int j = 0, k = child.size(); j < k; j++) {
                JSONObject childJson = child.getJSONObject(j);
                ChildItem childItem = new ChildItem();
                childItem.setMenuName(JsonUtil.getString(childJson, "id"));
                childItem.setMenuContent(JsonUtil.getString(childJson, "value"));
                childList.add(childItem);
            }
            item.setList(childList);
            groupList.add(item);
        }
        // An empty response opens no screen and shows no message; the loading dialog just closes.
        if (groupList != null && groupList.size() != 0) {
            Bundle b = new Bundle();
            b.putSerializable("Exclusives", groupList);
            pre.baseActivity.StartActivity(ExclusiveCaseRes.class, b);
        }
        pre.loadingDialog.dismiss();
    }

    @Override
    public void onError(Object data) {
        pre.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(pre.baseActivity, errorMsg, null);
    }
}
