package com.velsanex.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.util.DisplayUtil;

public class StringExpandableAdapter extends BaseExpandableListAdapter {

    private Context context = null;
    private String[] groups = null;
    /**
     * This stays null until setChildren is called. getChildrenCount and getChild index it, so it
     * must be set before the list asks for counts.
     */
    private String[][] children = null;

    /**
     * Row i lists the children of groups[i], and the row length is the child count. For example,
     * groups {"A","B"} with children {{"a1","a2"},{"b1"}} puts two children under A and one under
     * B.
     */
    public void setChildren(String[][] children) {
        this.children = children;
    }

    public StringExpandableAdapter(Context context, String[] groups) {
        this.context = context;
        this.groups = groups;
    }

    TextView createTextView() {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(36, 0, 0, 0);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return children[arg0][arg1];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int arg0, int arg1, boolean arg2, View arg3, ViewGroup arg4) {
        // convertView is not reused; every call inflates a fresh row.
        LinearLayout childLayout = (LinearLayout) View.inflate(context, R.layout.child_item, null);
        TextView childTxt = (TextView) childLayout.findViewById(R.id.id_child_txt);
        Object obj = this.getChild(arg0, arg1);
        // A null child entry throws here, because toString is called on it.
        childTxt.setText(DisplayUtil.formatText(obj.toString()));
        return childLayout;
    }

    @Override
    public int getChildrenCount(int arg0) {
        return children[arg0].length;
    }

    @Override
    public Object getGroup(int arg0) {
        return groups[arg0];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    @Override
    public View getGroupView(int arg0, boolean arg1, View arg2, ViewGroup arg3) {
        LinearLayout groupLayout = (LinearLayout) View.inflate(context, R.layout.group_item, null);
        TextView groupTxt = (TextView) groupLayout.findViewById(R.id.id_group_txt);
        Object obj = this.getGroup(arg0);
        groupTxt.setText(DisplayUtil.formatText(obj.toString()));
        ImageView groupImg = (ImageView) groupLayout.findViewById(R.id.id_group_img);
        // arg1 is the expanded flag: up arrow when open, down arrow when closed.
        if (arg1) {
            groupImg.setBackgroundResource(R.drawable.arrow_up);
        } else {
            groupImg.setBackgroundResource(R.drawable.arrow_down);
        }
        return groupLayout;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }
}
