package com.velsanex.mobile.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** J26 dealer search: car type, province, city, dealers page by page, a dealer on the Baidu map. */
public class AgencyDetialActivityTest extends AppTestBase {

	static void choose(Spinner spinner, String item) {
		waitFor(() -> spinner.getCount() > 1);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equals(item)) {
				spinner.setSelection(i);
				waitFor(() -> true);
				System.out.println("DBG chose " + item + " at " + i + " sel=" + spinner.getSelectedItemPosition());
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
		waitFor(() -> true);
		System.out.println("DBG city sel " + ((Spinner) search.findViewById(R.id.busi_agency_detial_city)).getSelectedItem()+ " dlg " + (org.robolectric.shadows.ShadowDialog.getLatestDialog()!=null? texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()):""));
		waitFor(() -> list.getAdapter() != null && list.getCount() == 5);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		rows.getView(list.getCount() - 1, null, list).performClick();
		waitFor(() -> list.getCount() == 6);
		rows.getView(list.getCount() - 1, null, list).performClick();
		assertEquals("亲，已经到最后一条记录了", ShadowToast.getTextOfLatestToast());

		list.performItemClick(null, 1, 0);
		waitFor(() -> org.robolectric.Shadows.shadowOf(search).peekNextStartedActivity() != null);
		BaiduMapMainActivity map = (BaiduMapMainActivity) next(search);
		assertEquals("杭州瑞达汽车销售服务有限公司", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
		BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		Marker marker = baidu.markers.get(0);
		assertEquals(30.2829, marker.getPosition().latitude, 1e-6);
		baidu.markerClickListener.onMarkerClick(marker);
		assertTrue(texts(baidu.infoWindow.view).contains("文三路398号"));
	}
}
