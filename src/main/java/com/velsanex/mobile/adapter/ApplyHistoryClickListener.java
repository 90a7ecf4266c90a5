/*
 * Handles a tap on a submission-history row by copying the record's dataseq, sendtime and
 * dealstate into a Bundle and asking the owning activity to open SendFileDetialShowActivity with
 * it. The record is looked up in the adapter's list when the tap happens, not when the listener is
 * created.
 */
package com.velsanex.mobile.adapter;

import android.os.Bundle;
import android.view.View;

import com.velsanex.mobile.business.SendFileDetialShowActivity;

/**
 * @Title:ApplyHistoryClickListener
 * @Description:提交申请历史项的点击处理类
 */
class ApplyHistoryClickListener implements View.OnClickListener {

    final ApplyHistoryAdapter adapter;
    /**
     * Index into adapter.history, fixed when getView binds the row.
     */
    private final int position;

    ApplyHistoryClickListener(ApplyHistoryAdapter applyHistoryAdapter, int position) {
        adapter = applyHistoryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Each key passes through String.valueOf, so an absent value is sent as the string "null".
        bundle.putString("dataseq", String.valueOf(adapter.history.get(position).get("dataseq")));
        bundle.putString("sendtime", String.valueOf(adapter.history.get(position).get("sendtime")));
        bundle.putString("dealstate", String.valueOf(adapter.history.get(position).get("dealstate")));
        adapter.activity.StartActivity(SendFileDetialShowActivity.class, bundle);
    }
}
