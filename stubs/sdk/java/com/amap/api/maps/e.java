// Stand-in for the AMap SDK's com.amap.api.maps.CameraUpdateFactory (obfuscated to `e` as the app
// calls it).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class e {

	/** newLatLngZoom */
	public static CameraUpdate a(LatLng target, float zoom) {
		return new CameraUpdate(new CameraPosition(target, zoom, 0, 0));
	}

	/** newCameraPosition */
	public static CameraUpdate a(CameraPosition position) {
		return new CameraUpdate(position);
	}
}
