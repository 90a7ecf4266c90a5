// Stand-in for the AMap SDK's com.amap.api.maps.model.Marker: a marker kept by the stand-in map,
// with its options and whether its info window shows.
package com.amap.api.maps.model;

public class Marker {
	public final MarkerOptions options;
	public boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}
}
