/*
 * Opens OnlineMsgShowActivity for a tapped history row, passing the application number and the
 * row's map as Data, then finishes the current activity.
 */
package com.velsanex.mobile.adapter;

import android.os.Bundle;
import android.view.View;

import com.velsanex.mobile.business.OnlineMsgShowActivity;

import java.io.Serializable;

class BusiApplyItemClickListener implements View.OnClickListener {
    final BusiApplyHistoryAdapter adapter;
    private final int position;

    BusiApplyItemClickListener(BusiApplyHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("applyno", adapter.applyNo);// 申请号
        // The cast succeeds only if the row map is Serializable, as HashMap is; otherwise it
        // throws ClassCastException.
        b.putSerializable("Data", (Serializable) adapter.items.get(position));
        adapter.activity.StartActivity(OnlineMsgShowActivity.class, b);
        adapter.activity.FinishActivity();
    }
}
