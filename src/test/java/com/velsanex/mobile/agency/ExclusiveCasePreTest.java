/*
 * Fills in the exclusive plan form field by field. Spinners go through pick(), which also waits
 * for the loading dialog that dependent lists bring up. The birth date goes through the date
 * picker, and the amounts through formatted EditTexts. A full valid form leads to
 * ExclusiveCaseRes, whose offers link opens NewCouponActivity. Another test shows the amount field
 * keeping a dot after twelve whole digits. The last test presses apply after each step and checks
 * the message for the first field still missing or wrong, ending with a refusal that comes from
 * the backend.
 */
package com.velsanex.mobile.agency;

import static com.velsanex.mobile.agency.AgencyDetialActivityTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.MainMenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Exclusive plan: the form, its validation, the plans computed by the backend, the offers link. */
public class ExclusiveCasePreTest extends AppTestBase {
	/**
	 * Shared by the helpers below; each test assigns it before calling them.
	 */
	private ExclusiveCasePre form;

	private void text(int id, String value) {
		((EditText) form.findViewById(id)).setText(value);
	}

	private void pick(int id, String item) {
		choose(form.findViewById(id), item);
		// Some choices fetch the next spinner's list, for example province then city then agency,
		// so the next pick must wait until loading is over.
		waitFor(() -> !form.loadingDialog.isShowing()); // the list the choice asked for is in
	}

	private void birth(int year, int month, int day) {
		// A touch-down on et_birth is what opens the DatePickerDialog picked up on the next line.
		form.findViewById(R.id.et_birth).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month - 1 is passed; birth(1990, 5, 3) becomes
		// "1990-05-03" in the field.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
	}

	/**
	 * Presses apply, expects exactly message in the hint dialog, then dismisses the dialog so the
	 * next step can go on.
	 */
	private void apply(String message) {
		form.findViewById(R.id.btn_apply).performClick();
		assertEquals(message, dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
	}

	@Test
	public void applicationShowsThePlansAndLinksToTheOffers() {
		MainMenuActivity menu = launch(MainMenuActivity.class, null);
		menu.findViewById(R.id.main_icon_2).performClick();
		form = (ExclusiveCasePre) next(menu);
		text(R.id.et_name, "张三");
		pick(R.id.sp_male, "男");
		birth(1990, 5, 3);
		assertEquals("1990-05-03", ((EditText) form.findViewById(R.id.et_birth)).getText().toString());
		pick(R.id.sp_idcard_type, "本地");
		pick(R.id.sp_marry_type, "已婚");
		pick(R.id.sp_edu_type, "专科或本科");
		pick(R.id.sp_work_year, "3-5年");
		EditText income = form.findViewById(R.id.et_income_month);
		// Formatting happens when focus leaves the field: "12000" is shown as "12,000.00" after
		// focus moves to et_inout_month.
		income.requestFocus();
		income.setText("12000");
		form.findViewById(R.id.et_inout_month).requestFocus();
		assertEquals("12,000.00", income.getText().toString());
		text(R.id.et_inout_month, "3000");
		pick(R.id.sp_frame_type, "贷款");
		// Answering "有" reveals the co-applicant income row, which this form then requires.
		pick(R.id.sp_isother_applyer, "有");
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_other_applyer_income_month).getVisibility());
		text(R.id.et_other_applyer_income_month, "5000");
		pick(R.id.sp_car_type, "瑞风S3");
		// Choosing the car type fills in its reference price as "79,800.00元".
		assertEquals("79,800.00元", ((EditText) form.findViewById(R.id.et_car_price)).getText().toString());
		text(R.id.et_loan_amount_first_pay, "30000");
		pick(R.id.sp_pay_month_time, "36");
		pick(R.id.sp_pay_month_amount, "1,500-3,000");
		text(R.id.et_phone, "13800138000");
		pick(R.id.sp_province, "浙江");
		pick(R.id.sp_city, "杭州");
		pick(R.id.sp_agency, "杭州通和汽车有限公司");
		// Choosing the agency fills in that dealer's address.
		assertEquals("杭州市滨江区江南大道1088号", ((TextView) form.findViewById(R.id.tv_addr)).getText().toString());

		// Every field is valid here, so apply sends the form and the plans screen is started.
		form.findViewById(R.id.btn_apply).performClick();
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		ExclusiveCaseRes plans = (ExclusiveCaseRes) next(form);
		LinearLayout container = plans.findViewById(R.id.ll_container);
		View first = container.getChildAt(0);
		assertEquals("为您推荐瑞风S3的方案", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
		ExpandableListView groups = first.findViewById(R.id.exp_plan);
		groups.expandGroup(0);
		// getChildView builds the first row of group 0 directly; its text must include "36", the
		// repayment term chosen above.
		View content = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
		assertTrue(texts(content), texts(content).contains("36"));

		plans.findViewById(R.id.ll_link).performClick();
		// The offers link on the plans screen leads to NewCouponActivity.
		assertEquals(NewCouponActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aDotTypedAfterTheLongestWholeAmountIsTaken() {
		form = launch(ExclusiveCasePre.class, null);
		EditText expenses = form.findViewById(R.id.et_inout_month);
		expenses.setText("123456789012");
		// Twelve whole digits followed by a dot and a digit are kept as typed, giving
		// "123456789012.5".
		expenses.getText().append(new SpannableString(".")); // as a keyboard commits it
		expenses.getText().append("5");
		assertEquals("123456789012.5", expenses.getText().toString());
	}

	@Test
	public void eachMissingOrWrongFieldHasItsMessage() {
		form = launch(ExclusiveCasePre.class, null);
		// Waiting for the car types makes sure the first refusals come from validation, not from
		// lists that are still loading.
		waitFor(() -> ((Spinner) form.findViewById(R.id.sp_car_type)).getCount() > 1);
		apply("姓名不能为空");
		text(R.id.et_name, "王先生");
		// "王先生" is refused with the longer message, which also lists titles, repeated characters
		// and digits; "王五" passes.
		apply("姓名不能为空，不能含女士/先生/小姐/叠字/数字");
		text(R.id.et_name, "王五");
		apply("请选择性别");
		pick(R.id.sp_male, "女");
		apply("请选择出生日期");
		birth(1985, 12, 30);
		apply("请选择户口类型");
		pick(R.id.sp_idcard_type, "非本地");
		apply("请选择婚姻状况");
		pick(R.id.sp_marry_type, "单身");
		apply("请选择教育程度");
		pick(R.id.sp_edu_type, "本科以上");
		apply("请选择当前工作在职年限");
		pick(R.id.sp_work_year, "1年以下");
		apply("月净收入不能为空，且为正整数");
		text(R.id.et_income_month, "8000");
		apply("月固定支出不能为空，且为正整数");
		text(R.id.et_inout_month, "9000");
		// Expenses of 9000 are above the 8000 income and refused; 2000 passes.
		apply("月固定支出不能大于月净收入");
		text(R.id.et_inout_month, "2000");
		apply("请选择居住房产类型");
		pick(R.id.sp_frame_type, "租赁");
		apply("请选择是否有共同申请人");
		pick(R.id.sp_isother_applyer, "有");
		apply("请输入共同申请人月净收入");
		// Switching back to "无" hides the co-applicant row and drops its income requirement.
		pick(R.id.sp_isother_applyer, "无");
		assertEquals(View.GONE, form.findViewById(R.id.ll_other_applyer_income_month).getVisibility());
		apply("请选择意向车型");
		pick(R.id.sp_car_type, "锐行X5");
		apply("期望贷款首付金额不能为空，且为正整数");
		// The final step takes 129800 as this car's whole price. So 130000 is above it, and 25000
		// is below 20% of it, which is 25960.
		text(R.id.et_loan_amount_first_pay, "130000");
		apply("期望贷款首付金额不能大于车型参考价格");
		text(R.id.et_loan_amount_first_pay, "25000");
		apply("首付不小于20%");
		text(R.id.et_loan_amount_first_pay, "129800");
		apply("请选择期望还款周期");
		pick(R.id.sp_pay_month_time, "60");
		apply("请选择期望月还款额");
		pick(R.id.sp_pay_month_amount, "8,000以上");
		apply("请输入手机号码");
		text(R.id.et_phone, "12800138000");
		// "12800138000" has eleven digits yet is refused by the format check; "13900139000"
		// passes.
		apply("请输入正确格式的手机号码");
		text(R.id.et_phone, "13900139000");
		apply("请选择省份");
		pick(R.id.sp_province, "江苏");
		apply("请选择城市");
		pick(R.id.sp_city, "南京");
		apply("请选择经销商");
		pick(R.id.sp_agency, "南京金陵汽车贸易有限公司");
		// the whole price as down payment passes the form; the backend refuses it
		apply("首付金额应小于车价");
	}
}
