// Stand-in for the AMap SDK's com.amap.api.maps.model.CameraPosition: `c` is the zoom, as the app
// reads it; tilt and bearing are not kept.
package com.amap.api.maps.model;

public class CameraPosition {
	public final LatLng target;
	public final float c;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		this.target = target;
		this.c = zoom;
	}
}
