// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationListener (obfuscated to
// `a` as the app calls it): a(AMapLocation) = onLocationChanged.
package com.amap.api.location;

import android.location.LocationListener;

public interface a extends LocationListener {
	void a(AMapLocation location);
}
