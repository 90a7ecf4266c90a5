/*
 * Tests the document-request screens opened from MyLoanPage's business grid at position 4. A
 * request is filled on NewApplyActivity through request, read back on SendFileDetialShowActivity
 * through shown, edited on SendFileDetialActivity and revoked. After each step the history list is
 * reopened to check the change. loaded and row come from OnlineMsgPreActivityTest and are used to
 * wait for the pre screen and to open a history row. Validation is checked with tables of input
 * and expected dialog text, dismissing each dialog before the next case.
 */
package com.velsanex.mobile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velsanex.mobile.business.OnlineMsgPreActivityTest.loaded;
import static com.velsanex.mobile.business.OnlineMsgPreActivityTest.row;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.MyLoanPage;
import com.velsanex.mobile.view.CSIISpinner;

import org.junit.Test;

/** Document requests: contract pick, new request, history, view, edit, delete. */
public class SendFilePreActivityTest extends BusinessTestSupport {

	/**
	 * Logs in, clicks business grid item 4 with a null view to open the pre screen, and waits
	 * through loaded before returning it.
	 */
	SendFilePreActivity open() {
		login("13800138000");
		MyLoanPage page = launch(MyLoanPage.class, null);
		((GridView) page.findViewById(R.id.business_gv)).performItemClick(null, 4, 4);
		SendFilePreActivity pre = (SendFilePreActivity) next(page);
		loaded(pre);
		return pre;
	}

	/**
	 * Arguments are spinner positions for type, way and seal, plus the remarks text. The
	 * validation table below shows that position 0 counts as no choice on each of the three
	 * spinners.
	 */
	static void request(NewApplyActivity form, int type, int way, int seal, String remarks) {
		((CSIISpinner) form.findViewById(R.id.busi_file_type)).setSelection(type);
		((CSIISpinner) form.findViewById(R.id.busi_send_way)).setSelection(way);
		((CSIISpinner) form.findViewById(R.id.busi_stamp_or)).setSelection(seal);
		((EditText) form.findViewById(R.id.busi_content_eva)).setText(remarks);
		form.findViewById(R.id.busi_conf_btn).performClick();
	}

	/**
	 * The detail loads asynchronously, so this first waits until the state field has text. It then
	 * joins send method, seal flag, remarks and state with slashes, for example
	 * 电子邮件/是/remarks/未处理.
	 */
	static String shown(SendFileDetialShowActivity view) {
		waitFor(() -> view.dealStateTv.length() > 0);
		return view.sendMethodTv.getText() + "/" + view.sealFlagTv.getText() + "/" + view.remarksTv.getText() + "/"
				+ view.dealStateTv.getText();
	}

	@Test
	public void newRequestIsViewedEditedAndRevoked() {
		SendFilePreActivity pre = open();
		pre.findViewById(R.id.busi_new_apply).performClick();
		NewApplyActivity form = (NewApplyActivity) next(pre);
		// Way position 2 is shown later as 电子邮件 and seal position 1 as 是.
		request(form, 1, 2, 1, "请将登记证书复印件发到邮箱");
		assertEquals("提交成功", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(form.isFinishing());

		pre.findViewById(R.id.busi_history_file).performClick();
		ShowHistoryActivity history = (ShowHistoryActivity) next(pre);
		SendFileDetialShowActivity view = (SendFileDetialShowActivity) row(history, history.historyList, 0);
		// The history holds exactly the one request just submitted.
		assertEquals(1, history.historyList.getCount());
		assertEquals("电子邮件/是/请将登记证书复印件发到邮箱/未处理", shown(view));
		view.findViewById(R.id.busi_send_file_detial_show_update_btn).performClick();

		SendFileDetialActivity edit = (SendFileDetialActivity) next(view);
		waitFor(() -> edit.remarksEt.length() > 0);
		// The edit screen loads the record asynchronously; D0003 is the sequence of the request
		// submitted above. On this screen, send-method position 0 is a real choice shown as 传真,
		// unlike position 0 on the new-request form.
		assertEquals("D0003", edit.dataSeqEt.getText().toString());
		((Spinner) edit.findViewById(R.id.busi_send_file_detial_send_method)).setSelection(0);
		edit.remarksEt.setText("请传真");
		edit.findViewById(R.id.busi_send_file_detial_conf_btn).performClick();
		// Editing and deleting each go through a confirm dialog before the result dialog.
		assertEquals("确认修改?", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertEquals("修改成功", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(edit.isFinishing());

		pre.findViewById(R.id.busi_history_file).performClick();
		ShowHistoryActivity again = (ShowHistoryActivity) next(pre);
		SendFileDetialShowActivity view2 = (SendFileDetialShowActivity) row(again, again.historyList, 0);
		assertEquals("传真/是/请传真/未处理", shown(view2));
		view2.findViewById(R.id.busi_send_file_detial_show_del_btn).performClick();
		assertEquals("是否确认删除?", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertEquals("撤销成功", dialogMessage());
		// After the revoke, the detail screen starts a fresh history list, which must load with no
		// rows.
		ShowHistoryActivity after = (ShowHistoryActivity) next(view2);
		waitFor(() -> after.historyList.getAdapter() != null);
		assertEquals(0, after.historyList.getCount());
	}

	@Test
	public void processedRequestOfThePickedContractCanOnlyBeViewed() {
		SendFilePreActivity pre = open();
		((Spinner) pre.findViewById(R.id.busi_send_file_no_spinner)).setSelection(1);
		// Picking the second contract triggers another load, which loaded waits for. The app's
		// contract numbers and items must stay the same length.
		loaded(pre);
		assertEquals(pre.app.getApplyNos().length, pre.app.getApplyItems().size());
		pre.findViewById(R.id.busi_history_file).performClick();
		ShowHistoryActivity history = (ShowHistoryActivity) next(pre);
		SendFileDetialShowActivity view = (SendFileDetialShowActivity) row(history, history.historyList, 0);
		assertEquals("SQ2021031502", pre.applyNo);
		// The first row's visible text ends with the processed state.
		assertTrue(texts(history.historyList.getAdapter().getView(0, null, history.historyList)).endsWith("已处理\n"));
		assertEquals("电子邮件/是/请将结清证明发送到我的邮箱。/已处理", shown(view));
		assertEquals("D0001", view.dataSeqTv.getText().toString());
		// A processed request hides both the update button and the delete button.
		assertEquals(View.GONE, view.findViewById(R.id.busi_send_file_detial_show_update_btn).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.busi_send_file_detial_show_del_btn).getVisibility());
	}

	@Test
	public void requestOfAnotherDataTypeIsListed() throws Exception {
		SendFilePreActivity pre = open();
		// This server answers with one record of DataType 1 and SendFlag 2, which must still show
		// as one row.
		HttpServer other = backend(200, "{\"code\":\"000000\",\"List\":[{\"DataSeq\":\"D0009\",\"DataType\":\"1\","
				+ "\"SendTime\":\"2024-06-01 10:00:00\",\"SendFlag\":\"2\"}]}");
		try {
			pre.findViewById(R.id.busi_history_file).performClick();
			ShowHistoryActivity history = (ShowHistoryActivity) next(pre);
			waitFor(() -> history.historyList.getAdapter() != null);
			assertEquals(1, history.historyList.getCount());
		} finally {
			other.stop(0);
		}
	}

	@Test
	public void newAndEditFormsShowTheirFirstFailedRule() {
		login("13800138000");
		// The form is launched directly with a contract number in the intent, skipping the pre
		// screen.
		NewApplyActivity form = launch(NewApplyActivity.class, new Intent().putExtra("applyNo", "SQ2024061001"));
		// Each case holds type, way, seal, remarks and the expected message, with one invalid
		// field per case. Three spaces fail as empty remarks; 129 characters fail the length rule.
		Object[][] cases = { { 0, 1, 1, "备注", "请选择资料类型" }, { 1, 0, 1, "备注", "请选择发送方式" },
				{ 1, 1, 0, "备注", "请选择是否盖章" }, { 1, 1, 1, "   ", "备注不能为空" },
				{ 1, 1, 1, "长".repeat(129), "备注长度为1至128个汉字" } };
		for (Object[] c : cases) {
			request(form, (int) c[0], (int) c[1], (int) c[2], (String) c[3]);
			assertEquals(c[4], dialogMessage());
			clickDialog(R.id.dialog_hint_submit);
		}
		// 128 characters is the longest remark accepted, and seal position 2 also passes.
		request(form, 1, 1, 2, "长".repeat(128));
		assertEquals("提交成功", dialogMessage());

		// The edit screen is opened by data sequence D0001 and applies the same remark rules,
		// including empty input.
		SendFileDetialActivity edit = launch(SendFileDetialActivity.class, new Intent().putExtra("dataseq", "D0001"));
		waitFor(() -> edit.remarksEt.length() > 0);
		String[][] edits = { { "", "备注不能为空" }, { "长".repeat(129), "备注长度为1至128个汉字" } };
		for (String[] c : edits) {
			edit.remarksEt.setText(c[0]);
			edit.findViewById(R.id.busi_send_file_detial_conf_btn).performClick();
			assertEquals(c[1], dialogMessage());
			clickDialog(R.id.dialog_hint_submit);
		}
	}
}
