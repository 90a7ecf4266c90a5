/*
 * Shows the mailing status of settlement documents for one application, filled once in onCreate
 * from the launching intent's extras. A non-empty applyNo extra goes into the number field. A Mail
 * object under Data supplies the status, send date, receiver, courier name and tracking number.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Mail;
import com.velsanex.mobile.ui.BaseActivity;

public class ContractSettleFileActivity extends BaseActivity{

	private TextView applyNoText;
	private TextView stateText;
	private TextView sendDateText;
	private TextView receiverText;
	private TextView companyNameText;
	private TextView expressNoText;
	private Mail mail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_contract_settle_file);
		this.bindViews();
		initTitleLayout("结清资料邮寄状态");
		this.fillData();
	}

	private void bindViews() {
		applyNoText = (TextView)this.findViewById(R.id.busi_contract_settle_file_no_spinner);
		stateText = (TextView)this.findViewById(R.id.busi_contract_settle_file_state_text);
		sendDateText = (TextView)this.findViewById(R.id.busi_contract_settle_file_send_date_text);
		receiverText = (TextView)this.findViewById(R.id.busi_contract_settle_file_receiver_text);
		companyNameText = (TextView)this.findViewById(R.id.busi_contract_settle_file_company_name_text);
		expressNoText = (TextView)this.findViewById(R.id.busi_contract_settle_file_expressno_text);
	}
	
	private void fillData() {
		// An empty or missing applyNo leaves the field at its layout default.
		if(TextUtils.isEmpty(this.getIntent().getExtras().getString("applyNo")) == false)
		{
			applyNoText.setText(this.getIntent().getExtras().getString("applyNo"));
		}
		// Without a Data extra, none of the mail fields are touched.
		if(this.getIntent().getExtras().getSerializable("Data") != null)
		{
			mail = (Mail)this.getIntent().getExtras().getSerializable("Data");
			// Only status codes 100 (not sent) and 200 (sent) are turned into text. Any other code
			// leaves the state field unchanged, while the other fields are still filled.
			if("100".equals(mail.getStatus()))
			{
				stateText.setText("未寄出");
			}
			else if("200".equals(mail.getStatus()))
			{
				stateText.setText("已寄出");
			}
			sendDateText.setText(mail.getSendDate());
			receiverText.setText(mail.getReceiver());
			companyNameText.setText(mail.getExpressCompanyName());
			expressNoText.setText(mail.getExpressNo());
		}
	}

	@Override
	protected void onTouchListenner(int touchFlag) {}
}
