/*
 * Base activity that receives location updates from AMap and shares the latest fix. startLocation
 * makes a new LocationManagerProxy from the stored context and asks for updates. Each update
 * writes lat and lon into a static JSON object and passes it to a static callback. setContext or
 * setActivity must run before startLocation, and setActivity before finishActivity. The JSON and
 * callback are shared by every instance of every subclass.
 */
package com.velsanex.mobile.agency;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 位置搜索基本
 */
public class LBSBaseFragmentActivity extends FragmentActivity implements
		AMapLocationListener {
	private Context context;
	private Activity activity;
	private LocationManagerProxy locationClient = null; // 位置监听
	protected SharedPreferences prefs; // 设置
	private Double latitude = 0.0; // 纬度
	private Double longitude = 0.0;// 经度

	/**
	 * Static and shared by every instance, so getLocationJson in any subclass returns the most
	 * recent fix from whichever activity received it.
	 */
	private static JSONObject locationJson = new JSONObject(); // 保存 "lat" 与 "lon"
	/**
	 * Static, so setCallback in one activity replaces another's callback, and clearCallback
	 * removes it for all of them.
	 */
	private static LocationCallback callback = null; // 位置回调

	protected void setContext(Context context) {
		this.context = context;
	}

	protected void setActivity(Activity activity) {
		this.activity = activity;
		// The application context is kept for the location proxy, while the activity itself is
		// kept only for finishActivity.
		context = activity.getApplicationContext();
	}

	protected JSONObject getLocationJson() {
		return locationJson;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null update is ignored and leaves the previous lat and lon in place.
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			try {
				// put replaces the earlier values. JSONObject rejects NaN or infinite doubles with
				// JSONException, which is printed and skipped.
				locationJson.put("lat", latitude);
				locationJson.put("lon", longitude);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			if (callback != null) {
				callback.onLocationResult(locationJson);
			}
		}

	}

	/**
	 * 开始定位
	 */
	protected void startLocation() {
		// Stopping first keeps a second start from registering this listener twice. Because
		// stopLocation nulls the proxy, a new one is always made here.
		stopLocation();
		if (locationClient == null) {
			// 根据上下文获得实例
			locationClient = LocationManagerProxy.getInstance(context);
		}
		// 最短时间间隔5000毫秒，最短距离10米
		locationClient.requestLocationData("lbs", 5000L, 10.0F, this);
	}

	/**
	 * 停止定位
	 */
	protected void stopLocation() {
		if (locationClient != null) {
			locationClient.removeUpdates(this);
			locationClient.destroy();
		}
		locationClient = null;
	}

	protected void setCallback(LocationCallback callback) {
		LBSBaseFragmentActivity.callback = callback;
	}

	protected void clearCallback() {
		callback = null;
	}

	protected void finishActivity() {
		// Needs setActivity to have been called, or activity is null.
		activity.finish();
	}

	/**
	 * @see 位置回调
	 */
	public interface LocationCallback {
		public abstract void onLocationResult(JSONObject obj);
	}

}
