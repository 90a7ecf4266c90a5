// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: names a marker picture
// by its resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public void recycle() {
	}
}
