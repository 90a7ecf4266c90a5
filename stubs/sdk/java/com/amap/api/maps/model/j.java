// Stand-in for the AMap SDK's com.amap.api.maps.model.Marker (obfuscated to `j` as the app calls
// it): j() = isInfoWindowShown, i() = hideInfoWindow.
package com.amap.api.maps.model;

public class j {
	public final MarkerOptions options;
	public boolean infoWindowShown;

	public j(MarkerOptions options) {
		this.options = options;
	}

	public boolean j() {
		return infoWindowShown;
	}

	public void i() {
		infoWindowShown = false;
	}
}
