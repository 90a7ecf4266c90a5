/*
 * Adapts a list of strings to a spinner, inflating item_spinner_red for each row and showing the
 * string at that position.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsanex.mobile.R;

import java.util.List;

public class SpinnerItemAdapter extends BaseAdapter
{
	private List<String> items;
	private Context context;

	public SpinnerItemAdapter(List<String> items, Context context)
	{
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// The list must be non-null, since size is called on it directly.
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	/**
	 * BaseAdapter's default getDropDownView calls this method, so the open drop-down uses the same
	 * red item layout as the closed spinner.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SpinnerViewHolder holder;
		if (convertView == null)
		{
			holder = new SpinnerViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_red, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.itemName);
			convertView.setTag(holder);
		}
		else
		{
			holder = (SpinnerViewHolder) convertView.getTag();
		}

		holder.nameText.setText(items.get(position));

		return convertView;
	}

	static class SpinnerViewHolder
	{
		TextView nameText;
	}
}
