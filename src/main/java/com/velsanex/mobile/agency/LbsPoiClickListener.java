/*
 * Click listener that closes LBSPoiNearbyActivity by calling its finishActivity method.
 */
package com.velsanex.mobile.agency;

import android.view.View;

class LbsPoiClickListener implements View.OnClickListener {
    final LBSPoiNearbyActivity activity;

    LbsPoiClickListener(LBSPoiNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishActivity();
    }
}
