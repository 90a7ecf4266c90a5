/*
 * Exercises the repayment-account change flow that business(3) opens: the notice screen, the
 * letter upload screen reached through uploadScreen, today's upload history and the FAQ link.
 * Failure cases swap in servers from backend (a 502 HTML page, a refusing code, a failing history
 * call) or clear HttpHelper.cookie to lose the session. Each failure test checks the dialog text
 * and that the loading dialog is closed. Every test that takes a photo calls
 * MediaStoreFake.mount() before logging in.
 */
package com.velsanex.mobile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.melvitix.core.http.HttpHelper;
import com.sun.net.httpserver.HttpServer;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.FAQuestionActivity;
import com.velsanex.mobile.ui.MainMenuActivity;
import com.velsanex.mobile.util.Constant;

import org.junit.Test;

/** Repayment account change: notice, letter upload, today's history, FAQ. */
public class PayBackerChangePreActivityTest extends BusinessTestSupport {

	/**
	 * Clicks the upload entry on the pre screen and casts the started activity, which throws
	 * ClassCastException if a different screen opened.
	 */
	private PayBackerChangeFileUploadActivity uploadScreen(PayBackerChangePreActivity pre) {
		pre.findViewById(R.id.busi_pay_backer_change_file_upload_text).performClick();
		return (PayBackerChangeFileUploadActivity) next(pre);
	}

	@Test
	public void letterIsUploadedAndListedInTodaysHistory() {
		MediaStoreFake.mount();
		login("13800138000");
		PayBackerChangePreActivity pre = business(3);
		pre.findViewById(R.id.busi_pay_backer_change_known_text).performClick();
		PayBackForeNoticeActivity notice = (PayBackForeNoticeActivity) next(pre);
		assertEquals("还款账户变更须知", notice.titleView.getText().toString());
		waitFor(() -> ((ImageView) notice.findViewById(R.id.busi_notice_image)).getDrawable() != null);

		// Before any upload, the history click shows a dialog instead of a list, and that dialog
		// is dismissed before the next click.
		pre.findViewById(R.id.busi_insurance_upload_hitstory_text).performClick();
		assertEquals("对不起,今天你还没有上传任何图片", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);

		PayBackerChangeFileUploadActivity up = uploadScreen(pre);
		assertEquals("划款授权书上传", up.titleView.getText().toString());
		takePhoto(up);
		// After one photo, the prompt counts one chosen out of a limit of six.
		assertEquals("已选1张,共可选6张", ((TextView) up.findViewById(R.id.tv_prompt)).getText().toString());
		up.findViewById(R.id.busi_insurance_file_upload_conf_btn).performClick();
		assertEquals("上传成功", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		// Confirming the success dialog finishes the upload screen.
		assertTrue(up.isFinishing());

		pre.findViewById(R.id.busi_insurance_upload_hitstory_text).performClick();
		// The history screen starts only after a backend reply, so the test waits for a started
		// intent before taking it.
		waitFor(() -> shadowOf(pre).peekNextStartedActivity() != null);
		PayerBackFileUploadHistoryActivity history = (PayerBackFileUploadHistoryActivity) next(pre);
		// The one letter uploaded above is the only row.
		assertEquals(1, ((ListView) history.findViewById(R.id.listview)).getAdapter().getCount());

		pre.findViewById(R.id.busi_faquestion_text).performClick();
		FAQuestionActivity faq = (FAQuestionActivity) next(pre);
		waitFor(() -> texts(faq.getWindow().getDecorView()).contains("如何变更还款账户？"));
	}

	@Test
	public void uploadsRefusedByAnErrorPageAreOfferedAgainAndGoThrough() throws Exception {
		MediaStoreFake.mount();
		login("13800138000");
		PayBackerChangeFileUploadActivity up = uploadScreen(business(3));
		takePhoto(up);
		takePhoto(up);
		// From here, the upload of both photos reaches a server that answers 502 with an HTML
		// body, which leads to the retry question rather than the page text.
		HttpServer gateway = backend(502, "<html>Bad Gateway</html>");
		up.findViewById(R.id.busi_insurance_file_upload_conf_btn).performClick();
		assertEquals("有图片没有上传成功,是否继续上传?", dialogMessage());
		// Stopping that server and pointing Constant.baseUrl back at the shared server lets the
		// accepted retry go through.
		gateway.stop(0);
		Constant.baseUrl = server.baseUrl();
		clickDialog(R.id.dialog_hint_submit);
		assertEquals("上传成功", dialogMessage());
		assertFalse(up.loadingDialog.isShowing());
	}

	@Test
	public void uploadRefusedWithAnotherCodeIsOfferedAgain() throws Exception {
		MediaStoreFake.mount();
		login("13800138000");
		PayBackerChangeFileUploadActivity up = uploadScreen(business(3));
		takePhoto(up);
		// A 200 reply whose JSON carries code 100001 and a message is handled like a failed
		// upload: the retry question appears, not the server's message.
		HttpServer refusing = backend(200, "{\"code\":\"100001\",\"message\":\"文件过大\"}");
		try {
			up.findViewById(R.id.busi_insurance_file_upload_conf_btn).performClick();
			assertEquals("有图片没有上传成功,是否继续上传?", dialogMessage());
			assertFalse(up.loadingDialog.isShowing());
		} finally {
			// Runs even when an assertion above fails, so this server is always stopped.
			refusing.stop(0);
		}
	}

	@Test
	public void lostSessionDuringUploadLogsOutToTheMainMenu() {
		MediaStoreFake.mount();
		login("13800138000");
		PayBackerChangeFileUploadActivity up = uploadScreen(business(3));
		takePhoto(up);
		// With the cookie cleared, the upload is answered as a timed-out session. The app logs out
		// before the dialog is dismissed, and dismissing it starts the main menu.
		HttpHelper.cookie = null;
		up.findViewById(R.id.busi_insurance_file_upload_conf_btn).performClick();
		assertEquals("登录已超时，请重新登录", dialogMessage());
		assertFalse(up.loadingDialog.isShowing());
		assertFalse(up.app.getLoggedIn());
		clickDialog(R.id.dialog_hint_submit);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void historyErrorShowsItsMessageAndClosesTheLoadingDialog() throws Exception {
		login("13800138000");
		PayBackerChangePreActivity pre = business(3);
		// The history call gets code 999999 with a message, and the screen shows that message as
		// its dialog text.
		HttpServer failing = backend(200, "{\"code\":\"999999\",\"message\":\"系统维护中\"}");
		try {
			pre.findViewById(R.id.busi_insurance_upload_hitstory_text).performClick();
			assertEquals("系统维护中", dialogMessage());
			assertFalse(pre.loadingDialog.isShowing());
		} finally {
			failing.stop(0);
		}
	}
}
