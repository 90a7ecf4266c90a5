/*
 * Shows two fixed financing-plan listings, each a heading with a red-highlighted model name above
 * an expandable list. One builder fills both lists, and the second list drops the builder's last
 * entry, so it shows three of the four plans. All texts are hard-coded here; no request is made
 * and no extras are read.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.ChildItemExpandableAdapter;
import com.velsanex.mobile.entity.ChildItem;
import com.velsanex.mobile.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//专属方案详情
public class MyExclusivePlan extends BaseActivity {

	
	private TextView txtPlan1,txtPlan2;
	private ExpandableListView expPlan1,expPlan2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_exclusive_plan);
		initTitleLayout("专属方案");
		setupViews();
	}
	
	private void setupViews()
	{
		txtPlan1 =(TextView)findViewById(R.id.txt_plan1);
		txtPlan2 =(TextView)findViewById(R.id.txt_plan2);
		expPlan1 =(ExpandableListView)findViewById(R.id.exp_plan1);
		expPlan2 =(ExpandableListView)findViewById(R.id.exp_plan2);
		
		txtPlan1.setText(makeHighlightedText("您选择车型威驰,适合您的金融方案为:", true));
		txtPlan2.setText(makeHighlightedText("为您推荐车型皇冠,适合您的金融方案为:", false));
		
		expPlan1.setAdapter(new ChildItemExpandableAdapter(this,this.buildPlanItems()));
		// buildPlanItems returns a new list on each call, so removing from this one leaves the
		// first adapter's four items intact.
		List<ChildItem> recommendedItems=buildPlanItems();
		// Drops the final entry, the 5-1-5 plan, leaving three; the builder always returns four
		// items, so size()-1 is never -1.
		recommendedItems.remove(recommendedItems.size()-1);
		expPlan2.setAdapter(new ChildItemExpandableAdapter(this,recommendedItems));
	}
	
	
	private List<ChildItem> buildPlanItems()
	{
		List<ChildItem> items=new ArrayList<ChildItem>();
		ChildItem p1=new ChildItem();
		p1.setMenuName("等额本息");
		p1.setMenuContent("首付为40,000,月供12,634,还款期为12个月,尾款为0");
		ChildItem p2=new ChildItem();
		p2.setMenuName("等额本息");
		p2.setMenuContent("首付为40,000,月供12,634,还款期为12个月,尾款为0");
		ChildItem p3=new ChildItem();
		p3.setMenuName("轻松融资3-3-3(首付30%,年限3年,尾款30%)");
		p3.setMenuContent("首付为40,000,月供12,634,还款期为12个月,尾款为0");
		ChildItem p4=new ChildItem();
		p4.setMenuName("轻松融资5-1-5(首付50%,年限1年,尾款50%)");
		p4.setMenuContent("首付为40,000,月供12,634,还款期为12个月,尾款为0");
		
		items.add(p1);
		items.add(p2);
		items.add(p3);
		items.add(p4);
		return items;
	}
	
	/**
	 * ARGB value: alpha 0xff makes it opaque, with full red and no green or blue.
	 */
	private final static int Red=0xffff0000;
	// Colours the car model name in red
	private SpannableString makeHighlightedText(String text,boolean first)
	{
		SpannableString  spannable = new SpannableString(text);
		// Offsets are character indices with an exclusive end. In the first heading, 5 to 7 covers
		// the two characters after 车型. In the second, 6 to 8 covers the same spot because 车型 sits
		// one character later. Editing either heading requires moving these offsets.
		if(first)
			spannable.setSpan(new ForegroundColorSpan(Red), 5, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		else
			spannable.setSpan(new ForegroundColorSpan(Red), 6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannable;
	}

	@Override
	protected void onTouchListenner(int keyCode) {
		
	}

}
