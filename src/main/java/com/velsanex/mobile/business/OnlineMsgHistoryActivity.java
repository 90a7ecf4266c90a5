/*
 * Shows the message history for one contract number. onResume and onNewIntent both read applyNo
 * from the current intent and post UserNoteListQuery.do, so the list is fetched again each time
 * the screen comes to the front. OnlineMsgHistoryCallback receives the reply.
 */
package com.velsanex.mobile.business;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class OnlineMsgHistoryActivity extends BaseActivity {
	private TextView noTv;
	ListView listView;
	String applyNo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.busi_online_msg_history);
		this.initViews();
		// initData is not called here; the first load happens in onResume, which follows onCreate.
		this.initTitleLayout("留言历史");
	}

	private void initViews() {
		noTv = (TextView) this.findViewById(R.id.busi_online_msg_history_no_tv);
		listView = (ListView) this.findViewById(R.id.busi_online_msg_history_listview);
	}

	private void initData() {
		if (this.getIntent().getExtras() != null) {
			// No "" is appended here, so a missing key leaves applyNo null; it is then shown and
			// sent as "null".
			applyNo = this.getIntent().getExtras().getString("applyNo");
		}
		noTv.setText(applyNo + "");
	}

	@Override
	protected void onTouchListenner(int arg0) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The intent is replaced first so that initData reads the extras of the new one.
		this.setIntent(intent);
		this.initData();
		this.loadHistory();
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		this.initData();
		this.loadHistory();
		super.onResume();
	}

	private void loadHistory() {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("ContractNo", applyNo + "");
		this.requestPost(Constant.baseUrl + "UserNoteListQuery.do", params, new OnlineMsgHistoryCallback(this));
	}
}
