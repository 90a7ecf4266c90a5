/*
 * Shows an upload grid from a list of DefinedGridViewItem. Ordinary items show their bitmap with a
 * visible delete icon, while an item flagged isLast shows an add icon with the delete icon hidden.
 * Rows are recycled through a holder in the view tag, so each bind sets both the delete icon's
 * visibility and the photo explicitly.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.DefinedGridViewItem;

import java.util.ArrayList;

public class UploadGridAdapter extends BaseAdapter {

    /**
     * Used for inflating cells and loading the add drawable.
     */
    private Context context = null;
    /**
     * Must be non-null, because getCount and getItem use it without a check.
     */
    private ArrayList<DefinedGridViewItem> items = null;

    class UploadViewHolder {
        ImageView photoView;
        ImageView deleteView;
    }

    public UploadGridAdapter(Context context, ArrayList<DefinedGridViewItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UploadViewHolder holder;
        if (convertView == null) {
            holder = new UploadViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.busi_insurance_file_upload_item, null);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_del);
            convertView.setTag(holder);
        } else {
            holder = (UploadViewHolder) convertView.getTag();
        }
        // Both branches set the visibility and the image because a recycled cell may come from the
        // other kind; a cell that showed a photo and is reused for the last item must have its
        // delete icon hidden again.
        if (items.get(position).isLast()) {
            holder.deleteView.setVisibility(View.GONE);
            // The add icon gets a pressed-state wrapper from StateDrawables, built anew on each
            // bind.
            holder.photoView.setImageDrawable(StateDrawables.getInstance().createPressedDrawable(context.getResources().getDrawable(R.drawable.ic_upload_add)));
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.photoView.setImageBitmap(items.get(position).getBitmap());
        }
        return convertView;
    }

}
