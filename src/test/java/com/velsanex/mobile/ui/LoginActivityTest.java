/*
 * Drives the login screen against the test backend held in server. Each test types a phone number,
 * presses send, reads back the SMS code the backend recorded and types it in. It then checks the
 * dialogs, the result code handed to the caller, the application's login state and what the
 * backend stored. typeIn does these shared steps for the tests that start the screen directly. The
 * first two tests start it from the loan page's header button, so they also check how the page
 * handles the result.
 */
package com.velsanex.mobile.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.MyLoanPage;
import com.velsanex.mobile.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Login: number, SMS code, login at six digits, contracts, agreement, result 101. */
public class LoginActivityTest extends AppTestBase {

	@Test
	public void loginFromMyLoanHeaderAcceptsTheAgreementAndRemembersTheNumber() {
		MyLoanPage page = launch(MyLoanPage.class, null);
		page.findViewById(R.id.head_login).performClick();
		// The intent the header button asked for with a result is reused, so the login screen gets
		// the same extras as when the page starts it.
		Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
		LoginActivity login = launch(LoginActivity.class, asked);
		((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
		((CheckBox) login.findViewById(R.id.login_remember)).setChecked(true);
		login.findViewById(R.id.login_send_code).performClick();
		// The code is only known once the backend has recorded it, so the test waits for that
		// before typing it in.
		waitFor(() -> server.lastSmsCode("13800138000") != null);
		((EditText) login.findViewById(R.id.login_code)).setText(server.lastSmsCode("13800138000"));
		// No button is pressed here: setting the code text alone starts the login, and this
		// customer is asked to bind first.
		assertTrue(dialogMessage().contains("绑定"));
		clickDialog(R.id.dialog_hint_submit);
		waitFor(login::isFinishing);
		assertEquals(Constant.resultCodeLogin, shadowOf(login).getResultCode());
		Constant app = (Constant) RuntimeEnvironment.getApplication();
		assertTrue(app.getLoggedIn());
		assertArrayEquals(new String[] { "SQ2024061001", "SQ2021031502" }, app.getApplyNos());
		// Submitting the dialog is stored on the backend as agreed for the first customer in its
		// data.
		assertTrue(server.data().getJSONArray("customers").getJSONObject(0).getBooleanValue("agreed"));
		// Hands the login's result back to the page as onActivityResult would, with no data
		// intent; the header button then shows the logout picture.
		shadowOf(page).receiveResult(asked, shadowOf(login).getResultCode(), null);
		assertEquals(R.drawable.logout_btn, shadowOf(page.findViewById(R.id.head_login).getBackground()).getCreatedFromResId());

		// Started again with no intent, the screen fills in the number because remember was
		// checked above.
		LoginActivity again = launch(LoginActivity.class, null);
		assertEquals("13800138000", ((EditText) again.findViewById(R.id.login_phone)).getText().toString());
	}

	@Test
	public void aPageRebuiltWhileLoginIsOpenTakesItsResult() {
		ActivityController<MyLoanPage> page = Robolectric.buildActivity(MyLoanPage.class).setup();
		page.get().findViewById(R.id.head_login).performClick();
		Intent asked = shadowOf(page.get()).getNextStartedActivityForResult().intent;
		// recreate throws the page away and builds a new one, so the result below reaches an
		// instance that did not start the login; it must take the result without finishing.
		page.recreate();
		shadowOf(page.get()).receiveResult(asked, Constant.resultCodeLogin, null);
		assertFalse(page.get().isFinishing());
	}

	/** Number, send code, the code typed in; the login screen as it is then. */
	LoginActivity typeIn(String phone, boolean wrongCode) {
		LoginActivity login = launch(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		login.findViewById(R.id.login_send_code).performClick();
		waitFor(() -> server.lastSmsCode(phone) != null);
		// parseInt drops leading zeros and %06d puts them back; a wrong code adds 1 and wraps at a
		// million so it stays six digits, e.g. 999999 gives 000000 and 000123 gives 000124.
		int code = Integer.parseInt(server.lastSmsCode(phone)) + (wrongCode ? 1 : 0);
		((EditText) login.findViewById(R.id.login_code)).setText(String.format("%06d", code % 1000000));
		return login;
	}

	@Test
	public void declinedAgreementIsSentAndOnlyAnUnboundCustomerIsAsked() {
		LoginActivity login = typeIn("13800138000", false);
		assertTrue(dialogMessage().contains("绑定"));
		// Cancelling the binding question still logs in and returns the login result; only the
		// agreed flag stays false.
		clickDialog(R.id.dialog_hint_cancel);
		waitFor(login::isFinishing);
		assertEquals(Constant.resultCodeLogin, shadowOf(login).getResultCode());
		assertFalse(server.data().getJSONArray("customers").getJSONObject(0).getBooleanValue("agreed"));

		// The second number's customer is not asked, so the screen finishes with no dialog click,
		// and the apply numbers then hold only its one contract.
		LoginActivity bound = typeIn("13900139000", false);
		waitFor(bound::isFinishing);
		assertEquals(Constant.resultCodeLogin, shadowOf(bound).getResultCode());
		assertArrayEquals(new String[] { "SQ2025011803" },
				((Constant) RuntimeEnvironment.getApplication()).getApplyNos());
	}

	@Test
	public void wrongNumberAndWrongCodeShowTheirMessages() {
		LoginActivity login = launch(LoginActivity.class, null);
		EditText phone = (EditText) login.findViewById(R.id.login_phone);
		// This number is refused with a message before a code is sent, and accepting the message
		// empties the number field.
		phone.setText("12800138000");
		login.findViewById(R.id.login_send_code).performClick();
		assertEquals("请输入正确的手机号码！", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertEquals("", phone.getText().toString());
		// A well-formed number the backend has no customer for gets its own message.
		phone.setText("13700137000");
		login.findViewById(R.id.login_send_code).performClick();
		assertEquals("该手机号码未在本公司办理贷款业务", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);

		LoginActivity wrong = typeIn("13800138000", true);
		assertEquals("验证码错误，请重新输入", dialogMessage());
		// A wrong code empties the code field and leaves the screen open and the app logged out.
		assertEquals("", ((EditText) wrong.findViewById(R.id.login_code)).getText().toString());
		assertFalse(((Constant) RuntimeEnvironment.getApplication()).getLoggedIn());
		assertFalse(wrong.isFinishing());
	}

	@Test
	public void failedContractListShowsItsMessageAndTakesTheLoadingDialogDown() {
		// A string where a contract is expected spoils the second customer's contract list, so the
		// login fails after the code is accepted.
		server.data().getJSONArray("customers").getJSONObject(1).getJSONArray("contracts").add("broken");
		LoginActivity login = typeIn("13900139000", false);
		assertEquals("系统繁忙，请稍后再试", dialogMessage());
		// The failure path must also dismiss the loading dialog.
		assertFalse(login.loadingDialog.isShowing());
	}
}
