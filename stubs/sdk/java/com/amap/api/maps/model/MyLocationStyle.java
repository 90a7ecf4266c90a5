// Stand-in for the AMap SDK's com.amap.api.maps.model.MyLocationStyle: a = myLocationIcon.
package com.amap.api.maps.model;

public class MyLocationStyle {
	public BitmapDescriptor icon;

	public MyLocationStyle a(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
