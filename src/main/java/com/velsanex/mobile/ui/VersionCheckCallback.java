/*
 * Handles the splash screen's version check reply. On success it either shows the server message
 * and exits, or saves the marketing list on the application object. It then shows an update dialog
 * or lets the splash screen move on. MainMenuActivity reads the saved list in onCreate, so the
 * list is stored before enterMainMenu can run.
 */
package com.velsanex.mobile.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.entity.LinkInfo;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.MixedTextBean;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class VersionCheckCallback implements ResponseCallback {

    final SplashActivity activity;

    VersionCheckCallback(SplashActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(Object resultObj) {
        JSONObject jdata = (JSONObject) resultObj;
        // Any isInTransTime value other than the string "0" takes the normal path; "0" shows the
        // server message with ExitAppDialogListener.
        if (!"0".equals(JsonUtil.getString(jdata, "isInTransTime"))) {
            LinkInfo update = new LinkInfo();
            update.setDescription(JsonUtil.getString(jdata, "UpdateHint"));
            update.setUrl(JsonUtil.getString(jdata, "UpdateMode"));
            update.setLabel(JsonUtil.getString(jdata, "IsUpdate"));
            update.setImageUrl(JsonUtil.getString(jdata, "UpdateUrl"));
            JSONArray ads = JsonUtil.getJsonArray(jdata, "Marketings");
            List<MixedTextBean> marketings = new ArrayList<MixedTextBean>();
            // Each ad becomes a MixedTextBean: AdId, AdLink and AdTitle go to the gamma, epsilon
            // and alpha texts. Beta gets URL prefixed with Constant.baseUrl, so "a.png" becomes
            // baseUrl + "a.png".
            for (int i = 0; i < ads.size(); i++) {
                MixedTextBean mtb = new MixedTextBean();
                mtb.setGammaText((JsonUtil.getString(ads.getJSONObject(i), "AdId")));
                mtb.setEpsilonText(JsonUtil.getString(ads.getJSONObject(i), "AdLink"));
                mtb.setAlphaText(JsonUtil.getString(ads.getJSONObject(i), "AdTitle"));
                mtb.setBetaText(Constant.baseUrl + JsonUtil.getString(ads.getJSONObject(i), "URL"));
                marketings.add(mtb);
            }
            activity.app.setNoticeItems(marketings);
            // When IsUpdate equals "0", TaskProgressDialog opens with the update details; in that
            // branch this callback neither enters the menu nor sets dataReady.
            if ("0".equals(update.getLabel())) {
                // 显示版本更新处理
                new TaskProgressDialog(activity.baseActivity).showUpdate(update, new TaskFinishedListener(this));
            } else {
                // 动画已结束时直接进入主菜单
                if (activity.navigated) {
                    activity.enterMainMenu();
                }
                // Set after the navigated check, so if the animation has not yet ended the flag
                // records that the data is ready.
                activity.dataReady = true;
            }
        } else {
            DialogUtils.showMessageDialog(activity.baseActivity,
                    JsonUtil.getString(jdata, "message"),
                    new ExitAppDialogListener(this));
        }
    }

    /**
     * Unlike a successful reply, an error stores no notice list, and the message dialog is handed
     * to ExitAppDialogConfirm.
     */
    @Override
    public void onError(Object resultObj) {
        // 提示服务端返回的错误信息
        DialogUtils
                .showMessageDialog(activity.baseActivity,
                        JsonUtil.getString(((JSONObject) resultObj), "message"),
                        new ExitAppDialogConfirm(this));
    }
}
