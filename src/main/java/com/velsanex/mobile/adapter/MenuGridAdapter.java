/*
 * Fills a menu grid from two parallel arrays that hold an icon resource id and a name for each
 * cell. The length of the icon array sets the cell count. Each icon is wrapped by StateDrawables'
 * createPressedDrawable before it is set as the cell background. Cells are recycled through a
 * holder stored in the view tag.
 */
package com.velsanex.mobile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;

public class MenuGridAdapter extends BaseAdapter {

    private BaseActivity activity;

    /**
     * Drawable resource ids, one per cell; the array length is the grid size.
     */
    private int[] icons;
    /**
     * Labels matched to icons by index; must be at least as long as icons, or getView throws
     * ArrayIndexOutOfBoundsException for the extra cells.
     */
    private String[] names;

    static class MenuViewHolder {
        public ImageView iconView;
        public TextView nameView;
    }

    public MenuGridAdapter(BaseActivity activity, int[] icons, String[] names) {
        this.activity = activity;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        // View.inflate with a null root builds a new cell only when none is recycled.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.menu_griditem, null);
            holder = new MenuViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.menu_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.menu_name);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        holder.nameView.setText(this.names[position]);
        // A new pressed-state drawable is built on every bind, recycled cells included.
        holder.iconView.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(activity.getResources().getDrawable(this.icons[position])));
        return convertView;
    }

}
