/*
 * Front screen for online messages. It shows a contract-number spinner and two links that open the
 * message history and new-message screens, passing applyNo in a bundle. The spinner is filled from
 * app.getApplyNos and restored to app.getSelectedPosition, and selections go to
 * OnlineMsgPreSpinnerListener. changeContractNo and loadContractNos post to the server, with
 * ReloadCallback and ApplyListCallback handling the replies.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线留言 前置画面
 */
public class OnlineMsgPreActivity extends BaseActivity implements View.OnClickListener {

	/** 历史留言 **/
	private TextView historyText;
	
	/** 新建留言 **/
	private TextView newText;

	/** 合同编号Spinner **/
	private Spinner noSpinner;
	
	/** 合同编号 **/
	String applyNo = "";
	
	/** 合同编号相关 **/
	List<FiveTextBean> contractNos = new ArrayList<FiveTextBean>();
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.busi_online_msg_pre);
		initViews();
		initTitleLayout("在线留言");
		initData();
	}
	
	/**
	 * 控件初始化处理
	 */
	private void initViews() {
		historyText = (TextView)findViewById(R.id.busi_online_msg_his_text);
		newText = (TextView)findViewById(R.id.busi_online_msg_new_text);
		noSpinner = (Spinner)findViewById(R.id.busi_online_msg_no_spinner);
		
		historyText.setOnClickListener(this);
		newText.setOnClickListener(this);

	}
	
	/**
	 * 数据初始化处理
	 */
	private void initData() {
		// The listener is attached before setSelection, so selecting the stored contract index can
		// reach OnlineMsgPreSpinnerListener.
		noSpinner.setAdapter(com.velsanex.mobile.util.AppUtils.createSpinnerAdapter(baseActivity, app.getApplyNos()));
		noSpinner.setOnItemSelectedListener(new OnlineMsgPreSpinnerListener(this));
		noSpinner.setPromptId(R.string.common_prompt);
		noSpinner.setSelection(app.getSelectedPosition());
			
	}
	
	/**
	 * 切换合同编号
	 * @param contractNo
	 */
	final void changeContractNo(String contractNo) {
		// The loading dialog is shown before ReloadCallback receives the reply.
		this.loadingDialog.show();	
		Map<String, String> params = new HashMap<String, String>();
		params.put("ApplyNo", contractNo);
		this.requestPost(Constant.baseUrl + "changeContractNo.do", params,
				new ReloadCallback(this));

	}
	
	/**
	 * 获取客户的合同编号列表
	 */
	final void loadContractNos() {
		// The request carries no parameters; ApplyListCallback handles the list.
		this.requestPost(Constant.baseUrl + "ContractNoList.do", null, new ApplyListCallback(this));
	}
	
	@Override
	protected void onTouchListenner(int action) {
        
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.busi_online_msg_his_text:
			Bundle bundle = new Bundle();
			// Both links pass the current applyNo under the key applyNo, which
			// OnlineMsgNewActivity reads in initData.
			bundle.putString("applyNo",this.applyNo);
			this.StartActivity(
					OnlineMsgHistoryActivity.class, bundle);
			
			break;
		case R.id.busi_online_msg_new_text:
			bundle = new Bundle();
			bundle.putString("applyNo",this.applyNo);
			this.StartActivity(
					OnlineMsgNewActivity.class, bundle);
			break;
		
		}
	}
}
