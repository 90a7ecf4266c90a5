/*
 * Form for submitting a document request. It has three choice spinners (file type, send method,
 * seal) and a remarks field. Each spinner list starts with a placeholder whose code is "-1", and
 * validateInput refuses to submit while any spinner still shows it or the remarks are blank or out
 * of range. A valid form is posted to ApplyDataAddRes.do. While the screen is starting, a prompt
 * text is also requested from WarmPromptQuery.do, and both replies go to callbacks that receive
 * this activity.
 */
package com.velsanex.mobile.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Message;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.view.CSIISpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewApplyActivity extends BaseActivity implements View.OnClickListener {

	// no
	private TextView contractNoTv;
	//文件类型
	private CSIISpinner typeSpinner;
	//发送方式
	private CSIISpinner sendWaySpinner;
	//是否盖章
	private CSIISpinner sealSpinner;
	//内容备注
	private EditText remarksEt;
	//提交按钮
	private Button confirmBtn;
	private ArrayList<Message> typeList;
	private ArrayList<Message> sendWayList;
	private ArrayList<Message> sealList;
	private ArrayAdapter<Message> typeAdapter;
	private ArrayAdapter<Message> sendWayAdapter;
	private ArrayAdapter<Message> sealAdapter;

	private String applyNo = null;
	TextView tipTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.busi_new_apply);
		this.initViews();
		this.initTitleLayout("提交申请");
		this.initData();
	}

	private void initViews() {
		contractNoTv = (TextView) this.findViewById(R.id.busi_contract_no_tv);
		typeSpinner = (CSIISpinner) this.findViewById(R.id.busi_file_type);
		sendWaySpinner = (CSIISpinner) this.findViewById(R.id.busi_send_way);
		sealSpinner = (CSIISpinner) this.findViewById(R.id.busi_stamp_or);
		remarksEt = (EditText) this.findViewById(R.id.busi_content_eva);
		confirmBtn = (Button) this.findViewById(R.id.busi_conf_btn);
		tipTv = (TextView) this.findViewById(R.id.busi_new_apply_tishi_tv);
		confirmBtn.setOnClickListener(this);
		confirmBtn.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(confirmBtn.getBackground()));
	}

	private void initData() {
		if (this.getIntent().getExtras() != null) {
			// Appending "" turns a missing key into the text "null"; applyNo is only displayed,
			// never sent with the request.
			applyNo = this.getIntent().getExtras().getString("applyNo") + "";
		}
		contractNoTv.setText(applyNo + "");
		this.loadSpinners();
		this.queryWarmPrompt();//加载提示语
	}

	/**
	 * 加载下拉框
	 */
	private void loadSpinners() {
		// The argument picks a list in createOptions: 0 for file type, 1 for send method, 2 for
		// seal.
		typeList = createOptions(0);
		typeAdapter = this.createAdapter(baseActivity, typeList);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setPrompt("请选择资料类型");
		bindSpinner(typeSpinner, typeAdapter, typeList);

		sendWayList = createOptions(1);
		sendWayAdapter = this.createAdapter(baseActivity, sendWayList);
		sendWaySpinner.setAdapter(sendWayAdapter);
		sendWaySpinner.setPrompt("请选择发送方式");
		bindSpinner(sendWaySpinner, sendWayAdapter, sendWayList);

		sealList = createOptions(2);
		sealAdapter = this.createAdapter(baseActivity, sealList);
		// The seal spinner gets a second adapter built over the same sealList, not the sealAdapter
		// field; both show the same items.
		sealSpinner.setAdapter(this.createAdapter(baseActivity, sealList));
		sealSpinner.setPrompt("是否盖章?");
		bindSpinner(sealSpinner, sealAdapter, sealList);
	}

	/**
	 * Each list puts the "-1" placeholder at index 0, so a spinner's default position 0 reads as
	 * not chosen; the real options carry codes "0" and "1" (type has only "0"). Any other argument
	 * returns an empty list.
	 */
	public ArrayList<Message> createOptions(int i) {
		ArrayList<Message> list = new ArrayList<Message>();
		Message message;
		switch (i) {
		case 0:
			message = new Message();
			message.setTypeCode("-1");
			message.setTypeName("请选择");
			Message message1 = new Message();
			message1.setTypeCode("0");
			message1.setTypeName("机动车登记证书复印件");
			list.add(message);
			list.add(message1);
			break;
		case 1:
			message = new Message();
			message.setTypeCode("-1");
			message.setTypeName("请选择");
			Message message2 = new Message();
			message2.setTypeCode("0");
			message2.setTypeName("传真");
			Message message3 = new Message();
			message3.setTypeCode("1");
			message3.setTypeName("电子邮件");
			list.add(message);
			list.add(message2);
			list.add(message3);
			break;
		case 2:
			message = new Message();
			message.setTypeCode("-1");
			message.setTypeName("请选择");
			Message message4 = new Message();
			message4.setTypeCode("0");
			message4.setTypeName("是");
			Message message5 = new Message();
			message5.setTypeCode("1");
			message5.setTypeName("否");
			//添加盖章相关选项
			list.add(message);
			list.add(message4);
			list.add(message5);
			break;
		default:
			break;
		}
		return list;
	}

	private ArrayAdapter<Message> createAdapter(Context context, ArrayList<Message> list) {
		// ArrayAdapter shows each item's toString() in both the closed spinner and the dropdown.
		ArrayAdapter<Message> adapter = new ArrayAdapter<Message>(context, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	private void bindSpinner(CSIISpinner spinner, ArrayAdapter<Message> adapter, ArrayList<Message> list) {
		// Only the activity and the spinner reach SpinnerClickDelegate; the adapter and list
		// arguments are not passed on.
		spinner.setOnClickListener(new SpinnerClickDelegate(this, spinner));
	}

	@Override
	protected void onTouchListenner(int arg0) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.busi_conf_btn:
			if (validateInput()) {
				//符合条件后,都可以提交申请
				submitApply();
			}
			break;
		}
	}

	/**
	 * 检验用户输入
	 */
	private boolean validateInput() {
		// Checks run in order and stop at the first failure, so the user sees one error dialog per
		// tap.
		if ("-1".equals(((Message) typeSpinner.getSelectedItem()).getTypeCode())) {
			this.showError("请选择资料类型");
			return false;
		} else if ("-1".equals(((Message) sendWaySpinner.getSelectedItem()).getTypeCode())) {
			this.showError("请选择发送方式");
			return false;
		} else if ("-1".equals(((Message) sealSpinner.getSelectedItem()).getTypeCode())) {
			this.showError("请选择是否盖章");
			return false;
		} else if (TextUtils.isEmpty(remarksEt.getText().toString().trim())) {
			this.showError("备注不能为空");
			return false;
		} else if (!AppUtils.isLengthInRange(remarksEt.getText().toString(), 1, 128)) {
			this.showError("备注长度为1至128个汉字");
			return false;
		}
		return true;
	}

	/**
	 * 显示错误提示
	 */
	private void showError(String msg) {
		DialogUtils.showSingleButtonDialog(baseActivity, "确定", "提示", msg, new NewApplyEmptyDialogListener(this));
	}

	/**
	 * 提交申请
	 */
	private void submitApply() {
		// After validation, none of the three codes sent can be "-1"; remarks go as typed, and
		// CHANNEL is always "1".
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("DataType", ((Message) typeSpinner.getSelectedItem()).getTypeCode());
		params.put("SendMethod", ((Message) sendWaySpinner.getSelectedItem()).getTypeCode());
		params.put("SealFlag", ((Message) sealSpinner.getSelectedItem()).getTypeCode());
		params.put("Remarks", remarksEt.getText().toString());
		params.put("CHANNEL", "1");
		requestPost(Constant.baseUrl + "ApplyDataAddRes.do", params, new SubmitResponseCallback(this));
	}

	/**
	 * 查询提示语
	 */
	public void queryWarmPrompt() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("TransCode", "ApplyDataListQuery");
		baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", params, new NewApplyNoticeListCallback(this));
	}
}
