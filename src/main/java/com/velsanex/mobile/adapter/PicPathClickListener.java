/*
 * Opens PayBackForeNoticeActivity with Notice_From 6 and the full picture path, made by joining
 * the adapter's image directory and the file name with a slash, so directory "a" and name "b.jpg"
 * give "a/b.jpg".
 */
package com.velsanex.mobile.adapter;

import android.os.Bundle;
import android.view.View;

import com.velsanex.mobile.business.PayBackForeNoticeActivity;

class PicPathClickListener implements View.OnClickListener{
    final SelectablePictureAdapter adapter;
    private final String path;

    PicPathClickListener(SelectablePictureAdapter adapter,String path) {
        this.adapter = adapter;
        this.path=path;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putInt("Notice_From", 6);
        b.putString("picPath", adapter.imageDir + "/" + path);
        adapter.activity.StartActivity(PayBackForeNoticeActivity.class, b);
    }
}
