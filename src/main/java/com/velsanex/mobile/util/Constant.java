/*
 * Application subclass that doubles as the app's constant table. Static fields hold endpoint names
 * that callers append to baseUrl, along with request codes, timeouts, validation patterns and
 * channel ids. Instance fields hold state shared between screens during one process: login status,
 * session, notice items, the contract list and its parallel number arrays, and the selected
 * position. onCreate sets up logging, the statistics channel and the map SDK and opens the
 * preference file. The pref helpers depend on that last step.
 */
package com.velsanex.mobile.util;

import android.app.Application;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.entity.MixedTextBean;

import java.util.ArrayList;
import java.util.List;

public class Constant extends Application {

	// 获取图片地址
	public final static String genTokenImagePath = "GenTokenImg.do";
	// 获取图片生成验证码
	public final static String tokenVerificationCodePath = "TokenVerificationCode.do";
	public final static String versionCheckPath = "VersionCheckQuery.do";

	public final static int requestCodeFirst = 100;
	/**
	 * LoginResponseHandler sets this as the activity result after a successful login.
	 */
	public final static int resultCodeLogin = 101;

	public final static String uploadImagePath = "UploadImage.do";
	public final static String uploadImageInsurancePath = "UploadImageInsurance.do";
	public final static String uploadImageRepaymentAccountNotesPath = "UploadImageRepaymentAccountNotes.do";
	public final static String repaymentAccountNotesPath = "RepaymentAccountNotesQuery.do"; // 还款信息查询列表
	public final static String repaymentAccountNotesInfoPath = "RepaymentAccountNotesQueryInfo.do"; // 逾期/违约还款信息详情查询
	public final static String insuranceQueryPath = "InsuranceQuery.do"; // 保险投保信息查询列表
	public final static String contractNotesPath = "ContractNotesQuery.do"; // 合同信息查询列表
	public final static String prepaymentNotesPath = "PrepaymentNotesQuery.do"; // 提前还款信息查询列表

	public final static String userNoticeDeletePath = "UserNoticeDelRes.do"; // 用户消息删除
	public final static String userNoticeInfoPath = "UserNoticeQryInfo.do"; // 用户消息查看
	public final static String userNoticeModifyPath = "UserNoticeModiTrs.do"; // 用户消息更新
	public final static String userNoteAddPath = "UserNoteAddTrs.do"; // 用户消息添加
	public final static String userNoteListPath = "UserNoteListQuery.do"; // 用户消息查询

	public final static String uploadImageListPath = "UploadImgListQuery.do";// /上传影像资料-列表查询
	// 互动信息
	public final static String applyDataModifyPath = "ApplyDataModRes.do"; // 更新无照片排除申请信息

	public final static String advertImagePreDownloadPath = "AdvertImagePreDownDisk.do"; // 预先下载广告图片
	public final static String advertListPath = "AppdvertListQuery.do"; // 显示广告列表
	public final static String dealersDetailPath = "DealersListQueryDetail.do"; // 经销商信息
	public final static String dealersListPath = "DealersListQuery.do"; // 经销商列表
	public final static String cityListPath = "CityListQuery.do"; // 城市列表
	public final static String provinceListPath = "ProvienceListQuery.do"; // 省市列表
	public final static String advertImageDetailPath = "AdvertImageDetail.do"; // 广告图片信息查询
	/**
	 * AgreementDialogCallback posts to this endpoint with Status "1" to accept or "2" to decline.
	 */
	public final static String bindingAgreementPath = "BindingAgreement.do"; // 协议确认
	public final static String insuranceInfoPath = "InsuranceQueryInfo.do"; // 保险投保信息详情查询
	public final static String contractSettlePath = "ContractSettle.do"; // 结清合同信息查询
	public final static String prepaymentInfoPath = "PrepaymentInfo.do"; // 提前代偿/提前与还款信息详情查询
	public final static String repaymentInfoPath = "repaymentInformation.do"; // 逾期/违约还款信息详情查询
	public final static String repaymentPlanPath = "RepaymentPlanQuery.do"; // 还款计划信息查询
	public final static String repaymentDetailPath = "RepaymentDetailQuery.do"; // 已还款详情
	public final static String maturityNotRepaymentPath = "MaturityNotRepaymentQuery.do";

	public final static String loanAccountInfoPath = "LoanAccountInformationQuery.do"; // 贷款账户信息查询
	public final static String warmPromptPath = "WarmPromptQuery.do"; // 温馨提示信息查询
	public final static String changeContractNoPath = "changeContractNo.do"; // 切换合同
	public final static String contractNoListPath = "ContractNoList.do"; // 获取有效合同列表
	public final static String appDownloadPagePath = "AppDownloadPage.do"; // 获取App下载页信息
	public final static String prepaymentTrialPath = "PrepaymentTrial.do"; // 提前与还款试算
	public final static String contractMailStatePath = "ContractMailState.do"; // 合同寄出与回执状态查询
	public final static String autoConfigPath = "AutoConfigQuery.do"; // 汽车车架号类型查询
	public final static String applyDataDelPath = "ApplyDataDelRes.do"; // 快速上传删除申请
	public final static String applyDataAddPath = "ApplyDataAddRes.do"; // 快速上传添加申请
	public final static String applyDataDetailPath = "ApplyDataDetail.do"; // 互动信息详情查询
	public final static String applyDataListPath = "ApplyDataListQuery.do"; // 互动信息列表查询
	public final static String motorCycleTypePath = "MotorCycleTypeQuery.do"; // 摩托车车型代码查询
	public final static String loanBaseInfoPath = "LoanBaseInformationQuery.do"; // 贷款基础信息查询
	public final static String hasRepaymentPath = "HastheRepaymentQuery.do"; // 当期是否逾期查询
	public final static String balanceQueryPath = "BalanceQuery.do"; // 信用卡信息-查询
	public final static String applyExclusiveProjectPath = "ApplyExclusiveProject.do"; // 专贷业务自助申请提交

	public final static String faqLoanInfoPath = "FAQuestionForLoanInfo.do"; // 常见问题分类-贷款信息
	public final static String faqRepaymentPath = "FAQuestionForRepayment.do"; // 常见问题分类-提前偿还
	public final static String faqInsurancePath = "FAQuestionForInsurance.do"; // 常见问题分类-车辆保险
	public final static String faqDetailPath = "FAQuestionDetail.do"; // 常见问题详情查询

	// Baidu statistics channel.
	public static int channelId = 4;
	/**
	 * Kept as a string, so it is compared to text values rather than numbers.
	 */
	public final static String enabledFlag = "1";
	/**
	 * onCreate switches logging with statLogEnabled, not with this field. The setDebugMode
	 * parameter of the same name shadows it.
	 */
	public static boolean debugMode = true;
	/**
	 * Fed to setDebugMode at startup, so the socialize log, Logger and Baidu statistics debug
	 * output start on or off together.
	 */
	public static boolean statLogEnabled = false;

	// Application preference file name.
	public final static String prefsFileName = "app_config";

	// Request timeout settings.
	public final static long timeoutMillis = 35000L;
	/**
	 * Given in seconds, unlike timeoutMillis, which is in milliseconds.
	 */
	public final static int countdownSeconds = 60;
	/**
	 * Not final, so it can be reassigned at runtime. Every path above is relative and is appended
	 * to it, for example baseUrl + bindingAgreementPath.
	 */
	public static String baseUrl = "https://www.app-host.example/appweb/";

	// Default location coordinates.
	public static double longitudeDefault = 121.371154;
	public static double latitudeDefault = 28.580058;
	public final static String adapterImagePath = "AdapterImage.do";

	// Common messages.
	public final static String loadingText = "加载中...";
	public final static String loadFailedText = "数据加载失败，请检查网络！";

	// Common status codes.
	public final static int statusCodeFirst = 0x9000;
	public final static int statusCodeSecond = 0x9001;
	public final static int statusCodeThird = 0x9002;

	// Validation patterns.
	public final static String phonePattern = "^1[3-8]\\d{9}$";
	/**
	 * Matches one or more non-digit characters, each preceded by a lookahead that rejects 先生, 女士
	 * or 小姐 starting at that point. For example, "张三" matches, while "张先生" fails at its second
	 * character and "张3" fails on the digit.
	 */
	public final static String namePattern = "^((?!(先生|女士|小姐))[^\\d])+$";

	/**
	 * Held only in memory. Unlike values written through the pref helpers, session, loggedIn, the
	 * lists and selectedPosition are lost when the process ends.
	 */
	private String session = "";
	/**
	 * Set to true by LoginResponseHandler after a successful login.
	 */
	private boolean loggedIn = false;

	private List<MixedTextBean> noticeItems = new ArrayList<MixedTextBean>();

	/**
	 * Index into applyItems, applyNos and contractNos. ContractListHandler resets it to 0 each
	 * time it stores a list, even an empty one.
	 */
	private int selectedPosition = 0;
	public static int bannerWidth = 0;
	public static int bannerHeight = 0;

	public static int maxImageCount = 6;
	public static int maxLetterImageCount = 6;
	public static int maxMessageImageCount = 6;

	/**
	 * Login and SMS endpoints, relative to baseUrl like the others.
	 */
	public final static String loginPath = "login.do";
	public final static String smsCodePath = "SMSCodeGen.do";
	public final static String smsPeriodPath = "SMSPeriodGen.do";
	public final static String smsCodeVerifyPath = "SMSCodeVercode.do";

	public static int shareTypeApp = 0;
	public static int shareTypeOffer = 0x0001;
	public static int channelOfficialSite = 0;
	public static int channelWandoujia = 0x0001;
	public static int channel91 = 0x0002;
	public static int channel360 = 0x0003;

	/**
	 * Null until onCreate runs, and every pref helper uses it without a check.
	 */
	public SharedPreferences prefs;
	/**
	 * ContractListHandler replaces this with the login activity's own list instance.
	 */
	private List<FiveTextBean> applyItems = new ArrayList<FiveTextBean>();
	/**
	 * Null until a contract list has been stored. Index i lines up with contractNos[i].
	 */
	private String[] applyNos;
	private String[] contractNos;

	@Override
	public void onCreate() {
		super.onCreate();
		// Passes statLogEnabled, which starts false, so logging is off after startup unless that
		// field is changed first.
		setDebugMode(statLogEnabled);
		initChannel(channelId);
		// The Baidu map SDK must be initialised with the application context before its map
		// components are used, so this runs at application start.
		SDKInitializer.initialize(getApplicationContext());
		// MODE_PRIVATE makes the file accessible only to this app.
		prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
	}

	/**
	 * Registers the name that AppUtils.getChannelName returns for the id with Baidu statistics.
	 */
	private void initChannel(int channelId) {
		StatService.setAppChannel(this, AppUtils.getChannelName(channelId),
				true);
	}

	/**
	 * One flag drives three loggers together. Calling this again later switches them all at
	 * runtime.
	 */
	public void setDebugMode(boolean debugMode) {
		com.umeng.socialize.utils.Log.LOG = debugMode;
		Logger.enabled = debugMode;
		StatService.setDebugOn(debugMode);
	}

	public String[] getContractNos() {
		return contractNos;
	}

	public void setContractNos(String[] contractNos) {
		this.contractNos = contractNos;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Missing keys read as false here, as "" in getStringPref and as -1 in getIntPref, so callers
	 * cannot tell a stored default from an absent key.
	 */
	public boolean getBooleanPref(String key) {
		return prefs.getBoolean(key, false);
	}

	public void setBooleanPref(String key, boolean value) {
			// commit() writes synchronously on the calling thread and returns a success flag,
			// which is ignored here.
			prefs.edit().putBoolean(key, value).commit();
	}

	public String getStringPref(String key) {
		return prefs.getString(key, "");
	}

	public void setStringPref(String key, String value) {
		prefs.edit().putString(key, value).commit();
		}

	public int getIntPref(String key) {
		return prefs.getInt(key, -1);
	}

	public void setIntPref(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	/**
	 * Returns a new editor. Its changes persist only after the caller calls commit or apply.
	 */
	public SharedPreferences.Editor getEditor() {
		return prefs.edit();
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public boolean getLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public List<MixedTextBean> getNoticeItems() {
		return noticeItems;
	}

	public void setNoticeItems(List<MixedTextBean> noticeItems) {
		this.noticeItems = noticeItems;
	}

	public List<FiveTextBean> getApplyItems() {
		return applyItems;
	}

	/**
	 * Stores the reference as given, so the caller's list and this field are the same object.
	 */
	public void setApplyItems(List<FiveTextBean> applyItems) {
		this.applyItems = applyItems;
	}

	public String[] getApplyNos() {
		return applyNos;
	}

	public void setApplyNos(String[] applyNos) {
		this.applyNos = applyNos;
	}
}
