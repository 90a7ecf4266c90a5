// Stand-in for the AMap SDK's map object (com.amap.api.maps.AMap), which no registry serves: it
// renders nothing and keeps what the code puts on it (markers, camera, my-location settings and
// fix, listeners).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	public final List<Marker> markers = new ArrayList<Marker>();
	public CameraPosition camera;
	public MyLocationStyle myLocationStyle;
	public LocationSource locationSource;
	public boolean myLocationEnabled;
	public android.location.Location myLocation;
	public int myLocationType;
	public InfoWindowAdapter infoWindowAdapter;
	public OnMarkerClickListener markerClickListener;
	public OnInfoWindowClickListener infoWindowClickListener;
	public OnCameraChangeListener cameraChangeListener;
	private final UiSettings uiSettings = new UiSettings();

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	/** Turned on, it activates the location source and keeps the fixes it is given. */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled && locationSource != null) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(android.location.Location location) {
					myLocation = location;
				}
			});
		}
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** The camera jumps there and the listener hears of it. */
	public void moveCamera(CameraUpdate update) {
		camera = update.position;
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	/** No animation here, so the same as moveCamera. */
	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		moveCamera(update);
	}

	public void clear() {
		markers.clear();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public interface InfoWindowAdapter {
		android.view.View getInfoWindow(Marker marker);

		android.view.View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	/** The animateCamera callback; the app passes only null. */
	public interface CancelableCallback {
	}
}
