/*
 * Maps a spinner position to an application number. It reads the app's applyNos array, which
 * ApplyListCallback fills in the same order as the item list, and stores applyNos[position] as the
 * activity's applyNo. It then tells the activity to switch to it and records the position in the
 * app.
 */
package com.velsanex.mobile.business;

import android.view.View;
import android.widget.AdapterView;

class OnlineMsgPreSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OnlineMsgPreActivity activity;

    OnlineMsgPreSpinnerListener(OnlineMsgPreActivity onlineMsgPreActivity) {
        this.activity = onlineMsgPreActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        String[] applyNos = activity.app.getApplyNos();
        // An empty array sets applyNo to "" and skips both the change call and the position
        // record.
        if (applyNos.length != 0) {
            activity.applyNo = applyNos[position];
            activity.changeContractNo(activity.app.getApplyNos()[position]);
            activity.app.setSelectedPosition(position);
        } else {
            activity.applyNo = "";
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
