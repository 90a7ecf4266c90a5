/*
 * Screen listing current coupons. onCreate loads the list with a POST to "AppdvertListQuery.do".
 * CouponHandler, on code 39321, reads "CouponList" from the message data and shows it through a
 * CouponAdapter. Tapping a row posts that coupon's activity path to "AdvertImagePreDownDisk.do"
 * with a CouponShareCallback that receives the row position.
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.CouponAdapter;
import com.velsanex.mobile.entity.CouponEntity;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Silences the unchecked cast of the serialized coupon list inside CouponHandler.
 */
@SuppressWarnings("unchecked")
public class NewCouponActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	CouponHandler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_list);
		initTitleLayout("最新优惠");
		// The handler is bound to the main looper, so showCoupons runs on the UI thread whichever
		// thread sends the message.
		handler = new CouponHandler(Looper.getMainLooper());
		listView = (ListView) findViewById(R.id.listview);
        // Called after listView is assigned, since showCoupons, reached through the handler, sets
        // the adapter on it.
        LoadCoupons();
	}

	@Override
	protected void onTouchListenner(int Index) {
		
	}
	
	public void showCoupons(ArrayList<CouponEntity> coupons){
		// Each call builds a new adapter over the given list, replacing any earlier one on the
		// list view.
		CouponAdapter adapter = new CouponAdapter(baseActivity, coupons); 
		listView.setAdapter(adapter); 
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Shown before the request for the tapped coupon is sent.
		loadingDialog.show();
		Map<String, String> m = new HashMap<String, String>();
		// The coupon comes from the adapter set in showCoupons, so the position maps to the same
		// list that was displayed.
		CouponEntity coupon = (CouponEntity) listView.getItemAtPosition(position);
		m.put("ActivityPath", coupon.getActivityPath());
		String url = Constant.baseUrl + "AdvertImagePreDownDisk.do";
		requestPost(url, m, new CouponShareCallback(NewCouponActivity.this, position));
	}

	private void onAreaChosen(String cityName) {

	}
	
	private void LoadCoupons() {
    	loadingDialog.show();
    	HashMap<String, String> params = new HashMap<String, String>();// 参数
        String url = Constant.baseUrl + "AppdvertListQuery.do";
        requestPost(url, params, new CouponListCallback(NewCouponActivity.this));
    }
	
    class CouponHandler extends Handler {
    	private CouponHandler(Looper looper) {
    		super(looper);
    	}
    	
    	@Override
        public void handleMessage(Message msg) {
    		Bundle b;
    		switch (msg.what) {
    			case 39321:{
    				b = msg.getData();
    				// A bundle without "CouponList" yields null here, which is passed on to
    				// showCoupons as is.
    				showCoupons((ArrayList<CouponEntity>) b.getSerializable("CouponList"));
    				break;
    			}
    			default:
    				break;
    		}
    	}
    }
}
