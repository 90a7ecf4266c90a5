// Stand-in for the AMap SDK's com.amap.api.maps.LocationSource (obfuscated to `f` as the app calls
// it): a = activate, a() = deactivate; f.a = OnLocationChangedListener.
package com.amap.api.maps;

import android.location.Location;

public interface f {
	void a(a listener);

	void a();

	interface a {
		void a(Location location);
	}
}
