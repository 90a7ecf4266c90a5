package com.velsanex.mobile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.MyLoanPage;

import org.junit.Test;

/** J19 Prepayment, from the MyLoanPage business grid. */
public class PayBackPreActivityTest extends AppTestBase {

	@Test
	public void prepaymentShowsNoticeAndTrial() {
		login("13800138000");
		MyLoanPage page = launch(MyLoanPage.class, null);
		GridView grid = page.findViewById(R.id.business_gv);
		grid.performItemClick(null, 0, 0);
		waitFor(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
		PayBackPreActivity pre = (PayBackPreActivity) next(page);
		waitFor(() -> !pre.loadingDialog.isShowing() && pre.applyNo.length() > 0);
		assertEquals("SQ2024061001", ((Spinner) pre.findViewById(R.id.busi_pay_back_no_spinner)).getSelectedItem().toString());
		pre.findViewById(R.id.busi_pay_back_known_text).performClick();
		PayBackForeNoticeActivity notice = (PayBackForeNoticeActivity) next(pre);
		waitFor(() -> ((ImageView) notice.findViewById(R.id.busi_notice_image)).getDrawable() != null);
		pre.findViewById(R.id.busi_pay_back_calcu_text).performClick();
		PayBackCalcuActivity calcu = (PayBackCalcuActivity) next(pre);
		waitFor(() -> calcu.totalAmountText.getText().length() > 0 && calcu.tishiText.getText().length() > 0);
		System.out.println(texts(calcu.getWindow().getDecorView()));
	}
}
