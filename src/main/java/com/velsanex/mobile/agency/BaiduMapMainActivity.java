/*
 * Shows one dealer, taken from the intent extra "Dealer", as text fields and a marker on a Baidu
 * map. onCreate fills the text and gets the map, then sets compass and zoom, then adds the marker
 * and moves to it. Tapping the marker opens a popup with the dealer's name and address. Resume,
 * pause and destroy are forwarded to the MapView, and the marker icon is recycled on destroy.
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Dealers;
import com.velsanex.mobile.ui.BaseActivity;

/**
 * @see 百度地图
 */
public class BaiduMapMainActivity extends BaseActivity {
	private TextView nameText; // 名称
	private TextView addrText; // 地址
	private TextView postcodeText; // 邮编
	private TextView telText; // 电话
	private MapView mapView; // 地图
	private BaiduMap baiduMap; // 百度

	private Bundle extras;
	private Marker marker;

	private Dealers dealer; // 经销商关系
	/**
	 * A single icon descriptor is created when the activity is built and recycled in onDestroy.
	 */
	private BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.map_red_arrow); // 标记图标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bdmapview2);
		initViews();
		initTitleLayout("经销商查询");
		// loadDealer must run before setupMap and showLocation, because it assigns both dealer and
		// baiduMap.
		loadDealer();
		setupMap();
		showLocation(dealer.getLat(), dealer.getLon());
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		nameText = (TextView) findViewById(R.id.tv_name);
		addrText = (TextView) findViewById(R.id.tv_addr);
		postcodeText = (TextView) findViewById(R.id.tv_postcode);
		telText = (TextView) findViewById(R.id.tv_tel);
		mapView = (MapView) findViewById(R.id.bmapView);
	}

	/**
	 * 加载经销商
	 */
	private void loadDealer() {
		// Expects extras holding a serialized Dealers under "Dealer". Without them the dealer
		// cannot be read.
		extras = getIntent().getExtras();
		dealer = (Dealers) extras.getSerializable("Dealer");
		nameText.setText(dealer.getNetShow());
		addrText.setText(dealer.getAddRess());
		postcodeText.setText(dealer.getPostCode());
		telText.setText("电话:" + dealer.getServer_tel());
		baiduMap = mapView.getMap();
	}

	/**
	 * 初始化地图
	 */
	private void setupMap() {
		baiduMap.getUiSettings().setCompassEnabled(true);
		// Starts at the map's maximum zoom level, and showLocation only moves the center, not the
		// zoom.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap
					.getMaxZoomLevel())); // 地图默认放大级别
	}

	/**
	 * 显示位置
	 *
	 * @param latString 纬度
	 * @param lonString 经度
	 */
	public void showLocation(String latString, String lonString) {
		// If either coordinate is empty, no marker or click listener is added and the map keeps
		// its default center. Text that is not a number makes parseDouble throw.
		if (!TextUtils.isEmpty(latString) && !TextUtils.isEmpty(lonString)) {
			double latitude = Double.parseDouble(latString);
			double longitude = Double.parseDouble(lonString);
			LatLng loc = new LatLng(latitude, longitude);	//位置
			MarkerOptions mkOptions = new MarkerOptions().position(loc).icon(markerIcon);
			marker = (Marker) baiduMap.addOverlay(mkOptions);
			// 设置点击标记事件
			baiduMap.setOnMarkerClickListener(new DealerMarkerClickListener());
			MapStatusUpdate mapLoc = MapStatusUpdateFactory
					.newLatLng(loc);
			baiduMap.animateMapStatus(mapLoc);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Recycled after the map is destroyed, since the marker drew with this descriptor.
		markerIcon.recycle();
	}

	class DealerMarkerClickListener implements BaiduMap.OnMarkerClickListener {

		@Override
		public boolean onMarkerClick(Marker marker) {
			LayoutInflater inflater = LayoutInflater.from(BaiduMapMainActivity.this);
			View popupView = inflater.inflate(R.layout.map_popupview, null);
			TextView popupText = (TextView) popupView.findViewById(R.id.tv_popup_description);	//说明
			TextView popupTitle = (TextView) popupView.findViewById(R.id.tv_popup_title); //标题

			popupTitle.setText(dealer.getNetShow());
			popupText.setText(dealer.getAddRess());

			// The -75 vertical offset places the popup above the marker's position.
			InfoWindow infoWindow = new InfoWindow(popupView, marker.getPosition(), -75);
			baiduMap.showInfoWindow(infoWindow);

			// Returning true marks the click as consumed by this listener.
			return true;
		}

	}

	@Override
	protected void onTouchListenner(int touchstoploading) {
	}
}
