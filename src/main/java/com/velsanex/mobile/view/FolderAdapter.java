/*
 * Fills a list_dir_item row for each image folder with its name, its first image loaded through
 * the holder, and its image count.
 */
package com.velsanex.mobile.view;

import android.content.Context;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ImageFloder;

import java.util.List;

class FolderAdapter extends BaseListAdapter<ImageFloder> {
    final ImageFolderPopup popup;

    FolderAdapter(ImageFolderPopup popup, Context context, List<ImageFloder> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.popup = popup;
    }

    @Override
    public void bindView(CommonViewHolder holder, ImageFloder obj) {
        holder.setText(R.id.id_dir_item_name, obj.getName());
        holder.loadImage(R.id.id_dir_item_image, obj.getFirstImagePath());
        // The count gets a 张 suffix, so a folder with 12 images shows "12张".
        holder.setText(R.id.id_dir_item_count, obj.getCount() + "张");
    }
}
