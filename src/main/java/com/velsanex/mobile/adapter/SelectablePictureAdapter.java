/*
 * Binds the image-file names in one directory to a grid of selectable thumbnails. Chosen pictures
 * are tracked as full paths "imageDir/name" in a static list shared by every instance. Each bind
 * resets the thumbnail and check mark to placeholders and starts loading the image. It then sets
 * PicPathClickListener on the image and PicSelectClickListener on the check mark, and marks the
 * cell selected if its path is in the list. The first constructor replaces the shared list with
 * the caller's list, so adapters built later with the second constructor see that same selection.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.view.BaseListAdapter;
import com.velsanex.mobile.view.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title:SelectablePictureAdapter
 * @Description:图片选择Adapter实现类
 */
public class SelectablePictureAdapter extends BaseListAdapter<String> {

    BaseActivity activity = null;
    int maxCount;
    String imageDir;
    /**
     * Static, so the selection outlives a single adapter and every instance sees it; entries are
     * full paths, for example imageDir "/sdcard/DCIM" with item "a.jpg" gives
     * "/sdcard/DCIM/a.jpg".
     */
    static ArrayList<String> selectedImages = new ArrayList<String>();

    /**
     * @param defaultSelected 传入已选择的图片列表
     */
    public SelectablePictureAdapter(BaseActivity activity, Context ctx, ArrayList<String> defaultSelected,
                                    int maxCount, List<String> datas, int pictureItemResId, String imageDir) {
        super(ctx, datas, pictureItemResId);
        this.activity = activity;
        this.maxCount = maxCount;
        this.imageDir = imageDir;
        // Stores the caller's list object itself, so later changes to the selection show up in
        // defaultSelected as well.
        SelectablePictureAdapter.selectedImages = defaultSelected;
        AppUtils.logList("Adapter收到的已选择的图片", defaultSelected);
    }

    public SelectablePictureAdapter(BaseActivity activity, Context ctx, int maxCount, List<String> datas, int pictureItemResId, String imageDir) {
        super(ctx, datas, pictureItemResId);
        this.activity = activity;
        this.maxCount = maxCount;
        this.imageDir = imageDir;
    }

    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Empties the shared list in place, which also empties any list that was passed in as
     * defaultSelected.
     */
    public void clearSelected() {
        selectedImages.clear();
    }

    @Override
    public void bindView(CommonViewHolder viewHolder, String item) {
        // Both images are reset first, so a cell never keeps the previous item's picture or check
        // mark while the new image loads.
        viewHolder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        viewHolder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
        viewHolder.loadImage(R.id.id_item_image, imageDir + "/" + item);
        final ImageView image = viewHolder.findView(R.id.id_item_image);
        final ImageView select = viewHolder.findView(R.id.id_item_select);
        image.setOnClickListener(new PicPathClickListener(this, item));
        select.setOnClickListener(new PicSelectClickListener(this, item, select));
        // Only the selected case changes the check mark; the unselected icon was already set at
        // the top of the bind.
        if (selectedImages.contains(imageDir + "/" + item)) {
            select.setImageResource(R.drawable.pictures_selected);
        }
    }
}
