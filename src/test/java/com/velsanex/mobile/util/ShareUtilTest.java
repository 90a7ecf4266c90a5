/*
 * Opens the offer page with the extras a banner tap gives, presses its share button and works the
 * platform sheet. openSheet builds the page and keeps the sheet's grid in platforms, and tap
 * clicks a platform by its label. Weibo posts the offer text with its link and shows a result
 * dialog. Both WeChat entries leave the sheet open with a not-installed toast, and QQ closes the
 * sheet without another dialog.
 */
package com.velsanex.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.PayBackForeNoticeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share from the offer page: the platform sheet, the result dialog, WeChat not installed. */
public class ShareUtilTest extends AppTestBase {

	private GridView platforms;

	/** The offer page as a banner tap opens it, with its share sheet opened. */
	private Dialog openSheet() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBackForeNoticeActivity.class)
				.putExtra("Notice_From", 5).putExtra("share", true).putExtra("ADLink", "spring2025")
				.putExtra("share_content", "新春购车礼 首付低至两成").putExtra("share_targetUrl", "http://127.0.0.1/offer")
				.putExtra("share_imageUrl", "");
		PayBackForeNoticeActivity offer = launch(PayBackForeNoticeActivity.class, intent);
		offer.findViewById(R.id.head_confirm).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		platforms = (GridView) sheet.findViewById(R.id.gridView_share_platform);
		// The grid's rows exist only after its adapter has laid them out, one per platform, seven
		// in all.
		waitFor(() -> platforms.getChildCount() == 7);
		return sheet;
	}

	private void tap(String name) {
		for (int i = 0; i < platforms.getChildCount(); i++) {
			View row = platforms.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.textView_platform_name)).getText().toString())) {
				// The click goes to the row's inner ll_platform layout, not to the row itself.
				row.findViewById(R.id.ll_platform).performClick();
				return;
			}
		}
		throw new AssertionError("no platform " + name);
	}

	@Test
	public void weiboShareCarriesTheLinkAndShowsTheResult() {
		Dialog sheet = openSheet();
		assertEquals("微信\n朋友圈\n微博\n腾讯微博\nQQ\nQQ空间\n短信\n", texts(platforms));
		tap("微博");
		// The text handed to the share service is the share content followed by the target URL.
		String posted = ShareUtil.shareService.shareContent;
		assertTrue(posted, posted.startsWith("新春购车礼 首付低至两成") && posted.endsWith("http://127.0.0.1/offer"));
		assertFalse(sheet.isShowing());
		waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("分享成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
	}

	@Test
	public void weChatTargetsSayWeChatIsNotInstalledAndQqClosesQuietly() {
		Dialog sheet = openSheet();
		tap("微信");
		assertEquals("您还未安装微信，请先安装微信！", ShadowToast.getTextOfLatestToast());
		// Reset so the second check cannot pass on the first toast.
		ShadowToast.reset();
		tap("朋友圈");
		assertEquals("您还未安装微信，请先安装微信！", ShadowToast.getTextOfLatestToast());
		assertTrue(sheet.isShowing());

		tap("QQ");
		assertFalse(sheet.isShowing());
		assertSame(sheet, ShadowDialog.getLatestDialog());
	}
}
