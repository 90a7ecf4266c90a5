/*
 * Binds image-folder entries to list rows through the base adapter, filling each row with a name,
 * a thumbnail from the folder's first image and an image count.
 */
package com.velsanex.mobile.business;

import android.content.Context;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ImageFloder;
import com.velsanex.mobile.view.BaseListAdapter;
import com.velsanex.mobile.view.CommonViewHolder;

import java.util.List;

class CommonDirsAdapter extends BaseListAdapter<ImageFloder> {
  final CommonDirsChoice dirsChoice;

  CommonDirsAdapter(CommonDirsChoice choice, Context context,
      List<ImageFloder> folders, int layoutId) {
    super(context, folders, layoutId);
    dirsChoice = choice;
  }

  @Override
  public void bindView(CommonViewHolder holder, ImageFloder folder) {
    // Only a slash at index 0 is dropped: "/DCIM" shows as "DCIM", while "a/b" stays as it is.
    holder.setText(
        R.id.id_dir_item_name,
        (folder.getName().indexOf("/") == 0) ? folder.getName().substring(
            folder.getName().indexOf("/") + 1) : folder.getName());
    holder.loadImage(R.id.id_dir_item_image, folder.getFirstImagePath());
    holder.setText(R.id.id_dir_item_count, folder.getCount() + "张");
  }
}
