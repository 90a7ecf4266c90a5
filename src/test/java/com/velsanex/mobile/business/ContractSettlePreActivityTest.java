/*
 * Opens the contract settlement screen from business tile 1 and covers its notice and mail-state
 * paths. The notice screen must get its image once loading ends. The mail-state query is refused
 * with a dialog for the contract shown first. After spinner position 1 selects another contract
 * and loading settles, the query opens the mail-state screen with its details. The second test
 * points Constant.baseUrl at a local server that answers every call with an error code and
 * message. It checks that this message reaches the dialog and that the loading dialog is down.
 */
package com.velsanex.mobile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;
import com.velsanex.mobile.R;

import org.junit.Test;

/** Contract settlement: notice, mail state of a settled contract, "not settled" for an active one. */
public class ContractSettlePreActivityTest extends BusinessTestSupport {

	@Test
	public void settledContractShowsItsMailStateAndActiveOneIsRefused() {
		login("13800138000");
		ContractSettlePreActivity pre = business(1);
		pre.findViewById(R.id.busi_contract_settle_known_text).performClick();
		PayBackForeNoticeActivity notice = (PayBackForeNoticeActivity) next(pre);
		assertEquals("结清办理流程", notice.titleView.getText().toString());
		// The image is set asynchronously, so the test waits for a drawable instead of asserting
		// at once.
		waitFor(() -> ((ImageView) notice.findViewById(R.id.busi_notice_image)).getDrawable() != null);

		pre.findViewById(R.id.busi_contract_settle_file_text).performClick();
		assertEquals("非常抱歉，您的贷款尚未结清不能查询!", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		// Dismissing the refusal must start no screen.
		assertNull(shadowOf(pre).getNextStartedActivity());

		((Spinner) pre.findViewById(R.id.busi_contract_settle_no_spinner)).setSelection(1);
		// Changing the contract reloads; settle returns only once the loading dialog has stayed
		// down for eight checks in a row.
		settle(pre);
		assertEquals(pre.app.getApplyNos().length, pre.app.getApplyItems().size());
		pre.findViewById(R.id.busi_contract_settle_file_text).performClick();
		waitFor(() -> shadowOf(pre).peekNextStartedActivity() != null);
		ContractSettleFileActivity file = (ContractSettleFileActivity) next(pre);
		assertEquals("结清资料邮寄状态", file.titleView.getText().toString());
		String shown = texts(file.getWindow().getDecorView());
		for (String value : new String[] { "SQ2021031502", "已寄出", "2023-04-06", "张伟", "顺丰速运", "SF1029384756" }) {
			// Each value must appear as a whole line of text, since the texts output ends every
			// line with a newline.
			assertTrue(value, shown.contains(value + "\n"));
		}
	}

	@Test
	public void mailStateErrorShowsItsMessageAndClosesTheLoadingDialog() throws Exception {
		login("13800138000");
		ContractSettlePreActivity pre = business(1);
		// Created after business(1) has settled, so only calls made from here on reach this
		// failing server.
		HttpServer failing = backend(200, "{\"code\":\"999999\",\"message\":\"系统维护中\"}");
		try {
			pre.findViewById(R.id.busi_contract_settle_file_text).performClick();
			assertEquals("系统维护中", dialogMessage());
			assertFalse(pre.loadingDialog.isShowing());
		} finally {
			failing.stop(0);
		}
	}
}
