/*
 * Backs an expandable list with a String array of group titles and a parallel two-dimensional
 * array of child strings, one inner array per group. Group rows and child rows are inflated fresh
 * on every call rather than recycled, and their text goes through DisplayUtil.formatText.
 * setChildren must be called before the list asks for child counts, because children stays null
 * until then.
 */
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
     * children[g] holds the strings under groups[g], so the outer length must be at least
     * groups.length.
     */
    private String[][] children = null;

    public void setChildren(String[][] children) {
        this.children = children;
    }

    public StringExpandableAdapter(Context context, String[] groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Builds a full-width, wrap-height TextView with 36 px of left padding and black text.
     */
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
    public Object getChild(int groupPosition, int childPosition) {
        // Throws if children has not been set or if either index is out of range.
        return children[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time.
        LinearLayout childLayout = (LinearLayout) View.inflate(context, R.layout.child_item, null);
        TextView childTxt = (TextView) childLayout.findViewById(R.id.id_child_txt);
        Object obj = this.getChild(groupPosition, childPosition);
        childTxt.setText(DisplayUtil.formatText(obj.toString()));
        return childLayout;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For children {{"a","b"},{"c"}}, group 0 has 2 children and group 1 has 1.
        return children[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Like the child rows, a new group row is built on every call.
        LinearLayout groupLayout = (LinearLayout) View.inflate(context, R.layout.group_item, null);
        TextView groupTxt = (TextView) groupLayout.findViewById(R.id.id_group_txt);
        Object obj = this.getGroup(groupPosition);
        groupTxt.setText(DisplayUtil.formatText(obj.toString()));
        ImageView groupImg = (ImageView) groupLayout.findViewById(R.id.id_group_img);
        // Up arrow when open, down arrow when closed.
        if (isExpanded) {
            groupImg.setBackgroundResource(R.drawable.arrow_up);
        } else {
            groupImg.setBackgroundResource(R.drawable.arrow_down);
        }
        return groupLayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
