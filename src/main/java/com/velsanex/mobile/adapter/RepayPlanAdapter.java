/*
 * Lists repayment plan installments from JSON objects using the same row layout as the loan plan.
 * Each row shows the period as 第N期, the maturity day, and the amount due. Text colour is set on
 * every bind, green for settled and black otherwise, so a reused row never keeps the colour of its
 * earlier position. Fields are read through getValue, which turns a literal "null" or a missing
 * key into "--".
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velsanex.mobile.R;
import com.velsanex.mobile.util.MoneyFormatUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 还款计划界面的适配器
 */
public class RepayPlanAdapter extends BaseAdapter
{
	private List<JSONObject> items;
	private Context context;
	private LayoutInflater inflater;

	public RepayPlanAdapter(Context context, List<JSONObject> items)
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
		if (json != null)
		{
			RepayPlanViewHolder holder = null;
			if (convertView == null)
			{
				holder = new RepayPlanViewHolder();
				convertView = inflater.inflate(R.layout.loan_plan_andbill_list, null);
				holder.periodText = (TextView) convertView.findViewById(R.id.text1);
				holder.dayText = (TextView) convertView.findViewById(R.id.text2);
				holder.amountText = (TextView) convertView.findViewById(R.id.text3);
				convertView.setTag(holder);
			}
			else
			{
				// A reused row's holder comes from the tag set when the row was first inflated.
				holder = (RepayPlanViewHolder) convertView.getTag();
			}

			// compareTo ignores scale, so "100.00" paid against "100" due counts as settled and turns
			// the row green. A paid or due amount that is absent or not a number leaves it black.
			boolean settled = false;
			try
			{
				BigDecimal paidAmount = new BigDecimal(getValue(json, "PayedMonthRepay"));
				BigDecimal dueAmount = new BigDecimal(getValue(json, "PaymentMonthRepay"));
				// For example, paid 50.00 against due 100 gives -1 and the row stays black, while
				// paid 120 gives 1 and the row turns green.
				settled = paidAmount.compareTo(dueAmount) >= 0;
			}
			catch (NumberFormatException e)
			{
			}
			if (settled)
			{// 已结清
				holder.periodText.setTextColor(Color.parseColor("#41A341"));
				holder.dayText.setTextColor(Color.parseColor("#41A341"));
				holder.amountText.setTextColor(Color.parseColor("#41A341"));
			}
			else
			{
				// Setting black here clears green left on a reused row by a settled installment.
				holder.periodText.setTextColor(Color.BLACK);
				holder.dayText.setTextColor(Color.BLACK);
				holder.amountText.setTextColor(Color.BLACK);
			}
			holder.periodText.setText("第" + getValue(json, "RepayPeriod") + "期");
			holder.dayText.setText(getValue(json, "MaturityDay"));
			// The amount shown is the amount due, not the amount paid. An absent one shows as "--".
			String due = getValue(json, "PaymentMonthRepay");
			holder.amountText.setText("--".equals(due) ? due : MoneyFormatUtil.formatMoney(due) + "元");
		}
		else
		{
			// A null entry makes getView return null instead of a row.
			convertView = null;
		}

		return convertView;
	}

	/**
	 * Reads a field as text. Because "null".equalsIgnoreCase(null) is false, a missing key reaches
	 * the value == null check and also becomes "--". If the read throws, "" is returned, which the
	 * BigDecimal constructor also rejects.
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

	/**
	 * Holds the three row texts so that recolouring and rebinding a reused row needs no lookups.
	 */
	static class RepayPlanViewHolder
	{
		TextView periodText;
		TextView dayText;
		TextView amountText;
	}

}
