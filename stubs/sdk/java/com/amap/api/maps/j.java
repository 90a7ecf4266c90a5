// Stand-in for the AMap SDK's com.amap.api.maps.UiSettings (obfuscated to `j` as the app calls
// it): the zoom, compass, location-button, scale and gesture switches. The stand-in map draws no
// controls, so they do nothing.
package com.amap.api.maps;

public class j {

	public void a(int position) {
	}

	public void a(boolean enabled) {
	}

	public void b(boolean enabled) {
	}

	public void c(boolean enabled) {
	}

	public void d(boolean enabled) {
	}

	public void e(boolean enabled) {
	}

	public void f(boolean enabled) {
	}

	public void g(boolean enabled) {
	}

	public void h(boolean enabled) {
	}
}
