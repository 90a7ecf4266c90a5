/*
 * Lists loan installments from JSON objects. Each row shows the period as 第N期, the deduction day,
 * and the deducted total formatted as money with 元 appended. Fields are read through getValue,
 * which turns a literal "null" or a missing key into "--" and a failed read into an empty string.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velsanex.mobile.R;
import com.velsanex.mobile.util.MoneyFormatUtil;

import java.util.List;

public class LoanPlanAdapter extends BaseAdapter
{
	private List<JSONObject> items;
	private Context context;
	private LayoutInflater inflater;

	public LoanPlanAdapter(Context context, List<JSONObject> items)
	{
		super();
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		// Every row shares one id, the list's hash code; a null list gives 0.
		return items != null ? items.hashCode() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		JSONObject json = items.get(position);
		// A null entry makes getView return null instead of a row.
		if (json != null)
		{
			LoanPlanViewHolder holder = null;
			if (convertView == null)
			{
				holder = new LoanPlanViewHolder();
				convertView = inflater.inflate(R.layout.loan_plan_andbill_list, null);
				holder.periodText = (TextView) convertView.findViewById(R.id.text1);
				holder.dayText = (TextView) convertView.findViewById(R.id.text2);
				holder.amountText = (TextView) convertView.findViewById(R.id.text3);
				convertView.setTag(holder);
			}
			else
			{
				holder = (LoanPlanViewHolder) convertView.getTag();
			}

			holder.periodText.setText("第" + getValue(json, "MonthRepayPeriod") + "期");
			holder.dayText.setText(getValue(json, "DeductDay"));
			// The raw value, including "--" or "", goes straight to formatMoney.
			holder.amountText.setText(MoneyFormatUtil.formatMoney(getValue(json, "DeductedTotalAmount")) + "元");
		}
		else
		{
			convertView = null;
		}

		return convertView;
	}

	/**
	 * Reads a field as text. Because "null".equalsIgnoreCase(null) is false, a missing key reaches
	 * the value == null check and also becomes "--", as does a value of "NULL". If the read
	 * throws, the empty string is returned as it is.
	 */
	private String getValue(JSONObject json, String key)
	{
		String value = "";
		try
		{
			value = json.getString(key);
		}
		catch (Exception e)
		{
			return value;
		}
		if ("null".equalsIgnoreCase(value) || value == null)
		{
			value = "--";
		}
		return value;
	}

	static class LoanPlanViewHolder
	{
		TextView periodText;
		TextView dayText;
		TextView amountText;
	}

}
