/*
 * Lists service outlets (Dealers) in a ListView, each row showing the outlet's getNetShow text and
 * its service phone number. Rows use the same view ids as ApplyHistoryAdapter's rows and are
 * recycled through a holder kept in the view tag. A null list gives an empty list.
 */
package com.velsanex.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Dealers;
import com.velsanex.mobile.ui.BaseActivity;

import java.util.List;

/**
 * 营业网点Adapter
 */
public class DealersAdapter extends BaseAdapter {
    /**
     * Used as the inflation context for rows.
     */
    private BaseActivity activity;
    /**
     * Outlet records; null counts as zero rows in getCount.
     */
    private List<Dealers> dealers;

    /**
     * Caches a row's views in its tag, so a recycled row skips the lookups.
     */
    static class DealersViewHolder {
        TextView nameText;
        TextView telText;
        LinearLayout layout;
    }

    public DealersAdapter(BaseActivity activity, List<Dealers> dealers) {
        this.activity = activity;
        this.dealers = dealers;
    }

    @Override
    public int getCount() {
        return dealers == null ? 0 : dealers.size();
    }

    @Override
    public Object getItem(int position) {
        return dealers == null ? 0 : dealers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return dealers == null ? 0 : dealers.hashCode();
    }

    /**
     * 设置营业网点显示列表
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealersViewHolder holder;
        // A fresh row is built only when convertView is null; recycled rows reuse the holder from
        // getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.delers_qry_list_item, null);
            holder = new DealersViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.busi_item_busi_no_text);
            holder.telText = (TextView) convertView.findViewById(R.id.busi_item_file_type_text);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.busi_item_history_main);
            convertView.setTag(holder);
        } else {
            holder = (DealersViewHolder) convertView.getTag();
        }
        // The shared layout's ids name other content: the phone number goes into
        // busi_item_file_type_text and getNetShow into busi_item_busi_no_text.
        holder.telText.setText(dealers.get(position).getServer_tel()); //营业网点电话
        holder.nameText.setText(dealers.get(position).getNetShow());
        return convertView;
    }
}
