/*
 * Drives an expandable list in which every ChildItem is one group with exactly one child. The
 * group row shows getMenuName and its single child row shows getMenuContent. getGroup and getChild
 * both return the same ChildItem for a group, so the child position never indexes data. Group rows
 * also swap a right-side arrow drawable to show whether the group is open. Group rows and child
 * rows each recycle their views through their own holder type stored in the view tag.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ChildItem;

import java.util.List;

public class ChildItemExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflating rows and loading the arrow drawables.
     */
    private Context context = null;
    /**
     * One entry per group; must be non-null, since getGroupCount calls size directly.
     */
    private List<ChildItem> children = null;

    class GroupViewHolder {
        TextView text;
    }

    class ChildViewHolder {
        TextView text;
    }

    public ChildItemExpandableAdapter(Context context, List<ChildItem> children) {
        this.context = context;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return children.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: the content of that same ChildItem.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return children.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored; with one child per group it is always 0.
        return children.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child position, so the only child in each group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.exclusive_res_item_group, null);
            groupHolder.text = (TextView) convertView.findViewById(R.id.tv_group);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, unlike the
        // WithIntrinsicBounds variant, so each arrow is sized to its minimum width and height
        // before it is placed on the right.
        if (isExpanded) { //展开状态
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            groupHolder.text.setCompoundDrawables(null, null, drawable, null);
        } else { //收拢状态
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_down);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            groupHolder.text.setCompoundDrawables(null, null, drawable, null);
        }
        groupHolder.text.setText(children.get(groupPosition).getMenuName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.exclusive_res_item_child, null);
            childHolder.text = (TextView) convertView.findViewById(R.id.tv_child);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // The child text comes from the group's own item; for example, expanding group 2 shows
        // children.get(2).getMenuContent().
        childHolder.text.setText(children.get(groupPosition).getMenuContent());
        return convertView;
    }


}
