/*
 * Lists the file records returned by a submission query, one row per map, showing seven fields of
 * each: dataseq, datatype, sendmethod, sealflag, remarks, sendtime and dealstate. Rows are
 * recycled through a holder kept in the view tag. Each bind sets a fresh
 * ApplyHistoryItemClickListener on the row's main layout. Unlike ApplyHistoryAdapter, it takes a
 * plain Context and shows dealstate as its raw value rather than as a label.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanex.mobile.R;

import java.util.List;
import java.util.Map;

/**
 * ApplyHistoryItemAdapter
 * 适用于材料提交查询后文件信息的内容列表
 */
public class ApplyHistoryItemAdapter extends BaseAdapter {

    /**
     * Used only for inflating rows.
     */
    private Context context;
    /**
     * Field maps, one per row; a null list gives zero rows.
     */
    private List<Map<String, String>> items;

    /**
     * Holds the eight views found once per inflated row, so rebinding only sets text.
     */
    static class ApplyHistoryItemViewHolder {
        TextView dataSeqText;
        TextView dataTypeText;
        TextView sendMethodText;
        TextView sealFlagText;
        TextView remarksText;
        TextView sendTimeText;
        TextView dealStateText;
        LinearLayout layout;
    }

    public ApplyHistoryItemAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : items.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyHistoryItemViewHolder holder;
        // Views are inflated and looked up only for a brand-new row; a recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.busi_apply_history_item, null);
            holder = new ApplyHistoryItemViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_busi_apply_history_main_linear);
            holder.dataSeqText = (TextView) convertView.findViewById(R.id.item_busi_apply_history_data_seq_text);
            holder.dataTypeText = (TextView) convertView.findViewById(R.id.item_busi_apply_history_data_type_text);
            holder.sendMethodText = (TextView) convertView.findViewById(R.id.item_busi_apply_history_send_method_text);
            holder.sealFlagText = (TextView) convertView.findViewById(R.id.item_busi_apply_history_seal_flag_text);
            holder.remarksText = (TextView) convertView.findViewById(R.id.item_busi_apply_history_remarks_text);
            holder.sendTimeText = (TextView) convertView.findViewById(R.id.item_busi_apply_history_sendtime_text);
            holder.dealStateText = (TextView) convertView.findViewById(R.id.item_busi_apply_history_deal_state_text);
            convertView.setTag(holder);
        } else {
            holder = (ApplyHistoryItemViewHolder) convertView.getTag();
        }
        // Every field passes through String.valueOf, so a missing key shows as text; for example,
        // a map without "remarks" shows null in the remarks view.
        holder.dataSeqText.setText(String.valueOf(items.get(position).get("dataseq")));
        holder.dataTypeText.setText(String.valueOf(items.get(position).get("datatype")));
        holder.sendMethodText.setText(String.valueOf(items.get(position).get("sendmethod")));
        holder.sealFlagText.setText(String.valueOf(items.get(position).get("sealflag")));
        holder.remarksText.setText(String.valueOf(items.get(position).get("remarks")));
        holder.sendTimeText.setText(String.valueOf(items.get(position).get("sendtime")));
        holder.dealStateText.setText(String.valueOf(items.get(position).get("dealstate")));
        // The listener receives only the adapter, not the row position.
        holder.layout.setOnClickListener(new ApplyHistoryItemClickListener(this));
        return convertView;
    }
}
