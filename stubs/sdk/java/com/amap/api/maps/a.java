// Stand-in for the AMap SDK's map object (com.amap.api.maps.AMap, obfuscated to `a` as the app
// calls it), which no registry serves: it renders nothing and keeps what the code puts on it
// (markers, camera, my-location settings and fix, listeners).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class a {
	public final List<com.amap.api.maps.model.j> markers = new ArrayList<com.amap.api.maps.model.j>();
	public CameraPosition camera;
	public MyLocationStyle myLocationStyle;
	public f locationSource;
	public boolean myLocationEnabled;
	public android.location.Location myLocation;
	public int myLocationType;
	public b infoWindowAdapter;
	public h markerClickListener;
	public d infoWindowClickListener;
	public c cameraChangeListener;
	private final j uiSettings = new j();

	/** setMyLocationStyle */
	public void a(MyLocationStyle style) {
		myLocationStyle = style;
	}

	/** setLocationSource */
	public void a(f source) {
		locationSource = source;
	}

	/** setMyLocationEnabled: turned on, it activates the location source and keeps the fixes it is given */
	public void b(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled && locationSource != null) {
			locationSource.a(new f.a() {
				@Override
				public void a(android.location.Location location) {
					myLocation = location;
				}
			});
		}
	}

	/** setMyLocationType */
	public void a(int type) {
		myLocationType = type;
	}

	/** setInfoWindowAdapter */
	public void a(b adapter) {
		infoWindowAdapter = adapter;
	}

	/** setOnMarkerClickListener */
	public void a(h listener) {
		markerClickListener = listener;
	}

	/** setOnInfoWindowClickListener */
	public void a(d listener) {
		infoWindowClickListener = listener;
	}

	/** setOnCameraChangeListener */
	public void a(c listener) {
		cameraChangeListener = listener;
	}

	/** getUiSettings */
	public j k() {
		return uiSettings;
	}

	/** moveCamera: the camera jumps there and the listener hears of it */
	public void a(CameraUpdate update) {
		camera = update.position;
		if (cameraChangeListener != null) {
			cameraChangeListener.a(camera);
			cameraChangeListener.b(camera);
		}
	}

	/** animateCamera: no animation here, so the same as moveCamera */
	public void a(CameraUpdate update, long durationMs, CancelableCallback callback) {
		a(update);
	}

	/** clear */
	public void f() {
		markers.clear();
	}

	/** addMarker */
	public com.amap.api.maps.model.j a(MarkerOptions options) {
		com.amap.api.maps.model.j marker = new com.amap.api.maps.model.j(options);
		markers.add(marker);
		return marker;
	}

	/** InfoWindowAdapter */
	public interface b {
		android.view.View a(com.amap.api.maps.model.j marker);

		android.view.View b(com.amap.api.maps.model.j marker);
	}

	/** OnCameraChangeListener: a = onCameraChange, b = onCameraChangeFinish */
	public interface c {
		void a(CameraPosition position);

		void b(CameraPosition position);
	}

	/** OnInfoWindowClickListener */
	public interface d {
		void a(com.amap.api.maps.model.j marker);
	}

	/** OnMarkerClickListener */
	public interface h {
		boolean b(com.amap.api.maps.model.j marker);
	}

	/** The animateCamera callback; the app passes only null. */
	public interface CancelableCallback {
	}
}
