// Stand-in for the AMap SDK's com.amap.api.maps.model.MyLocationStyle: the icon of the user's
// location on the map.
package com.amap.api.maps.model;

public class MyLocationStyle {
	public BitmapDescriptor icon;

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
