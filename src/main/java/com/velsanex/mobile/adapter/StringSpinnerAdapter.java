/*
 * Supplies spinner rows from a String array, using either a red-styled or a plain item layout. A
 * null array is replaced by an empty one, so the adapter then shows no rows. Rows are recycled
 * through a holder in the view tag. The red flag only decides which layout a new row inflates.
 */
package com.velsanex.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsanex.mobile.R;

/**
 * @Title: StringSpinnerAdapter.java
 * @Description: 字符串Spinner适配类
 */
@SuppressLint("ResourceAsColor")
public class StringSpinnerAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Starts empty, so a null argument leaves a zero-length array rather than null.
     */
    private String[] items = new String[0];
    private boolean redStyle = false; //是否红色风格

    static class SpinnerViewHolder {
        TextView text;
    }

    public StringSpinnerAdapter(Context context, String[] items) {
        if (items != null) { //实例化类时对内部数组初始化
            this.items = items;
        }
        // Created once and kept for every new row.
        inflater = LayoutInflater.from(context);
    }

    public StringSpinnerAdapter(Context context, String[] items, boolean isRed) {
        // Delegates to the two-argument constructor, then sets the style flag before any row
        // exists.
        this(context, items);
        this.redStyle = isRed;
    }

    @Override
    public int getCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int pos) {
        return items != null ? items[pos] : null;
    }

    @Override
    public long getItemId(int pos) {
        return items != null ? items.hashCode() : 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            // The style applies only when a row is inflated; a recycled row keeps the layout it
            // was made with.
            if (redStyle) {
                convertView = inflater.inflate(R.layout.item_spinner_red, null);
            } else {
                convertView = inflater.inflate(R.layout.item_spiner, null);
            }
            holder.text = (TextView) convertView.findViewById(R.id.itemName);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        // Both layouts are read through the same itemName view id.
        holder.text.setText(items[pos]);
        return convertView;
    }
}
