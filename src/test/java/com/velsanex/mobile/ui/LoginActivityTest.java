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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J11 Login: number, SMS code, login at six digits, contracts, agreement, result 101. */
public class LoginActivityTest extends AppTestBase {

	@Test
	public void loginFromMyLoanHeaderAcceptsTheAgreementAndRemembersTheNumber() {
		MyLoanPage page = launch(MyLoanPage.class, null);
		page.findViewById(R.id.head_login).performClick();
		Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
		LoginActivity login = launch(LoginActivity.class, asked);
		((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
		((CheckBox) login.findViewById(R.id.login_remember)).setChecked(true);
		login.findViewById(R.id.login_send_code).performClick();
		waitFor(() -> server.lastSmsCode("13800138000") != null);
		((EditText) login.findViewById(R.id.login_code)).setText(server.lastSmsCode("13800138000"));
		assertTrue(dialogMessage().contains("绑定"));
		clickDialog(R.id.dialog_hint_submit);
		waitFor(login::isFinishing);
		assertEquals(Constant.resultCodeLogin, shadowOf(login).getResultCode());
		Constant app = (Constant) RuntimeEnvironment.getApplication();
		assertTrue(app.getLoggedIn());
		assertArrayEquals(new String[] { "SQ2024061001", "SQ2021031502" }, app.getApplyNos());
		assertTrue(server.data().getJSONArray("customers").getJSONObject(0).getBooleanValue("agreed"));
		shadowOf(page).receiveResult(asked, shadowOf(login).getResultCode(), null);
		assertEquals(R.drawable.logout_btn, shadowOf(page.findViewById(R.id.head_login).getBackground()).getCreatedFromResId());

		LoginActivity again = launch(LoginActivity.class, null);
		assertEquals("13800138000", ((EditText) again.findViewById(R.id.login_phone)).getText().toString());
	}
}
