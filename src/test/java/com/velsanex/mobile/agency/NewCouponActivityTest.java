/*
 * Opens latest offers from the main menu and checks the listed titles and dates. The second offer
 * opens PayBackForeNoticeActivity with its link and a share image under the server's base URL, and
 * head_confirm there brings up the share dialog. A second test removes the offers from the server
 * data and expects the error message with the loading dialog closed.
 */
package com.velsanex.mobile.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.PayBackForeNoticeActivity;
import com.velsanex.mobile.ui.MainMenuActivity;
import com.velsanex.mobile.view.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Latest offers: the list, an offer's page and its share. */
public class NewCouponActivityTest extends AppTestBase {

	@Test
	public void offerOpensItsPageWithShare() {
		MainMenuActivity menu = launch(MainMenuActivity.class, null);
		menu.findViewById(R.id.main_icon_4).performClick();
		NewCouponActivity offers = (NewCouponActivity) next(menu);
		ListView list = offers.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		// Each offer gives two lines, its title and then its date in brackets, in the order the
		// list holds them.
		assertEquals("老友推荐 双方各得加油卡\n[2025-03-01]\n新春购车礼 首付低至两成\n[2025-01-20]\n", texts(list));

		// Position 1 is the second offer, the one whose ADLink is checked below.
		list.performItemClick(list.getChildAt(1), 1, 1);
		waitFor(() -> shadowOf(offers).peekNextStartedActivity() != null);
		Activity page = next(offers);
		assertTrue(page instanceof PayBackForeNoticeActivity);
		assertEquals("spring2025", page.getIntent().getStringExtra("ADLink"));
		// The image URL must start with the server's base URL.
		assertTrue(page.getIntent().getStringExtra("share_imageUrl").startsWith(server.baseUrl()));
		// On the offer page, head_confirm is what opens the share dialog.
		page.findViewById(R.id.head_confirm).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void listErrorShowsTheMessageAndClosesTheLoadingDialog() {
		// Without "adverts" in the server data, the list request fails. The screen must show the
		// error message and still dismiss its loading dialog.
		server.data().remove("adverts");
		NewCouponActivity offers = launch(NewCouponActivity.class, null);
		assertEquals("系统繁忙，请稍后再试", dialogMessage());
		assertFalse(offers.loadingDialog.isShowing());
	}
}
