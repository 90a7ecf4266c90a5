/*
 * Covers the five loan pages behind MyLoanPage's loan grid, positions 0 to 4, each opened by
 * entry. Every page takes its contract from the sp_loan_num spinner, which pick changes. The
 * choice is stored as the app's selected position in Constant. One test checks that a new login
 * still starts on its first contract after position 1 was picked. The plan and deduction lists
 * load ten rows per page through a footer, and pageToTheEnd clicks it until the end Toast.
 */
package com.velsanex.mobile.loan.loancheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.MyLoanPage;
import com.velsanex.mobile.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The my-loan pages, each opened from MyLoanPage and switched by its contract spinner. */
public class LoanCheckTest extends AppTestBase {
	/**
	 * Money with comma groups of three, two decimals and 元: 120,000.00元 matches, while 1200.5元
	 * does not.
	 */
	static final String MONEY = "\\d{1,3}(,\\d{3})*\\.\\d{2}元";

	/** Logged in as 13800138000, the page that my-loan entry pos opens. */
	Activity open(int pos) {
		login("13800138000");
		return entry(pos);
	}

	/** The page that my-loan entry pos opens for whoever is logged in. */
	Activity entry(int pos) {
		MyLoanPage page = launch(MyLoanPage.class, null);
		((android.widget.GridView) page.findViewById(R.id.loan_gv)).performItemClick(null, pos, pos);
		// The page may start only after a reply, so this waits for a started intent before taking
		// it.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		return next(page);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void pick(Activity a, int pos) {
		((Spinner) a.findViewById(R.id.sp_loan_num)).setSelection(pos);
	}

	static void waitForText(Activity a, int id, String want) {
		waitFor(() -> text(a, id).equals(want));
	}

	@Test
	public void baseInfoShowsTheContractAndFollowsTheSpinner() {
		Activity a = open(0);
		waitForText(a, R.id.txt_loan_amount, "120,000.00元");
		assertEquals("瑞风S3 2024款 1.5L 自动豪华型", text(a, R.id.txt_brand));
		assertEquals("15日", text(a, R.id.txt_repayment_date));
		assertEquals("36期", text(a, R.id.txt_total_periods));
		assertTrue(text(a, R.id.txt_interest).matches(MONEY));
		assertTrue(text(a, R.id.txt_total_amount).matches(MONEY));
		waitFor(() -> text(a, R.id.txt_tishi).contains("以上信息仅供参考"));
		pick(a, 1);
		waitForText(a, R.id.txt_loan_amount, "60,000.00元");
		assertEquals("锐行X5 2020款 1.5T 手动精英型", text(a, R.id.txt_brand));
		// Picking position 1 is stored in the application as its selected position.
		assertEquals(1, ((Constant) RuntimeEnvironment.getApplication()).getSelectedPosition());
	}

	@Test
	public void aLoginWithFewerContractsStartsOnItsFirstContract() {
		Activity a = open(0);
		pick(a, 1);
		waitForText(a, R.id.txt_loan_amount, "60,000.00元");
		// Logging in as the second number and reopening the base info page shows that login's
		// first contract, not position 1.
		login("13900139000");
		waitForText(entry(0), R.id.txt_loan_amount, "85,000.00元");
	}

	@Test
	public void clientInfoShowsTheRepaymentAccountOfTheChosenContract() {
		Activity a = open(2);
		waitForText(a, R.id.txt_brand, "工商银行 6222 0212 0300 4567 891");
		waitFor(() -> text(a, R.id.txt_tishi).contains("存足还款金额。\n如需变更"));
		pick(a, 1);
		waitForText(a, R.id.txt_brand, "建设银行 6217 0012 3456 7890 123");
	}

	/** Opens the repayment info page of row (0-2) and waits for its amounts and prompts. */
	static Activity payBill(LoanPayBillInfoActivity menu, int row) {
		// Rows 0, 1 and 2 open the pages read below as paid, unpaid and overdue.
		menu.findViewById(new int[] { R.id.ll_au_check_1, R.id.ll_au_check_2, R.id.ll_au_check_3 }[row]).performClick();
		Activity p = next(menu);
		// A page counts as ready once its hint text is set and its loading dialog is closed.
		waitFor(() -> text(p, R.id.txt_tishi).length() > 0 && !((com.velsanex.mobile.ui.BaseActivity) p).loadingDialog.isShowing());
		return p;
	}

	@Test
	public void repaymentInfoPagesShowTheAmountsOfTheChosenContract() {
		LoanPayBillInfoActivity menu = (LoanPayBillInfoActivity) open(1);
		waitFor(() -> !menu.loadingDialog.isShowing());
		Activity paid = payBill(menu, 0), unpaid = payBill(menu, 1), overdue = payBill(menu, 2);
		// Paid periods plus remaining periods must equal the 36-period term. Each text loses its 期
		// suffix before parsing.
		int periods = Integer.parseInt(text(paid, R.id.txt_paied_rate).replace("期", ""))
				+ Integer.parseInt(text(unpaid, R.id.txt_no_reperiod).replace("期", ""));
		assertEquals(36, periods);
		assertEquals("1期", text(overdue, R.id.txt_over_period));
		assertTrue(text(paid, R.id.txt_paied_total_amount).matches(MONEY));
		assertTrue(text(unpaid, R.id.txt_no_retotal).matches(MONEY));
		// The overdue fine must be a money value and must not be zero.
		assertTrue(text(overdue, R.id.txt_no_fine).matches(MONEY) && !text(overdue, R.id.txt_no_fine).equals("0.00元"));
		assertTrue(text(overdue, R.id.txt_tishi).startsWith("逾期将按日收取罚息"));
		pick(menu, 1);
		// Waits until the spinner change has reached the app and the reload has finished before
		// opening the pages again.
		waitFor(() -> ((Constant) RuntimeEnvironment.getApplication()).getSelectedPosition() == 1
				&& !menu.loadingDialog.isShowing());
		assertEquals("24期", text(payBill(menu, 0), R.id.txt_paied_rate));
		// For the second contract, 24 periods are paid and nothing is left to pay.
		assertEquals("0.00元", text(payBill(menu, 1), R.id.txt_no_retotal));
	}

	/** Clicks the list's "load more" footer until the end Toast, checking the rows after each page. */
	static void pageToTheEnd(ListView list, java.util.List<?> rows, int total) {
		// The list carries a header and a footer, so the adapter count is the row count plus two,
		// and the last item is the load-more footer.
		android.widget.HeaderViewListAdapter ad = (android.widget.HeaderViewListAdapter) list.getAdapter();
		// n runs 10, 20 and so on while n < total + 10. For 36 rows it checks 10, 20, 30 and 36
		// (the minimum of 40 and 36), clicking the footer four times. The last click, made with
		// every row loaded, must raise the end Toast.
		for (int n = 10; n < total + 10; n += 10) {
			int want = Math.min(n, total);
			waitFor(() -> rows.size() == want);
			assertEquals(want + 2, ad.getCount());
			ad.getView(ad.getCount() - 1, null, list).performClick();
		}
		assertEquals("亲，已经到最后一条记录了", ShadowToast.getTextOfLatestToast());
		assertEquals(total, rows.size());
	}

	static String row(ListView list, int pos) {
		return texts(list.getAdapter().getView(pos, null, list)).replace('\n', ' ').trim();
	}

	@Test
	public void planListPagesToTheEndAndOpensTheDetail() {
		LoanPlanAndBillActivity a = (LoanPlanAndBillActivity) open(3);
		pageToTheEnd(a.listView, a.items, 36);
		assertEquals("120,000.00元", text(a, R.id.txt_loan_num));
		assertEquals("36期", text(a, R.id.txt_loan_rate));
		// Position 0 is the header, so position 1 is period 1.
		assertTrue(row(a.listView, 1).matches("第1期 2024-07-15 " + MONEY));
		TextView paid = (TextView) a.listView.getAdapter().getView(1, null, a.listView).findViewById(R.id.text1);
		TextView due = (TextView) a.listView.getAdapter().getView(36, null, a.listView).findViewById(R.id.text1);
		// Period 1 is shown in green as paid, and period 36 stays black.
		assertEquals(android.graphics.Color.parseColor("#41A341"), paid.getCurrentTextColor());
		assertEquals(android.graphics.Color.BLACK, due.getCurrentTextColor());
		a.listView.performItemClick(null, 36, 0);
		Activity d = next(a);
		assertEquals("第36期", text(d, R.id.txt_repay_period));
		assertEquals("SQ2024061001", text(d, R.id.txt_loan_num));
		assertEquals("0.00元", text(d, R.id.txt_payed_month_repay));
		assertTrue(text(d, R.id.txt_left_amount).matches(MONEY));
		waitFor(() -> text(d, R.id.txt_tishi).startsWith("绿色表示该期已还清"));
		pick(a, 1);
		waitForText(a, R.id.txt_loan_num, "60,000.00元");
		assertEquals("24期", text(a, R.id.txt_loan_rate));
		// After the contract switch, the list starts again with its first page of ten rows.
		assertEquals(10, a.items.size());
	}

	@Test
	public void deductionListPagesToTheEndAndOpensTheDetail() {
		LoanPaiedInfoActivity a = (LoanPaiedInfoActivity) open(4);
		// The deduction list fills asynchronously, so the test waits for rows before reading
		// position 1.
		waitFor(() -> a.rows.size() > 0);
		assertTrue(row(a.listView, 1).matches("第1期 2024-07-15 " + MONEY));
		pick(a, 1);
		// The second contract's first deduction date shows that the list has reloaded.
		waitFor(() -> row(a.listView, 1).startsWith("第1期 2021-04-20"));
		pageToTheEnd(a.listView, a.rows, 24);
		// The second contract has 24 deductions, so position 24 is its last row after the header.
		a.listView.performItemClick(null, 24, 0);
		Activity d = next(a);
		assertEquals("第24期", text(d, R.id.txt_monthrepay_period));
		assertEquals("SQ2021031502", text(d, R.id.txt_loan_num));
		assertEquals("月还款", text(d, R.id.txt_funds_describe));
		assertTrue(text(d, R.id.txt_pay_month_amount).matches(MONEY));
		waitFor(() -> text(d, R.id.txt_tishi).startsWith("扣款明细按扣款日排列"));
	}
}
