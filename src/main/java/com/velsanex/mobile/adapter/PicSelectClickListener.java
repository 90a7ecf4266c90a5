/*
 * Toggles one picture's selection in the adapter's shared selectedImages collection, keyed by the
 * full directory-plus-name path, and swaps the tick image to match.
 */
package com.velsanex.mobile.adapter;

import android.view.View;
import android.widget.ImageView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.util.DialogUtils;

class PicSelectClickListener implements View.OnClickListener{
    final SelectablePictureAdapter adapter;
    private final ImageView imageView;
    private final String path;

    PicSelectClickListener(SelectablePictureAdapter adapter,String path,ImageView imageView) {
        this.adapter = adapter;
        this.imageView=imageView;
        this.path=path;
    }

    @Override
    public void onClick(View v) {
        // Removing a selection is always allowed. Adding one is refused with a dialog once the
        // count reaches maxCount: with maxCount 3 and three pictures already selected, a fourth
        // tap shows 已达到限制张数 and changes nothing.
        if (adapter.selectedImages.contains(adapter.imageDir + "/" + path)) {
            adapter.selectedImages.remove(adapter.imageDir + "/" + path);
            imageView.setImageResource(R.drawable.picture_unselected);
        } else {
            if (adapter.selectedImages.size() < adapter.maxCount) {
                adapter.selectedImages.add(adapter.imageDir + "/" + path);
                imageView.setImageResource(R.drawable.pictures_selected);
            }else{
                DialogUtils.showSingleButtonDialog(adapter.activity, "确定", "提示", "已达到限制张数", null);
            }
        }
    }
}
