/*
 * Shows the plans passed in the intent extra "Exclusives". Each plan inflates one row with a
 * highlighted title and an expandable list of its children, appended in order to the container.
 * Tapping the link area opens the coupon screen.
 */
package com.velsanex.mobile.agency;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.ChildItemExpandableAdapter;
import com.velsanex.mobile.entity.ExclusiveItem;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.view.SExpandableListView;

import java.util.ArrayList;

/**
 * 专属方案详情界面
 */
public class ExclusiveCaseRes extends BaseActivity implements View.OnClickListener {
	private LinearLayout linkLayout;
	private LinearLayout containerLayout;
	private ArrayList<ExclusiveItem> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exclusive_res);
		initTitleLayout("专属方案");
		initViews();
	}

	private void initViews() {
		linkLayout = (LinearLayout) findViewById(R.id.ll_link);
		linkLayout.setOnClickListener(this);
		containerLayout = (LinearLayout) findViewById(R.id.ll_container);
		Bundle extras = getIntent().getExtras();
		items = (ArrayList<ExclusiveItem>) extras.getSerializable("Exclusives");
		// If the extra holds no list, the container stays empty.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				addPlanItem(items.get(i), i);
			}
		}
	}

	private void addPlanItem(ExclusiveItem item, final int id) {
		View planItem = LayoutInflater.from(baseActivity).inflate(
				R.layout.exclusive_res_item,
				null);
		TextView title = (TextView) planItem.findViewById(R.id.tv_title);
		SExpandableListView expListView = (SExpandableListView) planItem.findViewById(R.id.exp_plan);
		// An empty title leaves the layout's own text in place.
		if (!TextUtils.isEmpty(item.getTitle())) {
			title.setText(hightLightTitle(item.getTitle()));
		}

		expListView.setAdapter(new ChildItemExpandableAdapter(baseActivity, item.getList()));
		containerLayout.addView(planItem);
	}

	private SpannableString hightLightTitle(String title) {
		SpannableString spannableTitle = new SpannableString(title);
		// Only the first '[' and the first ']' after it are used. The brackets are removed and the
		// text between them turns red. Example: "ab[cd]e" gives start 2, end 5 and shows "abcde".
		// The span 2..4 covers "cd" because removing '[' shifts it one place left.
		if (title.contains("[") && title.indexOf("]", title.indexOf("[")) != -1) {
			int start = title.indexOf("[");
			int end = title.indexOf("]", start);
			StringBuilder builder = new StringBuilder();
			builder.append(title.substring(0, start));
			builder.append(title.substring(start + 1, end));
			builder.append(title.substring(end + 1));

			spannableTitle = new SpannableString(builder.toString());
			spannableTitle.setSpan(new ForegroundColorSpan(Color.RED), start, end - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		} else {
			// Without a bracket pair, the whole title is black.
			spannableTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spannableTitle;
	}

	@Override
	protected void onTouchListenner(int touchstoploading) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_link:
				StartActivity(NewCouponActivity.class, null);
			default:
				break;
		}
	}

}
