/*
 * Checks MyLoanPage's entries and the login gate in front of them. checkEveryEntry walks both
 * grids and the 老友计划 row, setting the app's login flag before each click. When the flag is false,
 * it logs in through loginFor, then compares the started intent's class with LOAN or BUSINESS at
 * that position. Other tests cover cancelling the login, logging out from the header after a
 * confirm dialog, and a lost session on LoanBaseInfoActivity that logs out and returns to the main
 * menu.
 */
package com.velsanex.mobile.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.cn.melvitix.core.http.HttpHelper;
import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.ContractSettlePreActivity;
import com.velsanex.mobile.business.InsuranceAddPreActivity;
import com.velsanex.mobile.business.OnlineMsgPreActivity;
import com.velsanex.mobile.business.PayBackPreActivity;
import com.velsanex.mobile.business.PayBackerChangePreActivity;
import com.velsanex.mobile.business.SendFilePreActivity;
import com.velsanex.mobile.loan.loancheck.LoanBaseInfoActivity;
import com.velsanex.mobile.loan.loancheck.LoanClientInfoActivity;
import com.velsanex.mobile.loan.loancheck.LoanPaiedInfoActivity;
import com.velsanex.mobile.loan.loancheck.LoanPayBillInfoActivity;
import com.velsanex.mobile.loan.loancheck.LoanPlanAndBillActivity;
import com.velsanex.mobile.ui.FAQuestionActivity;
import com.velsanex.mobile.ui.LoginActivity;
import com.velsanex.mobile.ui.MainMenuActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.web.NormalWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Logout and session expiry; the MyLoanPage entries and their login gate. */
public class MyLoanPageTest extends AppTestBase {
	/**
	 * Expected targets of the loan grid by position 0 to 5; BUSINESS does the same for the
	 * business grid.
	 */
	static final Class<?>[] LOAN = { LoanBaseInfoActivity.class, LoanPayBillInfoActivity.class,
			LoanClientInfoActivity.class, LoanPlanAndBillActivity.class, LoanPaiedInfoActivity.class,
			FAQuestionActivity.class };
	static final Class<?>[] BUSINESS = { PayBackPreActivity.class, ContractSettlePreActivity.class,
			InsuranceAddPreActivity.class, PayBackerChangePreActivity.class, SendFilePreActivity.class,
			OnlineMsgPreActivity.class };

	/**
	 * The application object is cast to Constant, which holds the login flag these tests read and
	 * set.
	 */
	Constant app() {
		return (Constant) RuntimeEnvironment.getApplication();
	}

	/** Clicks entry pos of a grid (-1: 老友计划). */
	static void open(MyLoanPage page, int grid, int pos) {
		// A negative pos stands for the separate 老友计划 row rather than a grid cell.
		if (pos < 0) {
			page.findViewById(R.id.rl_myloan_oldfriend).performClick();
			return;
		}
		GridView g = (GridView) page.findViewById(grid);
		// Passes the child at pos as the clicked view; that view is null if the grid has not laid
		// it out.
		g.performItemClick(g.getChildAt(pos), pos, pos);
	}

	/** The page the entry opened, once it opened. */
	static Intent opened(MyLoanPage page) {
		// A page may start only after a login or a reply, so this waits with peek, which leaves
		// the intent queued, then removes it with get.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		return shadowOf(page).getNextStartedActivity();
	}

	void checkEveryEntry(MyLoanPage page, boolean loggedIn) {
		// g 0 walks the loan grid and g 1 the business grid, positions 0 to 5 each. g 2 runs only
		// pos -1 for 老友计划, so there are 13 clicks in all.
		for (int g = 0; g < 3; g++) {
			for (int pos = g == 2 ? -1 : 0; pos < (g == 2 ? 0 : 6); pos++) {
				// The flag is set again before every click, because a logged-out run logs in
				// during the previous iteration.
				app().setLoggedIn(loggedIn);
				open(page, g == 0 ? R.id.loan_gv : R.id.business_gv, pos);
				if (!loggedIn) {
					loginFor(page, "13900139000");
				}
				Intent to = opened(page);
				Class<?> want = pos < 0 ? NormalWebViewActivity.class : (g == 0 ? LOAN : BUSINESS)[pos];
				assertEquals(want.getName(), to.getComponent().getClassName());
				if (pos < 0) {
					assertEquals("老友计划", to.getStringExtra("ActionName"));
				} else if (want == FAQuestionActivity.class) {
					// The FAQ entry must carry the loan FAQ URL built from Constant.baseUrl.
					assertEquals(Constant.baseUrl + "FAQuestionForLoanInfo.do", to.getStringExtra("url"));
				}
			}
		}
	}

	@Test
	public void everyEntryOpensItsPageWhenLoggedIn() {
		login("13900139000");
		checkEveryEntry(launch(MyLoanPage.class, null), true);
	}

	@Test
	public void loggedOutEveryEntryLogsInFirstThenOpensItsPage() {
		checkEveryEntry(launch(MyLoanPage.class, null), false);
	}

	@Test
	public void loginGateOpensNothingWhenLoginIsLeft() {
		MyLoanPage page = launch(MyLoanPage.class, null);
		open(page, R.id.loan_gv, 0);
		// While logged out, the entry starts LoginActivity for a result, and the test keeps that
		// request to answer it.
		Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// Answering RESULT_CANCELED must start no page and leave the user logged out.
		shadowOf(page).receiveResult(asked, android.app.Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(page).getNextStartedActivity());
		assertFalse(app().getLoggedIn());
	}

	@Test
	public void headerLogsOutAfterConfirming() {
		MyLoanPage page = launch(MyLoanPage.class, null);
		page.findViewById(R.id.head_login).performClick();
		loginFor(page, "13900139000");
		// Logging in from the header starts no further page.
		assertNull(shadowOf(page).getNextStartedActivity());
		page.findViewById(R.id.head_login).performClick();
		assertEquals("确定退出?", dialogMessage());
		// Cancelling the confirm dialog keeps the session. The next click, confirmed with submit,
		// logs out, clears the cookie and restores the login button image.
		clickDialog(R.id.dialog_hint_cancel);
		assertTrue(app().getLoggedIn());
		page.findViewById(R.id.head_login).performClick();
		clickDialog(R.id.dialog_hint_submit);
		assertFalse(app().getLoggedIn());
		assertNull(HttpHelper.cookie);
		assertEquals(R.drawable.login_btn, shadowOf(page.findViewById(R.id.head_login).getBackground()).getCreatedFromResId());
		// After logout, a loan entry goes through the login screen again.
		open(page, R.id.loan_gv, 2);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void lostSessionLogsOutAndReturnsToTheMainMenu() {
		login("13800138000");
		MyLoanPage page = launch(MyLoanPage.class, null);
		// The cookie is cleared while the app still counts as logged in, so the request of the
		// opened loan page comes back as a timed-out session.
		HttpHelper.cookie = null;
		open(page, R.id.loan_gv, 0);
		LoanBaseInfoActivity info = (LoanBaseInfoActivity) next(page);
		assertEquals("登录已超时，请重新登录", dialogMessage());
		assertFalse(app().getLoggedIn());
		clickDialog(R.id.dialog_hint_submit);
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}
}
