// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate: a new centre and/or zoom
// (a zoom of 0 leaves the zoom alone).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng center;
	final float zoom;

	MapStatusUpdate(LatLng center, float zoom) {
		this.center = center;
		this.zoom = zoom;
	}
}
