/*
 * Drives the prepayment screen that business(0) opens after login. The first test checks the
 * default contract in the spinner and opens the notice screen, waiting for its picture. It then
 * opens the trial screen and checks its figures against text patterns. The second test picks the
 * spinner's second contract, calls settle, and checks that the trial screen shows a message dialog
 * instead of figures.
 */
package com.velsanex.mobile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;

import org.junit.Test;

/** Prepayment: contract pick, notice picture, trial figures. */
public class PayBackPreActivityTest extends BusinessTestSupport {

	/**
	 * Reads the current text of a view by id; the cast fails if that view is not a TextView.
	 */
	private static String text(PayBackCalcuActivity calcu, int id) {
		return ((TextView) calcu.findViewById(id)).getText().toString();
	}

	@Test
	public void prepaymentShowsNoticeAndTrialFiguresOfThePickedContract() {
		login("13800138000");
		PayBackPreActivity pre = business(0);
		assertEquals("SQ2024061001", ((Spinner) pre.findViewById(R.id.busi_pay_back_no_spinner)).getSelectedItem());
		pre.findViewById(R.id.busi_pay_back_known_text).performClick();
		PayBackForeNoticeActivity notice = (PayBackForeNoticeActivity) next(pre);
		assertEquals("提前还款须知", notice.titleView.getText().toString());
		waitFor(() -> ((ImageView) notice.findViewById(R.id.busi_notice_image)).getDrawable() != null);

		pre.findViewById(R.id.busi_pay_back_calcu_text).performClick();
		PayBackCalcuActivity calcu = (PayBackCalcuActivity) next(pre);
		// The trial figures arrive asynchronously, so the assertions below wait until both the
		// total text and the hint text have content.
		waitFor(() -> calcu.totalAmountText.length() > 0 && calcu.tishiText.length() > 0);
		assertEquals("SQ2024061001", text(calcu, R.id.busi_pay_back_calcu_no_tv));
		// The actual text is the assertion message, so a mismatch prints it. The pattern needs a
		// date made of four, two and two digits, and an amount with comma grouping and exactly two
		// decimals, such as 1,234.50.
		assertTrue(text(calcu, R.id.tv_pay_total_amount),
				text(calcu, R.id.tv_pay_total_amount).matches("截止\\d{4}-\\d\\d-\\d\\d中午12点，.*应付总额为[\\d,]+\\.\\d\\d元，其中包含:"));
		// Each of the five component amounts must match the same money pattern, ending in 元.
		for (int id : new int[] { R.id.busi_pay_back_calcu_cur_amount_text, R.id.busi_pay_back_calcu_after_amount_text,
				R.id.busi_pay_back_calcu_advance_text, R.id.busi_pay_back_calcu_other_text, R.id.busi_pay_back_calcu_deposit_text }) {
			assertTrue(text(calcu, id), text(calcu, id).matches("[\\d,]+\\.\\d\\d元"));
		}
		assertEquals("2%", text(calcu, R.id.busi_pay_back_calcu_DEDIT_PCT_text));
		assertTrue(calcu.tishiText.getText().toString().contains("提前还款需提前5个工作日申请。\n"));
	}

	@Test
	public void settledContractHasNoTrial() {
		login("13800138000");
		PayBackPreActivity pre = business(0);
		((Spinner) pre.findViewById(R.id.busi_pay_back_no_spinner)).setSelection(1);
		settle(pre);
		// After settle, the app's contract numbers and its contract items must still have the same
		// length.
		assertEquals(pre.app.getApplyNos().length, pre.app.getApplyItems().size());
		pre.findViewById(R.id.busi_pay_back_calcu_text).performClick();
		PayBackCalcuActivity calcu = (PayBackCalcuActivity) next(pre);
		assertEquals("SQ2021031502", text(calcu, R.id.busi_pay_back_calcu_no_tv));
		// For a settled contract, the trial screen reports that the contract is settled in a
		// dialog, and the loading dialog must already be closed.
		assertEquals("该合同已结清，无需提前还款", dialogMessage());
		assertFalse(calcu.loadingDialog.isShowing());
	}
}
