// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings: keeps the compass switch.
package com.baidu.mapapi.map;

public class UiSettings {
	public boolean compassEnabled;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}
}
