package com.velsanex.mobile.business;

import android.content.Context;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ImageFloder;
import com.velsanex.mobile.view.BaseListAdapter;
import com.velsanex.mobile.view.CommonViewHolder;

import java.util.List;

class CommonDirsAdapter extends BaseListAdapter<ImageFloder> {
  final CommonDirsChoice dirsChoice;

  CommonDirsAdapter(CommonDirsChoice paramActivity, Context paramContext,
      List<ImageFloder> paramList, int paramInt) {
    super(paramContext, paramList, paramInt);
    dirsChoice = paramActivity;
  }

  @Override
  public void bindView(CommonViewHolder paramViewHolder, ImageFloder paramImageFloder) {
    // Only a "/" at position 0 is stripped: "/DCIM" shows as "DCIM", "DCIM" stays unchanged, and
    // "//x" shows as "/x".
    paramViewHolder.setText(
        R.id.id_dir_item_name,
        (paramImageFloder.getName().indexOf("/") == 0) ? paramImageFloder.getName().substring(
            paramImageFloder.getName().indexOf("/") + 1) : paramImageFloder.getName());
    paramViewHolder.loadImage(R.id.id_dir_item_image, paramImageFloder.getFirstImagePath());
    // The count gets the "张" suffix, so 12 shows as "12张".
    paramViewHolder.setText(R.id.id_dir_item_count, paramImageFloder.getCount() + "张");
  }
}
