// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap: it renders nothing and keeps
// what the code puts on it (markers, centre, zoom, marker click listener, shown info window).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public final List<Marker> markers = new ArrayList<Marker>();
	public LatLng center;
	public float zoom = 12f;
	public OnMarkerClickListener markerClickListener;
	public InfoWindow infoWindow;
	private final UiSettings uiSettings = new UiSettings();

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public float getMaxZoomLevel() {
		return 19f;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.center != null) {
			center = update.center;
		}
		if (update.zoom > 0) {
			zoom = update.zoom;
		}
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options.position, options.icon);
		markers.add(marker);
		return marker;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
