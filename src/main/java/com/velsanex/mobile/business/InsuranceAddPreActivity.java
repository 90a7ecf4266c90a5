/*
 * Entry screen for uploading insurance documents, laid out like the settlement entry screen. It
 * has a spinner of application numbers from the app object and four links: the upload notice, the
 * file upload screen, the upload history query and an FAQ page. Both the upload link and the
 * history link use the applyNo field. This class never assigns that field, so it must be set
 * elsewhere in the package before those links are used, or null is sent.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.loan.MyLoanPage;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.ui.FAQuestionActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuranceAddPreActivity extends BaseActivity implements
		View.OnClickListener {

	private Spinner spinner;
	private TextView knownText;
	private TextView uploadText;
	private TextView historyText;
	private TextView faqText;
	List<FiveTextBean> items = new ArrayList<FiveTextBean>();
	/**
	 * Package-private so other classes in this package can set it; null until then.
	 */
	String applyNo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_insurance_add_pre);
		this.bindViews();
		initTitleLayout("上传保单");
		this.initSpinner();
	}

	private void bindViews() {
		spinner = (Spinner) this.findViewById(R.id.busi_insurance_add_no_spinner);
		knownText = (TextView) this	.findViewById(R.id.busi_insurance_add_known_text);
		uploadText = (TextView) this.findViewById(R.id.busi_insurance_add_file_upload_text);
		historyText = (TextView)this.findViewById(R.id.busi_insurance_upload_hitstory_text);
		faqText = (TextView)this.findViewById(R.id.busi_faquestion_text);

		knownText.setOnClickListener(this);
		uploadText.setOnClickListener(this);
		historyText.setOnClickListener(this);
		faqText.setOnClickListener(this);
	}

	/**
	 * 设置Spinner属性
	 */

	private void initSpinner() {
		spinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, app.getApplyNos()));
		spinner.setOnItemSelectedListener(new InsuranceAddSpinnerListener(this));
		spinner.setPromptId(R.string.common_prompt);
		// Starts at the position kept on the app object, the same value the settlement entry
		// screen uses.
		spinner.setSelection(app.getSelectedPosition());
	}

	/**
	 * 批借款编号传递给服务端
	 */
	final void submitContractNo(String contractNo) {
		loadingDialog.show();
		Map<String, String> param = new HashMap<String, String>();
		// The server expects the chosen number under the key ApplyNo.
		param.put("ApplyNo", contractNo);

		this.requestPost(Constant.baseUrl + "changeContractNo.do", param,
				new InsuranceAddLoadCallback(this));
	}

	/**
	 * 获取个人借款编号
	 */
	final void queryContractNoList() {
		// Sends no parameters and shows no loading dialog.
		this.requestPost(Constant.baseUrl + "ContractNoList.do", null,
				new InsurancePersonCallback(this));
	}

	/**
	 * 查询用户上传图片信息列表
	 */
	private void queryUploadImgList() {
		loadingDialog.show();
		Map<String, String> param = new HashMap<String, String>();
		param.put("tranType", "1");
		// This request sends the number under contractNo, not ApplyNo as the other requests do.
		param.put("contractNo",applyNo);

		this.requestPost(Constant.baseUrl + "UploadImgListQuery.do", param, new UploadHistoryCallback(this));
	}
	
	@Override
	protected void onTouchListenner(int touchFlag) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.busi_insurance_add_known_text:
			Bundle noticeBundle = new Bundle();
			// Opens the same notice screen as the settlement flow, here with 3 under
			// NOTICE_FROM_KEY.
			noticeBundle.putInt(PayBackForeNoticeActivity.NOTICE_FROM_KEY, 3);
			this.StartActivity(PayBackForeNoticeActivity.class, noticeBundle);
			break;
		case R.id.busi_insurance_add_file_upload_text:
			Bundle uploadBundle = new Bundle();
			// The upload screen reads the number under applyNo; a null value is passed on as it
			// is.
			uploadBundle.putString("applyNo",applyNo);
			this.StartActivity(InsuranceFileUploadActivity.class, uploadBundle);
			break;
		case R.id.busi_insurance_upload_hitstory_text:
			this.queryUploadImgList();
			break;
		case R.id.busi_faquestion_text:
			// The FAQ address is a full URL under Constant.baseUrl, wrapped into a bundle by
			// MyLoanPage.createUrlBundle.
			this.StartActivity(FAQuestionActivity.class, MyLoanPage.createUrlBundle(Constant.baseUrl + "FAQuestionForInsurance.do"));
			break;
		}
	}
}
