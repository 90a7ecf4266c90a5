/*
 * Screen that lets a user pick a motorcycle and one of its configs, then shows that config's
 * price. onCreate binds the views and posts the motorcycle type query, and MotorCycleTypeCallback
 * fills the motorCycle arrays and the name spinner. Selecting a name stores selectedMotorCycleId
 * and calls loadAutoConfigs, and AutoConfigCallback then fills the config arrays and the type
 * spinner, whose selection sets carPrice. The spinners, the price view and the data arrays are
 * package-private, so these helper classes in the same package can read and write them.
 */
package com.velsanex.mobile.loan.calculator;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 贷款计算器
 * */
public class LoanCalculatorActivity extends BaseActivity {
	

	/**
	 * Views
	 * */
	private ImageView leftArrow;
	private ImageView rightArrow;
	private ImageView carImage;
	private ImageView scheduleHelp;
	private ImageView loanHelp;
	private EditText firstPayInput;
	private Button startButton;
	private ImageView joinLoanIcon;
	private EditText payBackTimeInput;
	private TextView payBackMonth;

	/**
	 * All spinners
	 * */
	Spinner carNameSpinner;
	Spinner carTypeSpinner;
	private Spinner scheduleSpinner;
	
	TextView carPrice;
	
	/**
	 * 字典数据
	 * */
	String[] motorCycleIds=null;
	String[] motorCycleNames=null;
	String[] motorCyclePicIds=null;
	
	/**
	 * Each AutoConfigCallback success replaces these as a whole; the four arrays share one index
	 * per config row.
	 */
	String[] autoConfigIds=null;
	String[] autoConfigNames=null;
	String[] autoConfigPrices=null;
	String[] configMotorCycleIds=null;
	
	/**
	 * Set only by CarNameSelectListener just before it calls loadAutoConfigs, which sends it as
	 * MotorCycleId; it stays null until a name is selected.
	 */
	String selectedMotorCycleId=null;
	
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_calculator);
		bindViews();
		initTitleLayout("贷款计算器");
		// Runs after bindViews because the reply callback writes to carNameSpinner.
		loadMotorCycleTypes();
	}

	private void bindViews() {
		leftArrow = (ImageView) findViewById(R.id.loan_calcu_left);
		rightArrow = (ImageView) findViewById(R.id.loan_calcu_right);
		carImage = (ImageView) findViewById(R.id.loan_calcu_show_car);
		carNameSpinner = (Spinner) findViewById(R.id.loan_calcu_car_name);
		carTypeSpinner = (Spinner) findViewById(R.id.loan_calcu_car_type);
		scheduleSpinner = (Spinner) findViewById(R.id.loan_calcu_chose_schedule);
		scheduleHelp = (ImageView) findViewById(R.id.loan_calcu_schedule_help);
		carPrice = (TextView) findViewById(R.id.loan_calcu_car_price);
		firstPayInput = (EditText) findViewById(R.id.loan_calcu_first_pay_part);
		payBackTimeInput = (EditText) findViewById(R.id.loan_calcu_pay_back_time);
		joinLoanIcon = (ImageView) findViewById(R.id.loan_calcu_join_dai);
		loanHelp = (ImageView) findViewById(R.id.loan_calcu_dai_help);
		startButton = (Button) findViewById(R.id.loan_calcu_start_btn);
		payBackMonth = (TextView) findViewById(R.id.loan_calcu_pay_back_month);
	}
	
	private void loadMotorCycleTypes(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("MotorCycleType", "1");
		requestPost(Constant.baseUrl + "MotorCycleTypeQuery.do", params,
				new MotorCycleTypeCallback(this));
	}
	
	@Override
	protected void onTouchListenner(int touchId) {

	}
	
	
	/**
	 * Each call builds a new AutoConfigCallback, so every name selection refreshes the config
	 * arrays and the type spinner.
	 */
	final void loadAutoConfigs(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("MotorCycleId", selectedMotorCycleId);
		requestPost(Constant.baseUrl + "AutoConfigQuery.do", params,
				new AutoConfigCallback(this));
	}

}
