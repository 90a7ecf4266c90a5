// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor: names a marker picture by
// its resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
