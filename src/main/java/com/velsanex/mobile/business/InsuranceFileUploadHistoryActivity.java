/*
 * Shows a read-only list of image upload records handed over by the launching intent as a
 * serializable ArrayList under "List", with applyNo shown above it. The click and touch callbacks
 * do nothing, so the screen only displays what it was given.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.ImgUploadHistoryAdapter;
import com.velsanex.mobile.entity.ImgUpload;
import com.velsanex.mobile.ui.BaseActivity;

import java.util.ArrayList;

public class InsuranceFileUploadHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private String applyNo;
	private TextView noTv;
	private ListView listView;
	private ArrayList<ImgUpload> historyList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before any content view is set, so it runs even before
		// super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.busi_insurance_file_upload_history);
		this.initViews();
		this.initTitleLayout("今日图片上传历史");
		this.initData();
	}

	private void initViews() {
		noTv = (TextView) this.findViewById(R.id.busi_insurance_file_upload_no_tv);
		listView = (ListView) this.findViewById(R.id.listview);
	}

	@SuppressWarnings("unchecked")
	private void initData() {
		if (this.getIntent().getExtras() != null) {
			// With extras but no "applyNo" key, the appended "" shows the text "null".
			applyNo = this.getIntent().getExtras().getString("applyNo") + "";
			// The cast is unchecked; without extras historyList stays null and is passed to the
			// adapter as it is.
			historyList = (ArrayList<ImgUpload>) this.getIntent().getExtras().getSerializable("List");
		}
		noTv.setText(applyNo + "");
		this.showHistory(historyList);
	}

	@Override
	protected void onTouchListenner(int arg0) {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	public void showHistory(ArrayList<ImgUpload> list) {
		ImgUploadHistoryAdapter adapter = new ImgUploadHistoryAdapter(list, baseActivity);
		listView.setAdapter(adapter);
	}
}
