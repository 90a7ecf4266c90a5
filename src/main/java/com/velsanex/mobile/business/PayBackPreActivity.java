/*
 * Lets the user pick an application number from the list held on app and open either the
 * prepayment notice or the trial calculation. The spinner reacts to selection through
 * PayBackPreSpinnerListener, which holds this activity. The calculation page receives applyNo,
 * which starts empty and is not assigned in this class. changeContractNo and loadContractNoList
 * post to the server and hand replies to listener objects.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.StringSpinnerAdapter;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提前还款页
 * 
 * 
 */
public class PayBackPreActivity extends BaseActivity implements View.OnClickListener {

	private Spinner noSpinner;

	private TextView knownText, calcuText;

	List<FiveTextBean> beans = new ArrayList<FiveTextBean>();
	/**
	 * Package-visible, so code outside this class can set the number the calculation page will
	 * receive.
	 */
	String applyNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.busi_pay_back_fore_pre);
		initViews();
		initTitleLayout("提前还款");
		initSpinner();

	}

	private void initViews() {
		noSpinner = (Spinner) findViewById(R.id.busi_pay_back_no_spinner);
		knownText = (TextView) findViewById(R.id.busi_pay_back_known_text);
		calcuText = (TextView) findViewById(R.id.busi_pay_back_calcu_text);

		knownText.setOnClickListener(this);
		calcuText.setOnClickListener(this);
	}

	private void initSpinner() {
		StringSpinnerAdapter noSpinnerAdapter = new StringSpinnerAdapter(appContext, app.getApplyNos(), true);

		// The adapter comes from AppUtils over app.getApplyNos(), so the spinner positions follow
		// that list's order.
		noSpinner.setAdapter(AppUtils.createSpinnerAdapter(activity, app.getApplyNos()));
		// 给Spinner添加事件监听
		noSpinner.setOnItemSelectedListener(new PayBackPreSpinnerListener(this));
		noSpinner.setPromptId(R.string.common_prompt);

		// Restores the position stored on app, so the spinner opens on the entry chosen before.
		noSpinner.setSelection(app.getSelectedPosition());

	}

	@Override
	protected void onTouchListenner(int position) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.busi_pay_back_known_text:
			Bundle payBundle = new Bundle();
			// Code 1 makes PayBackForeNoticeActivity show the prepayment notice.
			payBundle.putInt(PayBackForeNoticeActivity.NOTICE_FROM_KEY, 1);
			StartActivity(PayBackForeNoticeActivity.class, payBundle);
			break;

		case R.id.busi_pay_back_calcu_text:
			Bundle bundle = new Bundle();
			bundle.putString("applyNo", applyNo);
			StartActivity(PayBackCalcuActivity.class, bundle);
			break;

		default:
			break;
		}

	}

	/**
	 * Not called within this class; the chosen number goes to the server under the key ApplyNo.
	 */
	final void changeContractNo(String contractNo) {
		loadingDialog.show();
		Map<String, String> data = new HashMap<String, String>();
		data.put("ApplyNo", contractNo);

		requestPost(Constant.baseUrl + "changeContractNo.do", data, new PayBackPreSubmitListener(this));

	}

	final void loadContractNoList() {
		// Sent with no parameters; PayBackPreLoadListener handles the reply.
		requestPost(Constant.baseUrl + "ContractNoList.do", null, new PayBackPreLoadListener(this));

	}

}
