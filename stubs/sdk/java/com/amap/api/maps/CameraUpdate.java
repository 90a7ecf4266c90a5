// Stand-in for the AMap SDK's com.amap.api.maps.CameraUpdate: the camera position to go to.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
