/*
 * Takes a location result as JSON and, when both lat and lon are non-zero, passes it to the
 * activity's location callback and stores the coordinates on the activity. It moves the map only
 * when the launch flag is 0.
 */
package com.velsanex.mobile.agency;

import android.location.Location;

import com.velsanex.mobile.util.JsonUtil;

import org.json.JSONObject;

class LocationLoadCallback implements LBSBaseFragmentActivity.LocationCallback{

	final LBSPoiNearbyActivity activity;

	 LocationLoadCallback(LBSPoiNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationResult(JSONObject result) {
		Location location = new Location("");
		if(result != null) {
			// A zero in either coordinate counts as no fix, so the whole result is ignored, as is
			// a null result.
			if(JsonUtil.getDouble(result, "lat") != 0 && JsonUtil.getDouble(result, "lon") != 0) {
				location.setLatitude(JsonUtil.getDouble(result, "lat"));
				location.setLongitude(JsonUtil.getDouble(result, "lon"));
				if(activity.locationCallback != null)
					activity.locationCallback.onLocationChanged(location);
				if (location != null) {
					activity.lat = location.getLatitude();
					activity.lng = location.getLongitude();
					// Any flag value other than 0 skips moveToLocation and leaves the map where it
					// is.
					if (activity.extras.getInt("flag") == 0) {
						activity.moveToLocation();
					} 
				}
				if (activity.firstLocate) {
					activity.firstLocate=false;
				}	
			}
		}
	
	}
	
}
