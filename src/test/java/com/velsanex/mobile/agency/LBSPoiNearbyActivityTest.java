/*
 * Opens the AMap dealer screen with a Dealers object in the intent. It checks the dealer's name
 * and the single marker, titled with the vendor id. It then feeds location fixes through the
 * shadow LocationManager. While the activity is resumed, a fix moves the map's own location and
 * the camera. After pause, a later fix leaves the map where it was.
 */
package com.velsanex.mobile.agency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Dealers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A dealer on the AMap map, with the user's location. */
public class LBSPoiNearbyActivityTest extends AppTestBase {

	@Test
	public void showsTheDealersMarkerAndFollowsTheUsersLocation() {
		Dealers dealer = new Dealers();
		dealer.setNetShow("杭州通和汽车有限公司");
		dealer.setAddRess("杭州市滨江区江南大道1088号");
		dealer.setVendorID("D002");
		dealer.setLat("30.2146");
		dealer.setLon("120.2152");
		// The dealer goes in under the extra "Dealer" together with flag 0, which is how the
		// screen receives what it shows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LBSPoiNearbyActivity.class)
				.putExtra("Dealer", dealer).putExtra("flag", 0);
		// The controller is kept so that the test can pause the activity later.
		ActivityController<LBSPoiNearbyActivity> controller = Robolectric.buildActivity(LBSPoiNearbyActivity.class, intent).setup();
		LBSPoiNearbyActivity map = controller.get();
		waitFor(() -> true);
		assertEquals("杭州通和汽车有限公司", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(1, map.aMap.markers.size());
		// The marker's title is the vendor id, not the dealer's name.
		assertEquals("D002", map.aMap.markers.get(0).options.title);

		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.25);
		here.setLongitude(120.17);
		// simulateLocation hands the fix to the listeners registered with the manager; after a
		// looper turn, the map's location and camera target follow it.
		shadowOf(lm).simulateLocation(here);
		waitFor(() -> true);
		assertEquals(30.25, map.aMap.myLocation.getLatitude(), 1e-9);
		assertEquals(120.17, map.aMap.camera.target.longitude, 1e-9);

		// once the screen is off, no fix reaches it
		controller.pause();
		// Same fix, with only the latitude moved to 30.3; the map must still report 30.25.
		Location moved = new Location(here);
		moved.setLatitude(30.3);
		shadowOf(lm).simulateLocation(moved);
		waitFor(() -> true);
		assertEquals(30.25, map.aMap.myLocation.getLatitude(), 1e-9);
	}
}
