package com.velsanex.mobile.agency;

import com.amap.api.maps.model.CameraPosition;

/**
 * Only the second callback is acted on; it copies the camera value into the activity's zoom. The
 * first is left empty.
 */
class CameraChangeHandler implements com.amap.api.maps.a.c{

	final LBSPoiNearbyActivity activity;

	 CameraChangeHandler(LBSPoiNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(CameraPosition position) {
		
	}

	@Override
	public void b(CameraPosition position) {
		activity.zoom = position.c;
	}
	
}
