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

import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Dealers;

import java.util.List;

/**
 * @see 经销商位置
 */
public class LBSPoiNearbyActivity extends LBSBaseFragmentActivity implements
		com.amap.api.maps.a.d, com.amap.api.maps.a.h,
		com.amap.api.maps.f {
	private TextView titleText;
	private TextView nameText;
	private TextView addrText;
	private TextView postcodeText;
	private TextView telText;
	private Button backButton;

	public com.amap.api.maps.a aMap;
	private com.amap.api.maps.j uiSettings;

	public LatLng location;
	com.amap.api.maps.f.a locationCallback;
	Dealers dealer;
	Bundle extras;
	MyLocationStyle locationStyle;
	private CameraPosition cameraPosition;

	/**
	 * lat and lng start at 0.0, which moveToLocation treats as having no position.
	 */
	boolean firstLocate = true;
	Double lat = 0.0;
	Double lng = 0.0;
	float zoom = 16f;

	private Handler handler = new LbsPoiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setContentView(R.layout.bdmapview);
		// Must run before anything calls finishActivity. It also sets context from the application
		// context.
		setActivity(this); // 上下文关系
		initViews();
		setListeners();

	}

	@Override
	protected void onResume() {
		super.onResume();
		setupMapListeners();
		startLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocation();
		releaseMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		extras = getIntent().getExtras();
		dealer = (Dealers) extras.getSerializable("Dealer");
		// The dealer's lat and lon must be numeric strings. location is set here, before initMap
		// centres the camera on it.
		location = new LatLng(Double.parseDouble(dealer.getLat()),
				Double.parseDouble(dealer.getLon()));
		// initMap runs only when the fragment yields a map. Otherwise the details are still filled
		// in, but the map is not set up.
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview))
					.c();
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
		locationStyle.a(com.amap.api.maps.model.b.a(R.drawable.lbs_location_marker));
		aMap.a(locationStyle);
		aMap.a((com.amap.api.maps.f) this);
		aMap.b(true);
		aMap.a(1);
		aMap.a(new InfoWindowAdapter());
		aMap.a((com.amap.api.maps.a.h) this);
		aMap.a((com.amap.api.maps.a.d) this);

		uiSettings = aMap.k();
		uiSettings.d(false);
		uiSettings.a(0);
		uiSettings.a(true);
		uiSettings.b(true);
		uiSettings.e(true);
		uiSettings.f(true);
		uiSettings.g(true);
		uiSettings.h(true);
		uiSettings.c(false);

		aMap.a(new CameraChangeHandler(this));
		aMap.a(com.amap.api.maps.e.a(location, zoom));
	}

	public void onDealersLoaded(List<Dealers> pois) {
		handler.sendEmptyMessage(0);
	}

	public void moveToLocation() {
		// Either coordinate being exactly 0.0 counts as no position, and the camera does not move.
		if (!(lat == 0.0 || lng == 0.0)) {
			cameraPosition = new CameraPosition(new LatLng(lat, lng), zoom, 0,
					0);
			if (aMap != null) {
				aMap.a(com.amap.api.maps.e.a(cameraPosition), 1000L, null); // 有动画移动
			}
		}
	}

	@Override
	public boolean b(com.amap.api.maps.model.j marker) {
		boolean flag = false;
		if (marker.j()) {
			marker.i();
			flag = true;
		}
		return flag;
	}

	@Override
	public void a(com.amap.api.maps.model.j marker) {
	}

	class InfoWindowAdapter implements com.amap.api.maps.a.b {
		/**
		 * One popup view per adapter, reused for every marker and for both callbacks.
		 */
		private final View popupView = LayoutInflater.from(
				LBSPoiNearbyActivity.this).inflate(R.layout.map_popupview, null);

		@Override
		public View a(com.amap.api.maps.model.j marker) {
			fillPopup(marker, popupView);
			return popupView;
		}

		@Override
		public View b(com.amap.api.maps.model.j marker) {
			fillPopup(marker, popupView);
			return popupView;
		}

		private void fillPopup(com.amap.api.maps.model.j marker, View view) {
			LinearLayout dialogContainer = (LinearLayout) view
					.findViewById(R.id.bankinfo_dialog);
			TextView popupText = (TextView) view.findViewById(R.id.tv_popup_description);
			TextView popupTitle = (TextView) view.findViewById(R.id.tv_popup_title);

			// Text always comes from this screen's dealer, whichever marker asked.
			popupTitle.setText(dealer.getNetShow());
			popupText.setText(dealer.getAddRess());
		}
	}

	@Override
	public void a(com.amap.api.maps.f.a callback) {
		locationCallback = callback;
	}

	@Override
	public void a() {
		locationCallback = null;
	}

	public void showDealerMarker(Dealers d) {
		// Existing markers are cleared first, so a single dealer marker remains. Without a map no
		// marker is placed.
		clearMarkers();
		if (aMap != null) {
			aMap.a(buildMarkerOptions(d));
		}
	}

	public void clearMarkers() {
		if (aMap != null) {
			aMap.f();
			handler.sendEmptyMessage(1);
		}
	}

	public MarkerOptions buildMarkerOptions(Dealers deal) {
		MarkerOptions option = new MarkerOptions();
		// The dealer's lat and lon must parse as numbers. Its VendorID and address are passed to
		// the options too.
		option.a(new LatLng(Double.parseDouble(deal.getLat()), Double
				.parseDouble(deal.getLon())));
		option.a(deal.getVendorID());
		option.a(com.amap.api.maps.model.b.a(R.drawable.map_red_arrow));
		option.a(false);
		option.b(deal.getAddRess());
		return option;
	}

	public void setupMapListeners() {
		// The callback is static in the base class. It stays registered for every instance until
		// releaseMap clears it.
		setCallback(new LocationLoadCallback(this));
	}

	public void releaseMap() {
		clearCallback();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rst = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// BACK finishes through the activity saved by setActivity in onCreate. Other keys
			// return false without reaching super.
			finishActivity();
			break;
		default:
			rst = false;
			break;
		}
		return rst;
	}

}
