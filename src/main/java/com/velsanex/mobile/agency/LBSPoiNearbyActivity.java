/*
 * Shows the dealer from the intent extra "Dealer" on an AMap map fragment, centered on its
 * coordinates at zoom 16, with the dealer's details in text views. An info window built from the
 * dealer's name and address is used for every marker. Through the base class, onResume registers
 * LocationLoadCallback and starts location updates, and onPause stops them and clears the shared
 * callback. Both the back key and the back button leave the screen.
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Dealers;

import java.util.List;

/**
 * @see 经销商位置
 */
public class LBSPoiNearbyActivity extends LBSBaseFragmentActivity implements
		AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener,
		LocationSource {
	private TextView titleText;
	private TextView nameText;
	private TextView addrText;
	private TextView postcodeText;
	private TextView telText;
	private Button backButton;

	public AMap aMap;
	private UiSettings uiSettings;

	public LatLng location;
	/**
	 * Given by the map in activate and cleared in deactivate.
	 */
	LocationSource.OnLocationChangedListener locationCallback;
	Dealers dealer;
	Bundle extras;
	MyLocationStyle locationStyle;
	private CameraPosition cameraPosition;

	boolean firstLocate = true;
	/**
	 * moveToLocation treats 0.0 in either coordinate as "no position yet".
	 */
	Double lat = 0.0;
	Double lng = 0.0;
	float zoom = 16f;

	private Handler handler = new LbsPoiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setContentView(R.layout.bdmapview);
		// Supplies the context that startLocation needs in onResume and the activity that
		// finishActivity closes.
		setActivity(this); // 上下文关系
		initViews();
		setListeners();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering the shared callback before starting updates means the first fix already
		// reaches this screen.
		setupMapListeners();
		startLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocation();
		// Clears the static callback after stopping updates, so no fix is delivered to a paused
		// screen.
		releaseMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		extras = getIntent().getExtras();
		dealer = (Dealers) extras.getSerializable("Dealer");
		// The dealer's lat and lon must be numeric strings, because parseDouble throws otherwise.
		location = new LatLng(Double.parseDouble(dealer.getLat()),
				Double.parseDouble(dealer.getLon()));
		// If the fragment returns no map, initMap is skipped and aMap stays null. The null checks
		// elsewhere then skip all map work.
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview))
					.getMap();
			if (aMap != null) {
				initMap();
			}
		}
		backButton = (Button) findViewById(R.id.head_back);
		titleText = (TextView) findViewById(R.id.head_title);
		nameText = (TextView) findViewById(R.id.tv_name);
		addrText = (TextView) findViewById(R.id.tv_addr);
		postcodeText = (TextView) findViewById(R.id.tv_postcode);
		telText = (TextView) findViewById(R.id.tv_tel);

		titleText.setText("经销商查询");
		nameText.setText(dealer.getNetShow());
		addrText.setText(dealer.getAddRess());
		postcodeText.setText(dealer.getPostCode());
		telText.setText("电话:" + dealer.getServer_tel());

		handler.sendEmptyMessage(0);
	}

	private void setListeners() {
		backButton.setOnClickListener(new LbsPoiClickListener(this));
	}

	private void initMap() {
		handler.sendEmptyMessage(1);
		locationStyle = new MyLocationStyle();
		locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.lbs_location_marker));
		aMap.setMyLocationStyle(locationStyle);
		aMap.setLocationSource(this);
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(1);
		aMap.setInfoWindowAdapter(new InfoWindowAdapter());
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);

		uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setLogoPosition(0);
		uiSettings.setScaleControlsEnabled(true);
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setTiltGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(true);
		uiSettings.setCompassEnabled(false);

		aMap.setOnCameraChangeListener(new CameraChangeHandler(this));
		// Moves instantly, without animation, to the dealer at the zoom held in the zoom field.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
	}

	public void onDealersLoaded(List<Dealers> pois) {
		handler.sendEmptyMessage(0);
	}

	public void moveToLocation() {
		// Example: lat 31.2 with lng 0.0 leaves the camera where it is. When both are set, the
		// camera moves over 1000 ms at the current zoom.
		if (!(lat == 0.0 || lng == 0.0)) {
			cameraPosition = new CameraPosition(new LatLng(lat, lng), zoom, 0,
					0);
			if (aMap != null) {
				aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000L, null); // 有动画移动
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		boolean flag = false;
		// Returns true only when it hid an open info window. Otherwise it returns false and leaves
		// the click to the map.
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
			flag = true;
		}
		return flag;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	class InfoWindowAdapter implements AMap.InfoWindowAdapter {
		/**
		 * One inflated view is reused for every marker and filled again on each request.
		 */
		private final View popupView = LayoutInflater.from(
				LBSPoiNearbyActivity.this).inflate(R.layout.map_popupview, null);

		@Override
		public View getInfoWindow(Marker marker) {
			fillPopup(marker, popupView);
			return popupView;
		}

		@Override
		public View getInfoContents(Marker marker) {
			fillPopup(marker, popupView);
			return popupView;
		}

		private void fillPopup(Marker marker, View view) {
			LinearLayout dialogContainer = (LinearLayout) view
					.findViewById(R.id.bankinfo_dialog);
			TextView popupText = (TextView) view.findViewById(R.id.tv_popup_description);
			TextView popupTitle = (TextView) view.findViewById(R.id.tv_popup_title);

			// Fills the popup from the activity's dealer, not from the marker's title or snippet.
			popupTitle.setText(dealer.getNetShow());
			popupText.setText(dealer.getAddRess());
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener callback) {
		locationCallback = callback;
	}

	@Override
	public void deactivate() {
		locationCallback = null;
	}

	public void showDealerMarker(Dealers d) {
		// Existing markers are cleared first, so a single dealer marker remains. Without a map no
		// marker is placed.
		clearMarkers();
		if (aMap != null) {
			aMap.addMarker(buildMarkerOptions(d));
		}
	}

	public void clearMarkers() {
		if (aMap != null) {
			// clear removes every marker and overlay, then sends the same message that initMap
			// sends first.
			aMap.clear();
			handler.sendEmptyMessage(1);
		}
	}

	public MarkerOptions buildMarkerOptions(Dealers deal) {
		MarkerOptions option = new MarkerOptions();
		option.position(new LatLng(Double.parseDouble(deal.getLat()), Double
				.parseDouble(deal.getLon())));
		// The vendor ID becomes the marker title and the address becomes its snippet.
		option.title(deal.getVendorID());
		option.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_red_arrow));
		option.draggable(false);
		option.snippet(deal.getAddRess());
		return option;
	}

	public void setupMapListeners() {
		setCallback(new LocationLoadCallback(this));
	}

	public void releaseMap() {
		clearCallback();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rst = true;
		switch (keyCode) {
		// Back closes the screen through finishActivity, which uses the activity set in onCreate.
		// All other keys return false.
		case KeyEvent.KEYCODE_BACK:
			finishActivity();
			break;
		default:
			rst = false;
			break;
		}
		return rst;
	}

}
