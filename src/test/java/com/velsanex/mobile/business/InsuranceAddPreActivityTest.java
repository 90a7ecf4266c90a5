/*
 * Runs the insurance renewal flow from business tile 2. It covers the notice screen, the upload
 * history before anything is sent, and the upload screen filled from the fake picker and the fake
 * camera. It then checks the upload itself, the history listing what was sent, and the FAQ. The
 * other two tests break the upload on purpose. An unreachable base URL must lead to the retry
 * dialog. A cleared session cookie must log the app out and lead to the main menu.
 */
package com.velsanex.mobile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.melvitix.core.http.HttpHelper;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.FAQuestionActivity;
import com.velsanex.mobile.ui.MainMenuActivity;
import com.velsanex.mobile.util.Constant;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Insurance policy: notice, photos from the picker and the camera, upload, today's history, FAQ. */
public class InsuranceAddPreActivityTest extends BusinessTestSupport {

	/**
	 * Reads the upload screen's selected-count prompt.
	 */
	private String prompt(InsuranceFileUploadActivity up) {
		return ((TextView) up.findViewById(R.id.tv_prompt)).getText().toString();
	}

	/**
	 * Taps the upload entry of the pre screen and gives the upload screen that it starts.
	 */
	private InsuranceFileUploadActivity uploadScreen(InsuranceAddPreActivity pre) {
		pre.findViewById(R.id.busi_insurance_add_file_upload_text).performClick();
		return (InsuranceFileUploadActivity) next(pre);
	}

	@Test
	public void policyPhotosAreUploadedAndListedInTodaysHistory() {
		// One folder with three pictures, so folder row 0 of the picker is Policy.
		MediaStoreFake.mount().add("DCIM/Policy", 3);
		login("13800138000");
		InsuranceAddPreActivity pre = business(2);
		pre.findViewById(R.id.busi_insurance_add_known_text).performClick();
		PayBackForeNoticeActivity notice = (PayBackForeNoticeActivity) next(pre);
		assertEquals("保险续保须知", notice.titleView.getText().toString());
		waitFor(() -> ((ImageView) notice.findViewById(R.id.busi_notice_image)).getDrawable() != null);

		pre.findViewById(R.id.busi_insurance_upload_hitstory_text).performClick();
		// Before any upload, the history entry shows a dialog instead of opening a list.
		assertEquals("对不起,今天你还没有上传任何图片", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertFalse(pre.loadingDialog.isShowing());

		InsuranceFileUploadActivity up = uploadScreen(pre);
		assertEquals("SQ2024061001", ((TextView) up.findViewById(R.id.busi_insurance_file_upload_no_tv)).getText().toString());
		// Picks cells 0 and 2 of the only folder.
		pick(up, 0, 0, 2);
		assertEquals("已选2张,共可选6张", prompt(up));
		// The camera photo is the third picture; tapping cell 0 then asks to drop a picture, and
		// confirming brings the count back to two.
		takePhoto(up);
		assertEquals("已选3张,共可选6张", prompt(up));
		((GridView) up.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		assertEquals("是否取消上传该图片", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertEquals("已选2张,共可选6张", prompt(up));

		// Sends the two remaining pictures; the history asserted below has exactly two rows, one
		// for each picture sent.
		up.findViewById(R.id.busi_insurance_file_upload_conf_btn).performClick();
		assertEquals("上传成功", dialogMessage());
		assertFalse(up.loadingDialog.isShowing());
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(up.isFinishing());

		pre.findViewById(R.id.busi_insurance_upload_hitstory_text).performClick();
		waitFor(() -> shadowOf(pre).peekNextStartedActivity() != null);
		InsuranceFileUploadHistoryActivity history = (InsuranceFileUploadHistoryActivity) next(pre);
		assertEquals(2, ((ListView) history.findViewById(R.id.listview)).getAdapter().getCount());

		pre.findViewById(R.id.busi_faquestion_text).performClick();
		FAQuestionActivity faq = (FAQuestionActivity) next(pre);
		waitFor(() -> texts(faq.getWindow().getDecorView()).contains("续保后如何上传保单？"));
	}

	@Test
	public void failedUploadsAreOfferedAgainAndGoThrough() {
		MediaStoreFake.mount().add("DCIM/Policy", 2);
		login("13800138000");
		InsuranceFileUploadActivity up = uploadScreen(business(2));
		pick(up, 0, 0, 1);
		// Reads the private field that keeps the last decoded picture.
		Bitmap kept = ReflectionHelpers.getField(up, "currentBitmap");
		assertTrue(kept.getWidth() * kept.getHeight() <= 480000); // decoded at the sample size for 480000 pixels
		String backend = Constant.baseUrl;
		// Nothing is expected to listen on port 1 of localhost, so every picture upload fails and
		// the screen offers to retry.
		Constant.baseUrl = "http://127.0.0.1:1/appweb/";
		up.findViewById(R.id.busi_insurance_file_upload_conf_btn).performClick();
		assertEquals("有图片没有上传成功,是否继续上传?", dialogMessage());
		// The working base URL is restored before confirming the retry, so the second attempt
		// succeeds.
		Constant.baseUrl = backend;
		clickDialog(R.id.dialog_hint_submit);
		assertEquals("上传成功", dialogMessage());
		assertFalse(up.loadingDialog.isShowing());
	}

	@Test
	public void lostSessionDuringUploadLogsOutToTheMainMenu() {
		// No pictures are needed; the camera path inserts its own row into the fake store.
		MediaStoreFake.mount();
		login("13800138000");
		InsuranceFileUploadActivity up = uploadScreen(business(2));
		takePhoto(up);
		// With no cookie the backend sees no session: the screen must show the timeout message and
		// log out, and dismissing the dialog starts the main menu.
		HttpHelper.cookie = null;
		up.findViewById(R.id.busi_insurance_file_upload_conf_btn).performClick();
		assertEquals("登录已超时，请重新登录", dialogMessage());
		assertFalse(up.loadingDialog.isShowing());
		assertFalse(up.app.getLoggedIn());
		clickDialog(R.id.dialog_hint_submit);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
	}
}
