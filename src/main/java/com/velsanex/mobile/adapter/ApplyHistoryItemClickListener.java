/*
 * Click listener that ApplyHistoryItemAdapter.getView sets on each row of the file-record list; it
 * holds a reference to that adapter.
 */
package com.velsanex.mobile.adapter;

import android.view.View;

/**
 * @Title:ApplyHistoryItemClickListener
 * @Description:提交申请历史项的条目点击监听
 */
class ApplyHistoryItemClickListener implements View.OnClickListener {

    final ApplyHistoryItemAdapter adapter;

    ApplyHistoryItemClickListener(ApplyHistoryItemAdapter applyHistoryItemAdapter) {
        adapter = applyHistoryItemAdapter;
    }

    @Override
    public void onClick(View v) {

    }
}
