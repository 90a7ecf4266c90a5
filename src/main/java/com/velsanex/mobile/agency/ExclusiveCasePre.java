/*
 * Runs a car loan pre-application form: it collects personal, income and car details, checks them
 * and posts them to a remote service. Fixed choices such as sex, education or repayment period are
 * built in code as lists whose first entry has code "-1" and label "请选择". Car types, provinces,
 * cities and dealers are fetched over the network: choosing a car type requests provinces, and the
 * city and dealer queries use the current province, city and car area type. Each load method shows
 * loadingDialog, and each set method that installs a list dismisses it. On the apply button,
 * validateInput checks the fields in a fixed order and stops at the first failure; submitApply
 * runs only when every check passes.
 */
package com.velsanex.mobile.agency;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.CarEntity;
import com.velsanex.mobile.entity.Dealers;
import com.velsanex.mobile.entity.Education;
import com.velsanex.mobile.entity.Frame;
import com.velsanex.mobile.entity.HouseHolde;
import com.velsanex.mobile.entity.Male;
import com.velsanex.mobile.entity.Marry;
import com.velsanex.mobile.entity.MonthPayAmount;
import com.velsanex.mobile.entity.MonthPayPeriod;
import com.velsanex.mobile.entity.OtherApplyer;
import com.velsanex.mobile.entity.Work;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.MoneyFormatUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 专属方案
 * 
 */
public class ExclusiveCasePre extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/** 姓名 */
	private EditText nameEdit;
	/** 性别 */
	private Spinner sexSpinner;
	/** 出生日期 */
	private EditText birthEdit;
	/** 户口类型 */
	private Spinner householdTypeSpinner;
	/** 婚姻状况 */
	private Spinner marryTypeSpinner;
	/** 教育程度 */
	private Spinner eduTypeSpinner;
	/** 当前工作在职年限 */
	private Spinner workYearSpinner;
	/** 月净收入 */
	private EditText incomeMonthEdit;
	/** 月固定支出 */
	private EditText payAmountEdit;

	/** 居住房产类型 */
	private Spinner frameTypeSpinner;
	/** 是否有共同申请人 */
	private Spinner isOtherApplyerSpinner;
	/** 共同申请人月净收入 */
	private EditText otherIncomeEdit;

	/** 意向车型 */
	private Spinner carTypeSpinner;
	/** 车型参考价格 */
	private EditText carPriceEdit;
	/** 期望贷款首付 */
	private EditText downPaymentEdit;
	/** 期望分期期限 月 */
	private Spinner payMonthTimeSpinner;
	/** 期望月还款金额 */
	private Spinner payMonthAmountSpinner;
	/** 手机号码 */
	private EditText phoneEdit;

	/** 省 */
	Spinner provinceSpinner;
	/** 市 */
	Spinner citySpinner;
	/** 推荐经销商 */
	private Spinner agencySpinner;

	/** 共同申请人月净收入 布局 */
	private LinearLayout otherApplyerIncomeLayout;
	/** 省 布局 */
	private LinearLayout provinceLayout;
	/** 市 布局 */
	private LinearLayout cityLayout;
	/** 经销商 布局 */
	LinearLayout agencyLayout;
	/** dealer addr layout */
	LinearLayout addrLayout;
	/**
	 * Shows the address of the dealer chosen in agencySpinner. onItemSelected fills it and clears
	 * it when the placeholder row is chosen.
	 */
	private TextView addrView;

	/** 提交申请 */
	private Button applyButton;
	/** date formater */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/** handle message data */
	MessageHandler messageHandler;
	ArrayList<String> cityNames;

	/**
	 * The order matters. The layout must be set before initViews can find the views. setupViews
	 * fills the fixed spinners. loadInitialData gives the car, province and city spinners a
	 * one-row placeholder adapter before loadCarTypes asks for real car types, so the casts on
	 * getSelectedItem in validateInput find an item even before the request returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exclusive_pre);

		initTitleLayout("专属方案");
		initViews();
		setupViews();
		loadInitialData();
		loadCarTypes();
	}

	/**
	 * Composed touch codes from the base activity are not used on this screen, so the override
	 * does nothing.
	 */
	@Override
	protected void onTouchListenner(int composedCode) {
	}

	/**
	 * init views
	 */
	private void initViews() {
		// Every view reference is looked up once here; later methods use these fields and never
		// call findViewById again.
		addrView = (TextView) findViewById(R.id.tv_addr);

		nameEdit = (EditText) findViewById(R.id.et_name);
		birthEdit = (EditText) findViewById(R.id.et_birth);
		incomeMonthEdit = (EditText) findViewById(R.id.et_income_month);
		payAmountEdit = (EditText) findViewById(R.id.et_inout_month);
		carPriceEdit = (EditText) findViewById(R.id.et_car_price);
		otherIncomeEdit = (EditText) findViewById(R.id.et_other_applyer_income_month);
		downPaymentEdit = (EditText) findViewById(R.id.et_loan_amount_first_pay);
		phoneEdit = (EditText) findViewById(R.id.et_phone);

		sexSpinner = (Spinner) findViewById(R.id.sp_male);
		householdTypeSpinner = (Spinner) findViewById(R.id.sp_idcard_type);
		marryTypeSpinner = (Spinner) findViewById(R.id.sp_marry_type);
		eduTypeSpinner = (Spinner) findViewById(R.id.sp_edu_type);
		workYearSpinner = (Spinner) findViewById(R.id.sp_work_year);
		frameTypeSpinner = (Spinner) findViewById(R.id.sp_frame_type);
		isOtherApplyerSpinner = (Spinner) findViewById(R.id.sp_isother_applyer);
		carTypeSpinner = (Spinner) findViewById(R.id.sp_car_type);
		payMonthTimeSpinner = (Spinner) findViewById(R.id.sp_pay_month_time);
		payMonthAmountSpinner = (Spinner) findViewById(R.id.sp_pay_month_amount);
		provinceSpinner = (Spinner) findViewById(R.id.sp_province);
		citySpinner = (Spinner) findViewById(R.id.sp_city);
		agencySpinner = (Spinner) findViewById(R.id.sp_agency);

		otherApplyerIncomeLayout = (LinearLayout) findViewById(R.id.ll_other_applyer_income_month);
		provinceLayout = (LinearLayout) findViewById(R.id.ll_province);
		cityLayout = (LinearLayout) findViewById(R.id.ll_city);
		agencyLayout = (LinearLayout) findViewById(R.id.ll_agency);
		addrLayout = (LinearLayout) findViewById(R.id.ll_addr);

		applyButton = (Button) findViewById(R.id.btn_apply);

		// set filters
		incomeMonthEdit.setFilters(new InputFilter[] { AppUtils.createDecimalFilter(12, 2) });
		// The four amount fields share one decimal filter and, below, one focus listener that
		// reformats them as money. These are the same four fields whose text validateInput and
		// submitApply strip of commas before parsing or sending.
		payAmountEdit.setFilters(new InputFilter[] { AppUtils.createDecimalFilter(12, 2) });
		otherIncomeEdit.setFilters(new InputFilter[] { AppUtils.createDecimalFilter(12, 2) });
		downPaymentEdit.setFilters(new InputFilter[] { AppUtils.createDecimalFilter(12, 2) });

		// add listener
		incomeMonthEdit.setOnFocusChangeListener(new EditFocusListener(incomeMonthEdit));
		payAmountEdit.setOnFocusChangeListener(new EditFocusListener(payAmountEdit));
		otherIncomeEdit.setOnFocusChangeListener(new EditFocusListener(otherIncomeEdit));
		downPaymentEdit.setOnFocusChangeListener(new EditFocusListener(downPaymentEdit));
	}

	/**
	 * setup views
	 */
	private void setupViews() {
		// Bound to the main looper, so handleMessage and the set methods it calls run on the UI
		// thread, where views may be changed.
		messageHandler = new MessageHandler(Looper.getMainLooper());
		// These layouts start hidden, and selections reveal them. The co-applicant income appears
		// when isOtherApplyerSpinner picks code "0". Province and city appear after a real car
		// type is chosen. The address appears after a real dealer is chosen.
		otherApplyerIncomeLayout.setVisibility(View.GONE);
		provinceLayout.setVisibility(View.GONE);
		cityLayout.setVisibility(View.GONE);
		agencyLayout.setVisibility(View.GONE);
		addrLayout.setVisibility(View.GONE);
		applyButton.setOnClickListener(this);
		// Every fixed spinner puts a "-1" placeholder first, so it starts on "请选择", and
		// validateInput rejects it until the user picks a real entry.
		initSexSpinner();
		initBirthPicker();
		initHouseholdSpinner();
		initMarrySpinner();
		initEducationSpinner();
		initWorkYearSpinner();
		initFrameTypeSpinner();
		initOtherApplyerSpinner();
		initPayPeriodSpinner();
		initPayAmountSpinner();
	}

	/**
	 * 期望月还款金额
	 */
	private void initPayAmountSpinner() {
		// Only the descriptions reach the server, because submitApply sends getDescription() as
		// ReferenceMonthPay. The codes serve only to detect the "-1" placeholder.
		ArrayList<MonthPayAmount> payAmountList = new ArrayList<MonthPayAmount>();
		MonthPayAmount defaultAmount = new MonthPayAmount();
		defaultAmount.setCode("-1");
		defaultAmount.setDescription("请选择");

		MonthPayAmount amount1 = new MonthPayAmount();
		amount1.setCode("0");
		amount1.setDescription("1,500-3,000");

		MonthPayAmount amount2 = new MonthPayAmount();
		amount2.setCode("1");
		amount2.setDescription("3,001-5,000");

		MonthPayAmount amount3 = new MonthPayAmount();
		amount3.setCode("2");
		amount3.setDescription("5,001-8,000");

		MonthPayAmount amount4 = new MonthPayAmount();
		amount4.setCode("3");
		amount4.setDescription("8,000以上");

		payAmountList.add(defaultAmount);
		payAmountList.add(amount1);
		payAmountList.add(amount2);
		payAmountList.add(amount3);
		payAmountList.add(amount4);

		payMonthAmountSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, payAmountList));
		payMonthAmountSpinner.setPrompt("请选择");
	}

	/**
	 * 期望分期期限
	 */
	private void initPayPeriodSpinner() {
		// The description text, for example "36", is sent as RefundPeriods, so the labels here are
		// the month counts the server receives.
		ArrayList<MonthPayPeriod> periodList = new ArrayList<MonthPayPeriod>();
		MonthPayPeriod defaultPeriod = new MonthPayPeriod();
		defaultPeriod.setCode("-1");
		defaultPeriod.setDescription("请选择");

		MonthPayPeriod period1 = new MonthPayPeriod();
		period1.setCode("0");
		period1.setDescription("12");

		MonthPayPeriod period2 = new MonthPayPeriod();
		period2.setCode("1");
		period2.setDescription("24");

		MonthPayPeriod period3 = new MonthPayPeriod();
		period3.setCode("2");
		period3.setDescription("36");

		MonthPayPeriod period4 = new MonthPayPeriod();
		period4.setCode("3");
		period4.setDescription("48");

		MonthPayPeriod period5 = new MonthPayPeriod();
		period5.setCode("4");
		period5.setDescription("60");

		periodList.add(defaultPeriod);
		periodList.add(period1);
		periodList.add(period2);
		periodList.add(period3);
		periodList.add(period4);
		periodList.add(period5);

		payMonthTimeSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, periodList));
		payMonthTimeSpinner.setPrompt("请选择");
	}

	/**
	 * 初始化第一次加载的数据
	 */
	private void loadInitialData() {
		// 初始化车型和省市
		ArrayList<CarEntity> carInitList = new ArrayList<CarEntity>();
		// The car placeholder has only a name and no code. For that reason validateInput
		// recognises it by the name "请选择", and onCarTypeSelected recognises it by position 0.
		CarEntity carEntity = new CarEntity();
		carEntity.setMotorCycleName("请选择");
		carInitList.add(carEntity);
		setCarTypes(carInitList);

		// The same one-item list object backs both the province adapter and the city adapter until
		// real data replaces them.
		ArrayList<String> initList = new ArrayList<String>();
		initList.add("请选择");
		setProvinces(initList);
		setCities(initList);
	}

	/**
	 * 是否有共同申请人
	 */
	private void initOtherApplyerSpinner() {
		// Code "0" means a co-applicant exists. It reveals the income row in onItemSelected and
		// makes validateInput require a positive income. Code "1" makes submitApply send an empty
		// JointApplicantIncome.
		ArrayList<OtherApplyer> otherApplyerList = new ArrayList<OtherApplyer>();
		OtherApplyer defaultOtherApplyer = new OtherApplyer();
		defaultOtherApplyer.setCode("-1");
		defaultOtherApplyer.setDescription("请选择");

		OtherApplyer haveOtherApplyer = new OtherApplyer();
		haveOtherApplyer.setCode("0");
		haveOtherApplyer.setDescription("有");

		OtherApplyer noOtherApplyer = new OtherApplyer();
		noOtherApplyer.setCode("1");
		noOtherApplyer.setDescription("无");

		otherApplyerList.add(defaultOtherApplyer);
		otherApplyerList.add(haveOtherApplyer);
		otherApplyerList.add(noOtherApplyer);

		isOtherApplyerSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, otherApplyerList));
		isOtherApplyerSpinner.setPrompt("请选择");
		// The activity itself handles this spinner, so its selections reach the sp_isother_applyer
		// case in onItemSelected.
		isOtherApplyerSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * 居住房产类型
	 */
	private void initFrameTypeSpinner() {
		ArrayList<Frame> frameList = new ArrayList<Frame>();
		Frame defaultFrame = new Frame();
		defaultFrame.setCode("-1");
		defaultFrame.setDescription("请选择");

		Frame frame1 = new Frame();
		frame1.setCode("0");
		frame1.setDescription("自有无贷款");

		Frame frame2 = new Frame();
		frame2.setCode("1");
		frame2.setDescription("贷款");

		Frame frame3 = new Frame();
		frame3.setCode("2");
		frame3.setDescription("家人同住");

		Frame frame4 = new Frame();
		frame4.setCode("3");
		frame4.setDescription("租赁");

		Frame frame5 = new Frame();
		frame5.setCode("4");
		frame5.setDescription("公司集体住宿");

		frameList.add(defaultFrame);
		frameList.add(frame1);
		frameList.add(frame2);
		frameList.add(frame3);
		frameList.add(frame4);
		frameList.add(frame5);

		// As with the other fixed lists, the chosen description text, not the code, is sent as
		// PropertyType.
		frameTypeSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, frameList));
		frameTypeSpinner.setPrompt("请选择");
	}

	/**
	 * 当前工作在职年限
	 */
	private void initWorkYearSpinner() {
		ArrayList<Work> workList = new ArrayList<Work>();
		Work defaultWork = new Work();
		defaultWork.setCode("-1");
		defaultWork.setDescription("请选择");

		Work work1 = new Work();
		work1.setCode("0");
		work1.setDescription("1年以下");

		Work work2 = new Work();
		work2.setCode("1");
		work2.setDescription("1-3年");

		Work work3 = new Work();
		work3.setCode("2");
		work3.setDescription("3-5年");

		Work work4 = new Work();
		work4.setCode("3");
		work4.setDescription("5年以上");

		workList.add(defaultWork);
		workList.add(work1);
		workList.add(work2);
		workList.add(work3);
		workList.add(work4);

		// The description, for example "1-3年", is what submitApply sends as CurrWorkYears.
		workYearSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, workList));
		workYearSpinner.setPrompt("请选择");
	}

	/**
	 * 教育程度
	 */
	private void initEducationSpinner() {
		ArrayList<Education> educationList = new ArrayList<Education>();
		Education defaultEducation = new Education();
		defaultEducation.setCode("-1");
		defaultEducation.setDescription("请选择");

		Education education1 = new Education();
		education1.setCode("0");
		education1.setDescription("本科以上");

		Education education2 = new Education();
		education2.setCode("1");
		education2.setDescription("专科或本科");

		Education education3 = new Education();
		education3.setCode("2");
		education3.setDescription("高中或同级");

		Education education4 = new Education();
		education4.setCode("3");
		education4.setDescription("高中以下");

		educationList.add(defaultEducation);
		educationList.add(education1);
		educationList.add(education2);
		educationList.add(education3);
		educationList.add(education4);

		eduTypeSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, educationList));
		eduTypeSpinner.setPrompt("请选择");
	}

	/**
	 * 婚姻状况
	 */
	private void initMarrySpinner() {
		ArrayList<Marry> marryList = new ArrayList<Marry>();
		Marry defaultMarry = new Marry();
		defaultMarry.setCode("-1");
		defaultMarry.setDescription("请选择");

		Marry marry1 = new Marry();
		marry1.setCode("0");
		marry1.setDescription("单身");

		Marry marry2 = new Marry();
		marry2.setCode("1");
		marry2.setDescription("已婚");

		marryList.add(defaultMarry);
		marryList.add(marry1);
		marryList.add(marry2);

		// Marriage status has only two real choices after the placeholder. Its description is sent
		// as MaritalStatus.
		marryTypeSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, marryList));
		marryTypeSpinner.setPrompt("请选择");
	}

	/**
	 * 性别
	 */
	private void initSexSpinner() {
		ArrayList<Male> maleList = new ArrayList<Male>();
		Male defaultMale = new Male();
		defaultMale.setCode("-1");
		defaultMale.setDescription("请选择");

		Male male1 = new Male();
		male1.setCode("0");
		male1.setDescription("男");

		Male male2 = new Male();
		male2.setCode("1");
		male2.setDescription("女");

		maleList.add(defaultMale);
		maleList.add(male1);
		maleList.add(male2);

		sexSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, maleList));
		sexSpinner.setPrompt("请选择");
	}

	/**
	 * 户口类型
	 */
	private void initHouseholdSpinner() {
		ArrayList<HouseHolde> houseHoldList = new ArrayList<HouseHolde>();
		HouseHolde defaultHouseHolde = new HouseHolde();
		defaultHouseHolde.setCode("-1");
		defaultHouseHolde.setDescription("请选择");

		HouseHolde localHolde = new HouseHolde();
		localHolde.setCode("0");
		localHolde.setDescription("本地");

		HouseHolde noLocalHolde = new HouseHolde();
		noLocalHolde.setCode("1");
		noLocalHolde.setDescription("非本地");

		houseHoldList.add(defaultHouseHolde);
		houseHoldList.add(localHolde);
		houseHoldList.add(noLocalHolde);

		// Local or non-local registration. The description is sent as RegPlaceType.
		householdTypeSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, houseHoldList));
		householdTypeSpinner.setPrompt("请选择");
	}

	/**
	 * 出生日期
	 */
	private void initBirthPicker() {
		// TYPE_NULL keeps the soft keyboard from opening, so a birth date can only be entered
		// through the picker that DateTouchListener opens.
		birthEdit.setInputType(InputType.TYPE_NULL);
		birthEdit.setOnTouchListener(new DateTouchListener());
	}

	/**
	 * 设置车型
	 * 
	 * @param carTypeList
	 *            车型数据
	 */
	public void setCarTypes(ArrayList<CarEntity> carTypeList) {
		// Replaces the car adapter each time it is called and registers the activity again as
		// listener. It dismisses loadingDialog even on the startup call from loadInitialData,
		// which happens before loadCarTypes shows the dialog.
		carTypeSpinner.setAdapter(createCarTypeAdapter(baseActivity, carTypeList));
		carTypeSpinner.setOnItemSelectedListener(this);
		carTypeSpinner.setPrompt("请选择车型");
		loadingDialog.dismiss();
	}

	/**
	 * set Dealers data
	 * 
	 */
	public void setDealers(ArrayList<Dealers> dealers) {
		// The dealer list arrives with its own rows. onItemSelected treats a row whose
		// getNetShow() is "请选择" as the placeholder that hides the address.
		agencySpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, dealers));
		agencySpinner.setPrompt("请选择经销商");
		agencySpinner.setOnItemSelectedListener(this);
		loadingDialog.dismiss();
	}

	/**
	 * set provinces
	 * 
	 * @param provinceList
	 */
	public void setProvinces(ArrayList<String> provinceList) {
		// A new ExclusiveCaseProvinceListener is created on every call. Its handling of province
		// picks sits in that class, not in onItemSelected.
		provinceSpinner.setAdapter(createStringAdapter(baseActivity, provinceList));
		provinceSpinner.setOnItemSelectedListener(new ExclusiveCaseProvinceListener(this));
		provinceSpinner.setPrompt("请选择省");
		loadingDialog.dismiss();
	}

	/**
	 * set cities data
	 * 
	 * @param cityList
	 *            cities
	 */
	public void setCities(ArrayList<String> cityList) {
		citySpinner.setAdapter(createStringAdapter(baseActivity, cityList));
		citySpinner.setPrompt("请选择市");
		// City picks go to ExclusiveCaseCityListener, which replaces any listener set earlier on
		// this spinner.
		citySpinner.setOnItemSelectedListener(new ExclusiveCaseCityListener(this));
		loadingDialog.dismiss();
	}

	/**
	 * create cartype adapter
	 * 
	 * @param context
	 *            content
	 * @param list
	 *            list
	 * @return 车型列表
	 */
	public ArrayAdapter<CarEntity> createCarTypeAdapter(Context context, ArrayList<CarEntity> list) {
		// ArrayAdapter labels each row with the element's toString(), so the text shown for each
		// car comes from CarEntity.
		ArrayAdapter<CarEntity> adapter = new ArrayAdapter<CarEntity>(context, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/**
	 * create string adapter
	 */
	public ArrayAdapter<String> createStringAdapter(Context context, ArrayList<String> list) {
		// Same as createCarTypeAdapter but for plain strings, which are shown as they are.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	// 提交申请
	@Override
	public void onClick(View v) {
		// Only the apply button is registered with this listener.
		switch (v.getId()) {
		case R.id.btn_apply:
			if (validateInput()) {
				submitApply();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 验证输入数据是否有效
	 */
	private boolean validateInput() {
		// The checks form one else-if chain, so only the first failing field shows a message. The
		// order also protects later checks: for example, the check that expenses do not exceed
		// income runs only after both amounts are known to be non-empty numbers.
		boolean flag = true;
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			AppUtils.showMessage(baseActivity, "姓名不能为空");
			flag = false;
		} else if (!AppUtils.matchesRegex(nameEdit.getText().toString(), "^((?!(先生|女士|小姐))[^\\d])+$")) {
			// Reached when the name fails the pattern. Each character must be a non-digit, and no
			// position may begin with 先生, 女士 or 小姐. So "张三" passes, while "王先生" and "李3" fail.
			AppUtils.showMessage(baseActivity, "姓名不能为空，不能含女士/先生/小姐/叠字/数字");
			flag = false;
		} else if ("-1".equals(((Male) sexSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择性别");
			flag = false;
		} else if (TextUtils.isEmpty(birthEdit.getText().toString())) {
			AppUtils.showMessage(baseActivity, "请选择出生日期");
			flag = false;
		} else if ("-1".equals(((HouseHolde) householdTypeSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择户口类型");
			flag = false;
		} else if ("-1".equals(((Marry) marryTypeSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择婚姻状况");
			flag = false;
		} else if ("-1".equals(((Education) eduTypeSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择教育程度");
			flag = false;
		} else if ("-1".equals(((Work) workYearSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择当前工作在职年限");
			flag = false;
		} else if (TextUtils.isEmpty(incomeMonthEdit.getText().toString())
				|| new BigDecimal(incomeMonthEdit.getText().toString().replaceAll(",", "")).compareTo(new BigDecimal("0")) <= 0) {
			// Commas are removed before BigDecimal parses the text, because the focus listener may
			// have inserted them. Income must be strictly greater than zero, so "0" fails here.
			AppUtils.showMessage(baseActivity, "月净收入不能为空，且为正整数");
			flag = false;
		} else if (TextUtils.isEmpty(payAmountEdit.getText().toString())
				|| new BigDecimal(payAmountEdit.getText().toString().replaceAll(",", "")).compareTo(new BigDecimal("0")) < 0) {
			// Expenses only need compareTo >= 0, so zero expenses pass this check while a negative
			// amount fails.
			AppUtils.showMessage(baseActivity, "月固定支出不能为空，且为正整数");
			flag = false;

		} else if (new BigDecimal(payAmountEdit.getText().toString().replaceAll(",", "")).compareTo(new BigDecimal(
				incomeMonthEdit.getText().toString().replaceAll(",", ""))) == 1) {
			// compareTo returns 1 only when expenses exceed income. Expenses of 5,000 against
			// income of 4,000 fail; equal amounts pass.
			AppUtils.showMessage(baseActivity, "月固定支出不能大于月净收入");
			flag = false;

		} else if ("-1".equals(((Frame) frameTypeSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择居住房产类型");
			flag = false;
		} else if ("-1".equals(((OtherApplyer) isOtherApplyerSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择是否有共同申请人");
			flag = false;
		} else if ("0".equals(((OtherApplyer) isOtherApplyerSpinner.getSelectedItem()).getCode())
				&& TextUtils.isEmpty(otherIncomeEdit.getText().toString())) {
			// Only when the co-applicant code is "0". With code "1" the hidden income field is
			// ignored.
			AppUtils.showMessage(baseActivity, "请输入共同申请人月净收入");
			flag = false;
		} else if ("0".equals(((OtherApplyer) isOtherApplyerSpinner.getSelectedItem()).getCode())
				&& new BigDecimal(otherIncomeEdit.getText().toString().replaceAll(",", "")).compareTo(new BigDecimal("0")) <= 0) {
			// The text is known not to be empty here, because the previous branch caught that
			// case, so parsing sees a number. The co-applicant income must be above zero.
			AppUtils.showMessage(baseActivity, "共同申请人月净收入不能为空，且为正整数");
			flag = false;
		} else if ("请选择".equals(((CarEntity) carTypeSpinner.getSelectedItem()).getMotorCycleName())) {
			// The startup placeholder CarEntity is named "请选择", so this catches the case where no
			// real car type has been chosen.
			AppUtils.showMessage(baseActivity, "请选择意向车型");
			flag = false;
		} else if (TextUtils.isEmpty(downPaymentEdit.getText().toString())
				|| new BigDecimal(downPaymentEdit.getText().toString().replaceAll(",", "")).compareTo(new BigDecimal("0")) < 1) {
			// compareTo < 1 rejects both zero and negative down payments.
			AppUtils.showMessage(baseActivity, "期望贷款首付金额不能为空，且为正整数");
			flag = false;
		} else if (new BigDecimal(downPaymentEdit.getText().toString().replaceAll(",", "")).compareTo(new BigDecimal(
				((CarEntity) carTypeSpinner.getSelectedItem()).getLowConfigPrice())) == 1) {
			// The car's low-config price is the ceiling. A price of 100000 with a down payment of
			// 120000 fails here.
			AppUtils.showMessage(baseActivity, "期望贷款首付金额不能大于车型参考价格");
			flag = false;
		} else if (new BigDecimal(downPaymentEdit.getText().toString().replaceAll(",", "")).compareTo(new BigDecimal(
				((CarEntity) carTypeSpinner.getSelectedItem()).getLowConfigPrice()).multiply(new BigDecimal("0.2"))) == -1) {
			// The minimum is price multiplied by 0.2. For a price of 100000 the floor is 20000, so
			// 15000 returns -1 and fails, while 20000 returns 0 and passes.
			AppUtils.showMessage(baseActivity, "首付不小于20%");
			flag = false;
		} else if ("-1".equals(((MonthPayPeriod) payMonthTimeSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择期望还款周期");
			flag = false;
		} else if ("-1".equals(((MonthPayAmount) payMonthAmountSpinner.getSelectedItem()).getCode())) {
			AppUtils.showMessage(baseActivity, "请选择期望月还款额");
			flag = false;
		} else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			AppUtils.showMessage(baseActivity, "请输入手机号码");
			flag = false;
		} else if (!AppUtils.matchesRegex(phoneEdit.getText().toString(), "^1[3-8]\\d{9}$")) {
			// The number must have exactly 11 digits, starting with 1 and then a digit from 3 to
			// 8. "13812345678" passes, while "12812345678" and a 10-digit number fail.
			AppUtils.showMessage(baseActivity, "请输入正确格式的手机号码");
			flag = false;
		} else if ("请选择".equals(provinceSpinner.getSelectedItem())) {
			AppUtils.showMessage(baseActivity, "请选择省份");
			flag = false;
		} else if ("请选择".equals(citySpinner.getSelectedItem())) {
			AppUtils.showMessage(baseActivity, "请选择城市");
			flag = false;
		} else if (!"其它".equals(citySpinner.getSelectedItem())
				&& "请选择".equals(((Dealers) agencySpinner.getSelectedItem()).getNetShow())) {
			// A dealer is required unless the city is "其它". In that case submitApply sends "其它" as
			// VendorCode instead of reading the dealer spinner.
			AppUtils.showMessage(baseActivity, "请选择经销商");
			flag = false;
		}
		return flag;
	}

	/**
	 * 下拉框选择
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Called for spinners that have this activity as listener. It reads the adapter row at
		// position, which is the row just chosen.
		switch (parent.getId()) {
		case R.id.sp_isother_applyer:
			// 有共同申请人,输入收入
			if ("0".equals(((OtherApplyer) isOtherApplyerSpinner.getAdapter().getItem(position)).getCode())) {
				// Code "0" means a co-applicant exists. Any other choice, including the
				// placeholder, hides the income row again.
				otherApplyerIncomeLayout.setVisibility(View.VISIBLE);
			} else {
				otherApplyerIncomeLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.sp_car_type:
			// Each car type change restarts the province and city chain from the new car's area
			// type.
			onCarTypeSelected(position);
			break;
		case R.id.sp_city:
			// Any city row, including the placeholder, starts a dealer query for the current
			// province, city and car.
			loadDealers();
			break;
		case R.id.sp_agency:
			if (!"请选择".equals(((Dealers) agencySpinner.getAdapter().getItem(position)).getNetShow())) {
				// A real dealer shows its address. The placeholder row hides the layout and clears
				// the text, so no old address stays on screen.
				addrLayout.setVisibility(View.VISIBLE);
				addrView.setText(((Dealers) agencySpinner.getAdapter().getItem(position)).getAddRess());
			} else {
				addrLayout.setVisibility(View.GONE);
				addrView.setText(null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 当车型 选择时
	 * 
	 * @param position
	 */
	private void onCarTypeSelected(int position) {
		// Position 0 is the placeholder car. Any other row asks for provinces by the car's area
		// type, shows its low-config price formatted as money with "元" added, and reveals the
		// province and city rows.
		if (position != 0) {
			loadProvinces(((CarEntity) carTypeSpinner.getAdapter().getItem(position)).getMotorCycleAreaType());
			carPriceEdit.setText(MoneyFormatUtil.formatMoney(((CarEntity) carTypeSpinner.getAdapter().getItem(position)).getLowConfigPrice())
					+ "元");
			provinceLayout.setVisibility(View.VISIBLE);
			cityLayout.setVisibility(View.VISIBLE);
		} else {
			// Going back to the placeholder car resets both province and city to a single "请选择"
			// row. The province and city layouts stay visible if they were shown before.
			ArrayList<String> initList = new ArrayList<String>();
			initList.add("请选择");
			setProvinces(initList);
			setCities(initList);
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * 时间选择监听器
	 */
	class DateTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The picker opens only on ACTION_DOWN. Returning true consumes the down event so the
			// field does not handle it; every other action returns false.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v == birthEdit) {
					Calendar birthDate = parseDateFrom(birthEdit);
					DatePickerDialog dialog = createDatePicker(baseActivity, birthDate, birthEdit);
					dialog.show();
				}
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 从日期文本获取日期
	 * 
	 * @param dateEdit
	 *            日期文本
	 * @return 日期
	 */
	private Calendar parseDateFrom(EditText dateEdit) {
		// If the field is empty or cannot be parsed as yyyy-MM-dd, the exception is caught and c
		// keeps the current date, so the picker opens on today.
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(dateFormat.parse(dateEdit.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * 创建日期选择器
	 * 
	 * @param context
	 *            上下文
	 * @param c
	 *            初始日期
	 * @param textView
	 *            日期文本
	 * @return 日期选择器
	 */
	private DatePickerDialog createDatePicker(Context context, Calendar c, EditText textView) {
		// The year, month and day are read from c and passed as they are. Calendar.MONTH is
		// zero-based, as DatePickerDialog expects, and the chosen date is written back to textView
		// by ExclusiveCaseDateListener.
		return new DatePickerDialog(context, new ExclusiveCaseDateListener(this, textView), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 格式化日期为 (yyyy-MM-dd)
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月
	 * @param day
	 *            日
	 * @return 格式化后的日期字符串
	 */
	String formatDate(int year, int month, int day) {
		// Pads month and day below 10 with a leading zero. formatDate(1990, 3, 7) gives
		// "1990-03-07", and formatDate(1990, 11, 25) gives "1990-11-25".
		return new StringBuffer().append(year).append("-").append(month < 10 ? "0" + month : month).append("-").append(day < 10 ? "0" + day : day)
				.toString();
	}

	/**
	 * 加载经销商
	 */
	final void loadDealers() {
		// Queries dealers for the selected city, province and car area type. Only the first page
		// of at most 100 dealers is asked for.
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		// City, province and car are read from each adapter at the spinner's selected position, so
		// the query uses whatever rows are currently chosen.
		params.put("City", (String) citySpinner.getAdapter().getItem(citySpinner.getSelectedItemPosition()));
		params.put("Province", (String) provinceSpinner.getAdapter().getItem(provinceSpinner.getSelectedItemPosition()));
		params.put("VendorType", ((CarEntity) carTypeSpinner.getAdapter().getItem(carTypeSpinner.getSelectedItemPosition())).getMotorCycleAreaType());
		params.put("page", "1");
		params.put("limit", "100");
		requestPost(Constant.baseUrl + "DealersListQuery.do", params, new ExclusiveCaseDealersCallback(this));

	}

	/**
	 * 加载车型
	 */
	private void loadCarTypes() {
		// Startup request for car types, with MotorCycleType fixed at "1", the same value
		// submitApply sends. The response goes to ExclusiveCaseCarTypeCallback.
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("MotorCycleType", "1");
		requestPost(Constant.baseUrl + "MotorCycleTypeQuery.do", params, new ExclusiveCaseCarTypeCallback(this));
	}

	/**
	 * 加载城市
	 * 
	 * @param provinceName
	 *            省份名称
	 */
	protected void loadCitiesByProvince(String provinceName) {
		// The query combines the province passed in with the currently selected car's area type.
		// If the car spinner still shows the placeholder, that type comes from the placeholder
		// CarEntity, which has only a name set.
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("Province", provinceName);
		params.put("VendorType", ((CarEntity) carTypeSpinner.getAdapter().getItem(carTypeSpinner.getSelectedItemPosition())).getMotorCycleAreaType());
		requestPost(Constant.baseUrl + "CityListQuery.do", params, new ExclusiveCaseCityCallback(this));
	}

	/**
	 * 请求省
	 * 
	 * @param vendorType
	 *            车型区域类型
	 */
	private void loadProvinces(String vendorType) {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		// vendorType is the chosen car's getMotorCycleAreaType(), passed in by onCarTypeSelected.
		params.put("VendorType", vendorType);
		requestPost(Constant.baseUrl + "ProvienceListQuery.do", params, new ExclusiveCaseProvinceCallback(this));
	}

	/**
	 * 提交方案申请
	 */
	private void submitApply() {
		// Runs only after validateInput passes. Fixed spinners are sent by their description text,
		// not their code. Amount fields have their commas removed. Car ID and reference price come
		// from the selected CarEntity.
		loadingDialog.show();
		String url = Constant.baseUrl + "ApplyExclusiveProject.do";
		Map<String, String> params = new HashMap<String, String>();
		// 汽车类型
		params.put("MotorCycleType", "1");
		// 姓名
		params.put("CustomerName", nameEdit.getText().toString());
		// 性别
		params.put("Sex", ((Male) sexSpinner.getSelectedItem()).getDescription());
		// 出生年月	YYYY-MM-DD
		params.put("Birthday", birthEdit.getText().toString());
		// 户口
		params.put("RegPlaceType", ((HouseHolde) householdTypeSpinner.getSelectedItem()).getDescription());
		// 婚姻状况
		params.put("MaritalStatus", ((Marry) marryTypeSpinner.getSelectedItem()).getDescription());
		// 教育程度
		params.put("EducationalStatus", ((Education) eduTypeSpinner.getSelectedItem()).getDescription());
		// 工作年限
		params.put("CurrWorkYears", ((Work) workYearSpinner.getSelectedItem()).getDescription());
		// 月净收入
		params.put("Income", incomeMonthEdit.getText().toString().replaceAll(",", ""));
		// 月固定支出
		params.put("PayAmount", payAmountEdit.getText().toString().replaceAll(",", ""));
		// 居住房产类型
		params.put("PropertyType", ((Frame) frameTypeSpinner.getSelectedItem()).getDescription());
		// 是否有共同申请人
		params.put("JointApplicant", ((OtherApplyer) isOtherApplyerSpinner.getSelectedItem()).getDescription());
		// 共同申请人月净收入
		params.put("JointApplicantIncome", "1".equals(((OtherApplyer) isOtherApplyerSpinner.getSelectedItem()).getCode()) ? "" : otherIncomeEdit
				.getText().toString().replaceAll(",", ""));
		// 意向车型ID
		params.put("MotorCycleId", ((CarEntity) carTypeSpinner.getSelectedItem()).getMotorCycleId());
		// 车型参考价格
		params.put("ReferencePrice", ((CarEntity) carTypeSpinner.getSelectedItem()).getLowConfigPrice());
		// 期望贷款首付金额
		params.put("ReferenceDownPayAmount", downPaymentEdit.getText().toString().replaceAll(",", ""));
		// 期望分期期限（月）
		params.put("RefundPeriods", ((MonthPayPeriod) payMonthTimeSpinner.getSelectedItem()).getDescription());
		// 期望月还款金额
		params.put("ReferenceMonthPay", ((MonthPayAmount) payMonthAmountSpinner.getSelectedItem()).getDescription());
		// 手机号码
		params.put("PhoneNo", phoneEdit.getText().toString());
		// 省
		params.put("Province", (String) provinceSpinner.getSelectedItem());
		// 城市
		params.put("City", (String) citySpinner.getSelectedItem());
		// 经销商代码
		params.put("VendorCode", "其它".equals(citySpinner.getSelectedItem()) ? "其它" : ((Dealers) agencySpinner.getSelectedItem()).getVendorID());
		// The reply is handled by ExclusiveCaseItemsCallback. This method does not dismiss
		// loadingDialog.
		requestPost(url, params, new ExclusiveCaseItemsCallback(this));
	}

	/**
	 * message handler
	 */
	class MessageHandler extends Handler {

		private MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// The case labels select which set method gets the list, and each case reads its own
			// bundle key: "carTypeList", "provinceList", "cityList" or "DealersList". Each set
			// method installs the list and dismisses loadingDialog.
			Bundle data = msg.getData();
			switch (msg.what) {
			// 车型数据
			case 39321:
				setCarTypes((ArrayList<CarEntity>) data.getSerializable("carTypeList"));
				break;
			// 省份数据
			case 39320:
				setProvinces((ArrayList<String>) data.getSerializable("provinceList"));
				break;
			// 城市数据
			case 39319:
				setCities((ArrayList<String>) data.getSerializable("cityList"));
				break;
			// 经销商数据
			case 39318:
				setDealers((ArrayList<Dealers>) data.getSerializable("DealersList"));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 失去焦点时格式化金额
	 * 
	 */
	class EditFocusListener implements View.OnFocusChangeListener {
		/**
		 * The field this listener reformats. One instance is created for each amount field in
		 * initViews.
		 */
		private EditText editText;

		public EditFocusListener(EditText editText) {
			super();
			this.editText = editText;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Reformats only when focus is lost and the text is not empty. Commas are removed
			// first, so text that already has separators from an earlier pass is handed to
			// formatMoney as plain digits.
			if (!hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
				editText.setText(MoneyFormatUtil.formatMoney(editText.getText().toString().replaceAll(",", "")));
			}
		}

	}
}
