/*
 * Read-only list of image uploads for one application. It takes the application number and a
 * serialized ImgUpload list from the launching intent's extras and hands the list to
 * ImgUploadHistoryAdapter. The click callbacks are empty and the list has no item listener
 * attached, so the screen only displays.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.ImgUploadHistoryAdapter;
import com.velsanex.mobile.entity.ImgUpload;
import com.velsanex.mobile.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 业务办理_还款账户变更
 * 
 * 
 */
public class PayerBackFileUploadHistoryActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	private TextView applyNoText;
	private ListView listView;
	private String applyNo;
	private ArrayList<ImgUpload> imgUploads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_insurance_file_upload_history);
		initViews();
		initTitleLayout("今日图片上传历史");
		initData();
	}

	private void initViews() {
		applyNoText = (TextView) findViewById(R.id.busi_insurance_file_upload_no_tv);
		listView = (ListView) findViewById(R.id.listview);
	}

	private void initData() {
		if (this.getIntent().getExtras() != null) {
			// Without extras, applyNo stays null, the label shows "null", and showHistory receives
			// a null list.
			this.applyNo = this.getIntent().getExtras().getString("applyNo") + "";
			// The "List" extra must be a serialized ArrayList of ImgUpload; any other type makes
			// this cast throw ClassCastException.
			this.imgUploads = (ArrayList<ImgUpload>) this.getIntent().getExtras().getSerializable("List");
		}
		applyNoText.setText(applyNo + "");
		showHistory(imgUploads);
	}

	@Override
	protected void onTouchListenner(int touchTag) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Each call builds a new adapter and replaces the one on the list.
	 */
	public void showHistory(ArrayList<ImgUpload> imgUploads) {
		ImgUploadHistoryAdapter adapter = new ImgUploadHistoryAdapter(imgUploads, baseActivity);
		listView.setAdapter(adapter);
	}

}
