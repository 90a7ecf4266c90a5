/*
 * Feeds a ListView with one row per submission-history record, each record a map of string fields.
 * getView reuses recycled rows through a view holder stored in the row's tag and fills in the send
 * time and a state label from the record. It then attaches an ApplyHistoryClickListener bound to
 * that row's position. The listener reads this adapter's activity and history fields when the tap
 * happens, so the position must still be valid in the list at that moment.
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

import java.util.List;
import java.util.Map;

/**
 * ApplyHistoryAdapter
 * 适用于材料提交查询历史列表显示ListView
 */
public class ApplyHistoryAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and, through the click listener, to open the detail screen.
     */
    BaseActivity activity = null;
    /**
     * Records shown in the list; a null list gives zero rows through getCount.
     */
    List<Map<String, String>> history = null;

    /**
     * Caches a row's child views in its tag, so a recycled row skips findViewById.
     */
    static class ApplyHistoryViewHolder {
        TextView sendTimeText;
        TextView stateText;
        LinearLayout layout;
    }

    public ApplyHistoryAdapter(BaseActivity activity, List<Map<String, String>> history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public int getCount() {
        return history == null ? 0 : history.size();
    }

    @Override
    public Object getItem(int position) {
        return history == null ? 0 : history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return history == null ? 0 : history.hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ApplyHistoryViewHolder holder;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its holder built; otherwise the holder stored earlier by setTag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.busi_apply_his_item, null);
            holder = new ApplyHistoryViewHolder();
            // The send time goes into the view with id busi_item_busi_no_text and the state into
            // busi_item_file_type_text.
            holder.sendTimeText = (TextView) convertView.findViewById(R.id.busi_item_busi_no_text);
            holder.stateText = (TextView) convertView.findViewById(R.id.busi_item_file_type_text);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.busi_item_history_main);
            convertView.setTag(holder);
        } else {
            holder = (ApplyHistoryViewHolder) convertView.getTag();
        }
        // String.valueOf turns null into "null", so a missing key shows as that text rather
        // than throwing.
        holder.sendTimeText.setText(String.valueOf(history.get(position).get("sendtime")));
        // dealstate codes "0" and "3" both show 已处理, "1" shows 未处理 and "2" shows 处理中. Any other
        // value, or no value, shows no state.
        if ("0".equals(history.get(position).get("dealstate"))) {
            holder.stateText.setText("已处理");
        } else if ("1".equals(history.get(position).get("dealstate"))) {
            holder.stateText.setText("未处理");
        } else if ("2".equals(history.get(position).get("dealstate"))) {
            holder.stateText.setText("处理中");
        } else if ("3".equals(history.get(position).get("dealstate"))) {
            holder.stateText.setText("已处理");
        } else {
            holder.stateText.setText("");
        }
        // A new listener is set on every bind, so a recycled row opens the record for its current
        // position and not the one it first showed.
        holder.layout.setOnClickListener(new ApplyHistoryClickListener(this, position));
        return convertView;
    }
}
