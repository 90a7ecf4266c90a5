// Stand-in for the AMap SDK's com.amap.api.maps.model.MarkerOptions, with the obfuscated setters
// the app calls: a(LatLng) position, a(String) title, b(String) snippet, a(BitmapDescriptor) icon,
// a(boolean) draggable.
package com.amap.api.maps.model;

public class MarkerOptions {
	public LatLng position;
	public String title;
	public String snippet;
	public BitmapDescriptor icon;
	public boolean draggable;

	public MarkerOptions a(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions b(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions a(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions a(boolean draggable) {
		this.draggable = draggable;
		return this;
	}
}
