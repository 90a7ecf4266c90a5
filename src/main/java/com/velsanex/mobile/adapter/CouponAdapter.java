/*
 * Shows a coupon list from an ArrayList of CouponEntity, each row giving the coupon title and its
 * release time wrapped in square brackets. Rows are recycled through a holder stored in the view
 * tag, and the row position serves as the item id.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.CouponEntity;

import java.util.ArrayList;

/**
 * 优惠券列表适配器
 */
public class CouponAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount calls size on it without a check.
     */
    private ArrayList<CouponEntity> coupons = null;
    private Context context = null;

    class CouponViewHolder {
        TextView titleText;
        TextView timeText;
    }

    public CouponAdapter(Context context, ArrayList<CouponEntity> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return this.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        // Views are inflated and found only when no recycled row is supplied.
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        holder.titleText.setText(coupons.get(position).getAdTitle()); //优惠券标题
        // String concatenation turns a release time of "12:00" into "[12:00]" and a null time into
        // "[null]".
        holder.timeText.setText("[" + coupons.get(position).getReleaseTime() + "]"); //优惠券发布时间
        return convertView;
    }
}
