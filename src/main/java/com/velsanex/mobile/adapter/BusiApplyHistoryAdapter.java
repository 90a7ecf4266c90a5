/*
 * Backs a list of submission records for one application number, each record a string map. getView
 * inflates or reuses a row, shows the SubmitTime value, maps RetFlag to a status label and
 * attaches a BusiApplyItemClickListener for that row. applyNo is not displayed, but the listener
 * carries it to the next screen.
 */
package com.velsanex.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 网上受理补件进度查询的适配器
 */
public class BusiApplyHistoryAdapter extends BaseAdapter {
	ArrayList<Map<String, String>> items;
	BaseActivity activity;
	String applyNo;

	public BusiApplyHistoryAdapter(BaseActivity acts,
			ArrayList<Map<String, String>> itms, String applyno) {
		activity = acts;
		items = itms;
		this.applyNo = applyno;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns the Integer 0 rather than null.
		return items == null ? 0 : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row gets the same id, the list's hash code, rather than a per-position id; a null
		// list gives 0.
		return items == null ? 0 : items.hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BusiApplyViewHolder viewHolder = null;
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.busi_apply_his_item, null);
			// 获取控件对象
			viewHolder = new BusiApplyViewHolder();
			viewHolder.submitTimeText = (TextView) convertView
					.findViewById(R.id.busi_item_busi_no_text);// SubmitTime

			viewHolder.stateText = (TextView) convertView
					.findViewById(R.id.busi_item_file_type_text);
			viewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.busi_item_history_main);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BusiApplyViewHolder) convertView.getTag();
		}
		// Appending "" makes a missing SubmitTime show as the text "null" instead of passing null
		// to setText.
		viewHolder.submitTimeText.setText(items.get(position).get("SubmitTime") + "");

		// Both 1 and 3 show 已处理. Any other or missing RetFlag sets no text, so a reused row keeps
		// the label from its earlier position.
		if ("0".equals(items.get(position).get("RetFlag"))) {
			viewHolder.stateText.setText("未处理");// 未处理
		} else if ("1".equals(items.get(position).get("RetFlag"))) {
			viewHolder.stateText.setText("已处理");// 已处理
		} else if ("2".equals(items.get(position).get("RetFlag"))) {
			viewHolder.stateText.setText("处理中");// 处理中
		} else if ("3".equals(items.get(position).get("RetFlag"))) {
			viewHolder.stateText.setText("已处理");// 已处理
		}

		/** 给子项设置监听 */
		viewHolder.layout.setOnClickListener(new BusiApplyItemClickListener(this, position));

		return convertView;
	}

	/**
	 * Keeps the row's views in the row's tag, so a reused row skips findViewById.
	 */
	static class BusiApplyViewHolder {
		TextView submitTimeText;
		TextView stateText;
		LinearLayout layout;
	}
}
