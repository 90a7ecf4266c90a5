/*
 * Lists the repayment plan page by page in a load-more list and keeps the scroll position across
 * pauses. loadRepaymentPlan posts the current page and page size to RepaymentPlanQuery.do, with
 * LoanPlanAndBillLoadCallback handling the reply. onLoadMore advances page and sends a request
 * only while the page stays within the count derived from totalCount and pageSize. The spinner's
 * listener is given this activity, and changeContractNo replies go to
 * LoanPlanAndBillRefreshCallback. The scroll listener records the first visible row and its top
 * offset; onPause saves them and onResume restores them.
 */
package com.velsanex.mobile.loan.loancheck;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.RepayPlanAdapter;
import com.velsanex.mobile.entity.ElevenTextBean;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.huhuo.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 还款计划及对账单（列表明细）
 * 
 * 
 */
public class LoanPlanAndBillActivity extends BaseActivity implements
		XListView.IXListViewListener {
	RepayPlanAdapter adapter;
	TextView loanNumText;
	TextView loanRateText; 
	Spinner loanNumSpinner;
	XListView listView;
	ArrayList<ElevenTextBean> entities = new ArrayList<ElevenTextBean>();
	/**
	 * Rows of the plan as JSON objects; this same list instance is handed to RepayPlanAdapter in
	 * initViews.
	 */
	List<JSONObject> items = new ArrayList<JSONObject>();
	
	/**
	 * Index of the first visible row, recorded when scrolling stops and passed to
	 * setSelectionFromTop in onResume.
	 */
	private int firstVisiblePosition;
	/**
	 * Pixel top of the first visible child, which is 0 when the list has no child.
	 */
	private int topOffset;
	private final String prefsName = "listview_preferences";
	/**
	 * Page number sent as the page parameter; it starts at 1 and only onLoadMore advances it here.
	 */
	int page = 1;
	/**
	 * Total row count used by onLoadMore to bound paging; this class never changes it from 0.
	 */
	int totalCount = 0;
	/**
	 * Rows per page, sent as the limit parameter.
	 */
	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_plan_andbill);
		initTitleLayout("还款计划及对账单");
		initViews();
	}

	@Override
	protected void onTouchListenner(int i) {
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Both values go to the private preferences file that onResume reads back; commit writes
		// them before returning.
		SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("listViemItemTop", topOffset);
		editor.putInt("position", firstVisiblePosition);
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		// Both reads default to 0, so a first visit starts at the top of the list.
		topOffset = prefs.getInt("listViemItemTop", 0);
		firstVisiblePosition = prefs.getInt("position", 0);
		// This also runs on the first resume after onCreate, so listView must already be bound by
		// initViews.
		listView.setSelectionFromTop(firstVisiblePosition, topOffset);
	}
	
	private void initViews() {
		loanRateText = (TextView) findViewById(R.id.txt_loan_rate);
		loanNumText = (TextView) findViewById(R.id.txt_loan_num); 
		listView = (XListView) findViewById(R.id.listview);
		// Pull-to-refresh is off and onRefresh is empty, so only load-more drives paging.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		adapter = new RepayPlanAdapter(baseActivity, items);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoanPlanAndBillActivity.ScrollListener());
		
		listView.setOnItemClickListener(new LoanPlanAndBillItemClickListener(
				this));
		loanNumSpinner = (Spinner) findViewById(R.id.sp_loan_num);
		loanNumSpinner
				.setOnItemSelectedListener(new LoanPlanAndBillItemSelectedListener(
						this));
		loanNumSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity,
				app.getApplyNos()));
		loanNumSpinner.setPromptId(R.string.common_prompt);
		// The stored app position preselects the same loan that other screens last chose.
		loanNumSpinner.setSelection(app.getSelectedPosition()); 
	}

	/**
	 * 还款计划及账单中的合同号选择
	 * @param applyNo
	 */
	final void changeContractNo(String applyNo) {
	    loadingDialog.show();
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("ApplyNo", applyNo);
	    requestPost(Constant.baseUrl + "changeContractNo.do", params, new LoanPlanAndBillRefreshCallback(this));
	}
	
	public void loadRepaymentPlan() {
		if ((this.loadingDialog == null) || (!this.loadingDialog.isShowing())){
			this.loadingDialog.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		// Only page and limit are sent with this request.
		params.put("page", String.valueOf(this.page));
		params.put("limit", String.valueOf(this.pageSize));
		this.baseActivity.requestPost(Constant.baseUrl + "RepaymentPlanQuery.do",
				params, new LoanPlanAndBillLoadCallback(this));
	}

	/**
	 * 从对象JSONObject中读取字符串value
	 * @param json 对象
	 * @param key 键
	 * @return
	 */
	final String getStringOrDash(JSONObject json, String key) {
	    // Returns the empty string if reading the key throws. It returns "--" when the value is
	    // null or the text null in any letter case, for example "NULL", and returns any other
	    // value unchanged.
	    String value = "";	     
	    try {
	    	value = json.getString(key);
	    } catch (Exception e) {
	    	return value;
	    }
	    // "null".equalsIgnoreCase(null) is false, so a null value still reaches the value == null
	    // test.
	    if (("null".equalsIgnoreCase(value)) || (value == null)){
	    	value = "--";
	    }
	    return value;
	}
	/** 
	 * 列表滚动事件监听
	 *
	 */
	private class ScrollListener implements android.widget.AbsListView.OnScrollListener {

		@Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	      // The position is only recorded once scrolling has stopped.
	      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
	    	  //存储可视区域中的第一个item的位置和偏移量
	    	  LoanPlanAndBillActivity.this.firstVisiblePosition = LoanPlanAndBillActivity.this.listView.getFirstVisiblePosition();
	    	  // getChildAt(0) is the first attached child, the view of the first visible row; with
	    	  // no children the offset falls back to 0.
	    	  View firstChild = LoanPlanAndBillActivity.this.listView.getChildAt(0);
	    	  LoanPlanAndBillActivity.this.topOffset = (firstChild == null ? 0 : firstChild.getTop());
	      }
	      return;
	    }
	    //滚动过程中
		@Override
	    public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	    }
	}
	//刷新
	@Override
	public void onRefresh() {
	}
	//加载更多
	@Override
	public void onLoadMore() {
	    // page is advanced before the check, so the request carries the new value. For example,
	    // going from 1 to 2 loads page 2 while 2 is within AppUtils.pageCount(totalCount,
	    // pageSize).
	    this.page += 1;
	    if (this.page <= AppUtils.pageCount(this.totalCount, this.pageSize)){
	      loadRepaymentPlan();
	    }else{
	    	// Past the last page no request is sent, and a toast tells the user there are no more
	    	// records.
	    	Toast.makeText(getApplicationContext(), "亲，已经到最后一条记录了", Toast.LENGTH_SHORT).show();
	    }
	    // stopLoadMore runs in both branches, so the list footer leaves its loading state even
	    // when nothing is requested.
	    this.listView.stopLoadMore();
  } 
}
