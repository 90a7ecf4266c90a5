/*
 * Listens for map camera moves and, only once a move has finished, copies the final zoom level
 * into the nearby activity's zoom field.
 */
package com.velsanex.mobile.agency;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeHandler implements AMap.OnCameraChangeListener{

	final LBSPoiNearbyActivity activity;

	 CameraChangeHandler(LBSPoiNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		activity.zoom = position.zoom;
	}
	
}
