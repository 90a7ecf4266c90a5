/*
 * Entry screen for contract settlement. It has a spinner of the user's application numbers, taken
 * from the app object, and two links: one to the settlement notice and one to the mail status of
 * the settlement documents. Item selection goes to ContractSettlePreSpinnerListener. Each server
 * request posts to a path under Constant.baseUrl and passes this activity to its callback object.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractSettlePreActivity extends BaseActivity implements
		View.OnClickListener {

	private Spinner spinner;
	private TextView knownText;
	private TextView fileText;
	List<FiveTextBean> items = new ArrayList<FiveTextBean>();
	/**
	 * Sent as ApplyNo by queryMailState. Nothing in this class assigns it, so it stays null unless
	 * another class in the package sets it.
	 */
	String applyNo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_contract_settle_pre);
		this.bindViews();
		initTitleLayout("结清办理");
		this.initSpinner();
	}

	private void bindViews() {
		spinner = (Spinner) this
				.findViewById(R.id.busi_contract_settle_no_spinner);
		knownText = (TextView) this
				.findViewById(R.id.busi_contract_settle_known_text);
		fileText = (TextView) this
				.findViewById(R.id.busi_contract_settle_file_text);

		knownText.setOnClickListener(this);
		fileText.setOnClickListener(this);
	}

	/**
	 * 设置Spinner属性
	 */

	private void initSpinner() {
		spinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, app
				.getApplyNos()));
		spinner.setOnItemSelectedListener(new ContractSettlePreSpinnerListener(
				this));
		spinner.setPromptId(R.string.common_prompt);
		// Restores the position kept on the app object. Setting a selection may fire the
		// item-selected listener.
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
				new ContractSettlePreLoadCallback(this));
	}

	/**
	 * 获取个人借款编号
	 */
	final void queryContractNoList() {
		// Posts with no parameters and without showing the loading dialog, unlike the other two
		// requests.
		this.requestPost(Constant.baseUrl + "ContractNoList.do", null,
				new ContractSettlePersonCallback(this));
	}

	@Override
	protected void onTouchListenner(int touchFlag) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.busi_contract_settle_known_text:
			Bundle noticeBundle = new Bundle();
			// This screen passes 2 under NOTICE_FROM_KEY; the insurance entry screen passes 3
			// under the same key.
			noticeBundle.putInt(PayBackForeNoticeActivity.NOTICE_FROM_KEY, 2);
			this.StartActivity(PayBackForeNoticeActivity.class, noticeBundle);
			break;
		case R.id.busi_contract_settle_file_text:
			this.queryMailState();
			break;
		}

	}

	/**
	 * 查询邮寄状态
	 */
	private void queryMailState() {
		loadingDialog.show();
		
		Map<String, String> param = new HashMap<String, String>();
		// A null applyNo is put into the parameters as it is.
		param.put("ApplyNo",applyNo);
		
		this.requestPost(Constant.baseUrl + "ContractMailState.do", param,
				new ContractSettleQueryCallback(this));
	}
}
