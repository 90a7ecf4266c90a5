// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptorFactory (obfuscated to `b`
// as the app calls it): a = fromResource.
package com.amap.api.maps.model;

public class b {

	public static BitmapDescriptor a(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
