/*
 * Reaches the main menu the way a user does, through the splash. It checks the banner pager built
 * from the backend's adverts: one page per advert, pictures decoded into page backgrounds and kept
 * on disk, and dots that follow the current page. It also checks that tapping a banner opens the
 * offer page with the advert's share extras. The last tests cover the exit prompt on back and the
 * calculator icon, which loads a web page from the app's assets.
 */
package com.velsanex.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.PayBackForeNoticeActivity;
import com.velsanex.mobile.web.NormalWebViewActivity;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** Home banners, a banner tap, exit and the calculator page: the main menu as the splash opens it. */
public class MainMenuActivityTest extends AppTestBase {

	/** Where the banner pictures are kept without an SD card, as under Robolectric. */
	private static File cached(MainMenuActivity menu, String adId) {
		// Mode 0 gives a private app directory; each picture is named by advert id plus .png, e.g.
		// AD01.png.
		return new File(menu.getDir("ftjr", 0), adId + ".png");
	}

	private MainMenuActivity menu() {
		SplashActivity splash = launch(SplashActivity.class, null);
		// The splash starts the menu only after its start-up calls return, so the test waits for
		// the started intent before taking the menu.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		MainMenuActivity menu = (MainMenuActivity) next(splash);
		// The adapter is set once the adverts have arrived; pageViews and dotsLayout are read only
		// after that.
		waitFor(() -> menu.viewPager.getAdapter() != null);
		return menu;
	}

	private static boolean loaded(View page) {
		// A page counts as loaded when its background has become a decoded bitmap.
		return page.getBackground() instanceof BitmapDrawable;
	}

	private static int dotRes(MainMenuActivity menu, int i) {
		// Tells which drawable resource a dot's background was created from, selected or normal.
		return shadowOf(menu.dotsLayout.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	@Test
	public void bannersShowTheBackendsPicturesKeptOnDiskAndDotsFollowThePage() {
		MainMenuActivity menu = menu();
		assertEquals(server.data().getJSONArray("adverts").size(), menu.pageViews.size());
		waitFor(() -> loaded(menu.pageViews.get(0)) && loaded(menu.pageViews.get(1)));
		assertTrue(cached(menu, "AD01").length() > 0);
		assertEquals(R.drawable.selected, dotRes(menu, 0));
		assertEquals(R.drawable.normal, dotRes(menu, 1));
		menu.viewPager.setCurrentItem(1);
		assertEquals(R.drawable.normal, dotRes(menu, 0));
		assertEquals(R.drawable.selected, dotRes(menu, 1));

		// the pictures come from the disk cache once the backend has sent them
		server.stop();
		MainMenuActivity again = launch(MainMenuActivity.class, null);
		waitFor(() -> loaded(again.pageViews.get(0)) && loaded(again.pageViews.get(1)));
	}

	@Test
	public void bannerTapOpensTheOfferPageWithItsPictureAndShareButton() {
		MainMenuActivity menu = menu();
		menu.pageViews.get(0).performClick();
		waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
		// The share picture URL is built on the backend's base URL, so it points at the test
		// server.
		assertTrue(shadowOf(menu).peekNextStartedActivity().getStringExtra("share_imageUrl").startsWith(server.baseUrl()));
		PayBackForeNoticeActivity offer = (PayBackForeNoticeActivity) next(menu);
		assertEquals(5, offer.getIntent().getIntExtra(PayBackForeNoticeActivity.NOTICE_FROM_KEY, 0));
		// The page opened this way shows the offer title and a visible share button.
		assertEquals("最新优惠", ((TextView) offer.findViewById(R.id.head_title)).getText().toString());
		TextView share = (TextView) offer.findViewById(R.id.head_confirm);
		assertEquals(View.VISIBLE, share.getVisibility());
		assertEquals("分享", share.getText().toString());
		ImageView picture = (ImageView) offer.findViewById(R.id.busi_notice_image);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		// The loading dialog must be gone once the picture is shown.
		assertFalse(offer.loadingDialog.isShowing());
	}

	@Test
	public void anEndedOfferStillOpensItsPageWithoutASharePicture() {
		MainMenuActivity menu = menu();
		// The link is changed after the menu is built, so the offer's state is looked up at tap
		// time; an ended offer gets an empty share picture URL but still opens the page.
		server.data().getJSONArray("adverts").getJSONObject(1).put("link", "ended");
		menu.pageViews.get(1).performClick();
		waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
		assertEquals("", shadowOf(menu).peekNextStartedActivity().getStringExtra("share_imageUrl"));
		assertEquals(PayBackForeNoticeActivity.class, next(menu).getClass());
	}

	@Test
	public void backAsksAndExitClosesTheApp() {
		MainMenuActivity menu = menu();
		// onKeyDown returns true: the back key is consumed to show the prompt instead of closing
		// the menu.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("确定要退出客户端吗？", dialogMessage());
		clickDialog(R.id.dialog_hint_cancel);
		assertFalse(menu.isFinishing());
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出客户端吗？", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(menu.isFinishing());
		// Exit both finishes the menu and kills the app's own process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void iconThreeOpensTheCalculatorPageFromTheAssets() throws Exception {
		MainMenuActivity menu = menu();
		menu.findViewById(R.id.main_icon_3).performClick();
		NormalWebViewActivity web = (NormalWebViewActivity) next(menu);
		assertEquals("贷款计算器", ((TextView) web.findViewById(R.id.head_title)).getText().toString());
		String url = shadowOf(web.webView).getLastLoadedUrl();
		assertEquals("file:///android_asset/static/jsq-android.html", url);
		try (InputStream page = web.getAssets().open(url.substring("file:///android_asset/".length()))) {
			String html = new String(page.readAllBytes(), "UTF-8");
			assertTrue(html.contains("<script"));
		}
	}
}
