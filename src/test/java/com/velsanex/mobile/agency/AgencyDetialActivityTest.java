/*
 * Drives dealer search through three spinners: car type, province and city. Each spinner is filled
 * from the backend, and choose() waits for that. The first test pages through the results until
 * the end-of-list toast shows. It then searches a province with a single city, opens a dealer on
 * the Baidu map with and without coordinates, and checks that a refused query empties the list.
 * The second test checks the prompt for each missing choice, including when the server is gone
 * before the cities arrive.
 */
package com.velsanex.mobile.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.MainMenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Dealer search: car type, province, city, dealers page by page, a dealer on the Baidu map. */
public class AgencyDetialActivityTest extends AppTestBase {

	/**
	 * Waits for more than one item, meaning the loaded list is in. It then selects the first item
	 * whose text equals item and runs one looper turn so whatever the selection triggers can
	 * happen. An item not on offer fails the test.
	 */
	static void choose(Spinner spinner, String item) {
		waitFor(() -> spinner.getCount() > 1);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equals(item)) {
				spinner.setSelection(i);
				waitFor(() -> true);
				return;
			}
		}
		throw new AssertionError(item + " not offered");
	}

	@Test
	public void searchPagesToTheEndAndShowsADealerOnTheMap() {
		MainMenuActivity menu = launch(MainMenuActivity.class, null);
		menu.findViewById(R.id.main_query_btn).performClick();
		AgencyDetialActivity search = (AgencyDetialActivity) next(menu);
		choose(search.findViewById(R.id.busi_agency_detial_car_type), "瑞风S3");
		choose(search.findViewById(R.id.busi_agency_detial_province), "浙江");
		choose(search.findViewById(R.id.busi_agency_detial_city), "杭州");
		search.findViewById(R.id.busi_agency_query_btn).performClick();
		ListView list = search.findViewById(R.id.xlist_consume_record);
		// The HeaderViewListAdapter count includes its header and footer views, so 5 is not the
		// number of dealers.
		waitFor(() -> list.getAdapter() != null && list.getCount() == 5);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		// The last position is the "查看更多" row; clicking it loads the next page, which brings the
		// count from 5 to 6.
		rows.getView(list.getCount() - 1, null, list).performClick();
		waitFor(() -> list.getCount() == 6);
		// With no more pages left, the same click only produces the end-of-list toast.
		rows.getView(list.getCount() - 1, null, list).performClick();
		assertEquals("亲，已经到最后一条记录了", ShadowToast.getTextOfLatestToast());
		// a province with one city needs no city choice; a new query starts again at page 1
		choose(search.findViewById(R.id.busi_agency_detial_province), "上海");
		// With 上海 as province, the city spinner is expected to select 上海 by itself, so choose() is
		// not called for it.
		waitFor(() -> "上海".equals(((Spinner) search.findViewById(R.id.busi_agency_detial_city)).getSelectedItem()));
		search.findViewById(R.id.busi_agency_query_btn).performClick();
		// The new query replaces the earlier rows instead of adding to them: a count of 3 holds a
		// single dealer, as the text below shows.
		waitFor(() -> list.getCount() == 3);
		assertEquals("上海浦江汽车销售服务有限公司\n021-58991234\n查看更多\n", texts(list));

		// Position 1 is the dealer row, taken from the list just checked.
		list.performItemClick(null, 1, 0);
		waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
		BaiduMapMainActivity map = (BaiduMapMainActivity) next(search);
		assertEquals("上海浦江汽车销售服务有限公司", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
		BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		Marker marker = baidu.markers.get(0);
		// The marker's latitude must match the dealer's coordinates to within 1e-6.
		assertEquals(31.2093, marker.getPosition().latitude, 1e-6);
		// Clicking the marker must open an info window that shows the dealer's address.
		baidu.markerClickListener.onMarkerClick(marker);
		assertTrue(texts(baidu.infoWindow.view).contains("龙阳路2277号"));
		// a dealer without map data is shown without a marker
		server.data().getJSONArray("dealers").getJSONObject(6).remove("x");
		list.performItemClick(null, 1, 0);
		waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
		BaiduMapMainActivity bare = (BaiduMapMainActivity) next(search);
		assertEquals("上海浦江汽车销售服务有限公司", ((TextView) bare.findViewById(R.id.tv_name)).getText().toString());
		assertTrue(((MapView) bare.findViewById(R.id.bmapView)).getMap().markers.isEmpty());

		// a refused query clears the rows on screen too
		Spinner province = search.findViewById(R.id.busi_agency_detial_province);
		// Choosing another car type is expected to put the province back at position 0, which the
		// next wait checks.
		choose(search.findViewById(R.id.busi_agency_detial_car_type), "凌云L7");
		waitFor(() -> province.getSelectedItemPosition() == 0);
		search.findViewById(R.id.busi_agency_query_btn).performClick();
		assertEquals("请选择省", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		// The refused query leaves no trace of the earlier 上海 result in the list.
		assertFalse(texts(list).contains("上海浦江"));
	}

	@Test
	public void queryAsksForEachMissingChoice() {
		AgencyDetialActivity search = launch(AgencyDetialActivity.class, null);
		Spinner car = search.findViewById(R.id.busi_agency_detial_car_type);
		// The car types must be loaded before the query, so the first refusal is about car type
		// and not an empty spinner.
		waitFor(() -> car.getCount() > 1);
		search.findViewById(R.id.busi_agency_query_btn).performClick();
		assertEquals("请选择车型", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		choose(car, "凌云L7");
		search.findViewById(R.id.busi_agency_query_btn).performClick();
		assertEquals("请选择省", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		// the cities never come: the query still asks for a city
		server.stop();
		choose(search.findViewById(R.id.busi_agency_detial_province), "江苏");
		assertEquals("连接服务器超时", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		search.findViewById(R.id.busi_agency_query_btn).performClick();
		// Even after the timeout, the query still refuses and asks for a city.
		assertEquals("请选择市", dialogMessage());
	}
}
