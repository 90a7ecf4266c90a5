/*
 * Lists deduction records for the chosen apply number one page at a time and keeps the list's
 * scroll position across pauses. loadRepaymentPage requests pages using the page and pageSize
 * fields, and LoanPaiedInfoLoadCallback answers them. onLoadMore advances page and stops at the
 * count from AppUtils.pageCount. ScrollPositionListener records the first visible row and its top
 * offset when scrolling stops. onPause writes these to a private preferences file, and onResume
 * reads them back and scrolls there.
 */
package com.velsanex.mobile.loan.loancheck;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.LoanPlanAdapter;
import com.velsanex.mobile.entity.EightTextBean;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.huhuo.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @功能说明：扣款明细
 */

public class LoanPaiedInfoActivity extends BaseActivity implements
		XListView.IXListViewListener {
	XListView listView;
	LoanPlanAdapter adapter;
	Spinner loanNumSpinner;
	ArrayList<EightTextBean> records = new ArrayList<EightTextBean>();
	/**
	 * rows is the list handed to LoanPlanAdapter, so the adapter shows whatever this list holds.
	 */
	List<JSONObject> rows = new ArrayList<JSONObject>();
	private int savedPosition;
	private int savedTop;
	/**
	 * The preferences file name is fixed, so a stored position is shared by every instance of this
	 * screen and is kept after the screen closes.
	 */
	private final String preferencesName = "listview_preferences";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_paied_info);
		initTitleLayout("扣款明细");
		bindViews();
	}
	
	@Override
	protected void onTouchListenner(int touchId) {
		
	}
	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences.Editor editor = getSharedPreferences(preferencesName, MODE_PRIVATE).edit();
		editor.putInt("listViemItemTop", savedTop);
		editor.putInt("position", savedPosition);
		// commit writes synchronously, so the values are stored before onPause returns.
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences prefers = getSharedPreferences(preferencesName, MODE_PRIVATE);
		savedTop = prefers.getInt("listViemItemTop", 0);
		savedPosition = prefers.getInt("position", 0);
		// onResume runs after onCreate, so listView is already bound here; with nothing stored,
		// both values default to 0 and the list shows its first row at the top.
		listView.setSelectionFromTop(savedPosition, savedTop);
	}

	private void bindViews() {
		listView = (XListView) findViewById(R.id.listview);
		// Pull to refresh is off and onRefresh does nothing, while pulling up at the bottom calls
		// onLoadMore.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		adapter = new LoanPlanAdapter(getApplicationContext(), rows);
		listView.setAdapter(adapter);
		
		listView.setOnScrollListener(new ScrollPositionListener());
		listView.setOnItemClickListener(new LoanPaiedInfoItemClickListener(
		                this));
		
		loanNumSpinner = (Spinner) findViewById(R.id.sp_loan_num);
		loanNumSpinner
		                .setOnItemSelectedListener(new LoanPaiedInfoItemSelectedListener(
		                                this));
		 loanNumSpinner.setAdapter(AppUtils.createSpinnerAdapter( baseActivity,
		                 app.getApplyNos()));
		loanNumSpinner.setPromptId(R.string.common_prompt);
		loanNumSpinner.setSelection(app.getSelectedPosition());
	}

	/**
	 * page starts at 1 and pageSize is sent as limit. onLoadMore() compares page with
	 * AppUtils.pageCount(totalCount, pageSize).
	 */
	int page = 1;
	int totalCount = 0;
	int pageSize = 10;

	final void requestChangeContractNo(final String applyNo) {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("ApplyNo", applyNo);
		
		requestPost(Constant.baseUrl + "changeContractNo.do", params,
			new LoanPaiedInfoRefreshCallback(this));
	}

	public void loadRepaymentPage() {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("limit", String.valueOf(pageSize));

		baseActivity.requestPost(Constant.baseUrl + "RepaymentDetailQuery.do", params,
				new LoanPaiedInfoLoadCallback(this));
	}

	final String getStringOrDash(JSONObject json, String key) {
		String value = "";
		try {
			value = json.getString(key);
		} catch (Exception e) {
		}
		if ("null".equalsIgnoreCase(value) || value==null) {
			value = "--";
		}
		return value;
	}
	
	private class ScrollPositionListener implements
			AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				savedPosition = listView.getFirstVisiblePosition();
				View v = listView.getChildAt(0);
				// With no child view the offset falls back to 0, so setSelectionFromTop still gets
				// a usable value.
				savedTop = (v == null) ? 0 : v.getTop();
				Logger.debug("AAAAAA", "---> listViemItemTop=" + savedTop);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
        // page is raised before the check, so it holds the number of the page being asked for. If
        // pageCount returns 3, two calls move page to 2 and then 3 and load each page. The next
        // call sets page to 4 and only shows the toast, and page keeps rising on later calls.
        page++ ;
        if(page <= AppUtils.pageCount(totalCount, pageSize)){
        loadRepaymentPage();
	} else{
        Toast.makeText(getApplicationContext(), "亲，已经到最后一条记录了", Toast.LENGTH_SHORT).show();
	}
        // Called on both branches, ending the list's load-more state whether or not a request was
        // sent.
        listView.stopLoadMore();
	}
}
