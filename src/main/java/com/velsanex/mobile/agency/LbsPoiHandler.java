/*
 * Runs map updates for LBSPoiNearbyActivity from messages. Code 0 shows the activity's dealer
 * marker. Code 1 applies a location icon to the activity's locationStyle and sets that style on
 * the map. Any other code is ignored.
 */
package com.velsanex.mobile.agency;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.velsanex.mobile.R;

class LbsPoiHandler extends Handler {
    final LBSPoiNearbyActivity activity;

    LbsPoiHandler(LBSPoiNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.showDealerMarker(activity.dealer);
                break;
            case 1:
                // 设置定位的样式
                activity.locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.lbs_location_marker));
                // The style object is changed first and then set on the map again, so the new icon
                // is applied.
                activity.aMap.setMyLocationStyle(activity.locationStyle);
                break;
            default:
                break;
        }
    }
}
