/*
 * Entry screen for a repayment-account change. It shows a spinner of application numbers taken
 * from the app object, plus four links that open the notice page, the upload screen, the upload
 * history query and the FAQ page. contractNo is the value handed to both the upload screen and the
 * history query. Network calls go through requestPost, with listener objects that receive the
 * replies.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 业务办理_还款账户变更
 * 
 * 
 */
public class PayBackerChangePreActivity extends BaseActivity implements OnClickListener {
	private Spinner contractNoSpinner;
	private TextView knownText, fileUploadText, historyText, faqText;

	List<FiveTextBean> contractNos = new ArrayList<FiveTextBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_pay_backer_change_pre);
		initViews();
		initTitleLayout("还款账户变更");
		initData();
	}

	private void initViews() {
		contractNoSpinner = (Spinner) findViewById(R.id.busi_pay_backer_change_no_spinner);
		knownText = (TextView) findViewById(R.id.busi_pay_backer_change_known_text);
		fileUploadText = (TextView) findViewById(R.id.busi_pay_backer_change_file_upload_text);
		historyText = (TextView) findViewById(R.id.busi_insurance_upload_hitstory_text);
		faqText = (TextView) findViewById(R.id.busi_faquestion_text);
		knownText.setOnClickListener(this);
		fileUploadText.setOnClickListener(this);
		historyText.setOnClickListener(this);
		faqText.setOnClickListener(this);
	}

	private void initData() {
		// The spinner lists app.getApplyNos() and restores app.getSelectedPosition(). Its listener
		// is attached before setSelection, so it is already in place when the spinner reports the
		// restored position.
		contractNoSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, app.getApplyNos()));
		contractNoSpinner.setOnItemSelectedListener(new PayBackerChangePreSpinnerListener(this));
		contractNoSpinner.setPromptId(R.string.common_prompt);
		contractNoSpinner.setSelection(app.getSelectedPosition());
	}

	/**
	 * Starts empty; until it is assigned, the upload screen and the history query both receive "".
	 */
	String contractNo = "";

	/**
	 * Shows the loading dialog and posts the chosen number as ApplyNo to changeContractNo.do, with
	 * the reply going to PayBackerChangePreSubmitListener.
	 */
	final void changeContract(String applyNo) {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("ApplyNo", applyNo);
		requestPost(Constant.baseUrl + "changeContractNo.do", params, new PayBackerChangePreSubmitListener(this));
	}

	@Override
	protected void onTouchListenner(int touchTag) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.busi_pay_backer_change_known_text:
				Bundle noticeBundle = new Bundle();
				noticeBundle.putInt(PayBackForeNoticeActivity.NOTICE_FROM_KEY, 4);
				StartActivity(PayBackForeNoticeActivity.class, noticeBundle);
				break;
			case R.id.busi_pay_backer_change_file_upload_text:
				Bundle uploadBundle = new Bundle();
				// The key "applyNo" matches the extra that
				// PayBackerChangeFileUploadActivity.initData reads.
				uploadBundle.putString("applyNo", contractNo);
				StartActivity(PayBackerChangeFileUploadActivity.class, uploadBundle);
				break;
			case R.id.busi_insurance_upload_hitstory_text:
				queryUploadImgList();
				break;
			case R.id.busi_faquestion_text:
				StartActivity(FAQuestionActivity.class, MyLoanPage.createUrlBundle(Constant.baseUrl + "FAQuestionForRepayment.do"));
				break;
			default:
				break;
		}
	}

	/**
	 * Sends no parameters and, unlike the other requests here, does not show the loading dialog
	 * first.
	 */
	final void queryContractNoList() {
		requestPost(Constant.baseUrl + "ContractNoList.do", null, new PayBackerChangePreLoadListener(this));
	}

	private void queryUploadImgList() {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		// The tranType value "2" matches the TranType that the upload screen sends with each
		// image.
		params.put("tranType", "2");
		params.put("contractNo", contractNo);
		requestPost(Constant.baseUrl + "UploadImgListQuery.do", params, new PayerBackUploadListCallback(this));
	}

}
