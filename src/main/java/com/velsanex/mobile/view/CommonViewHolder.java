/*
 * Wraps one inflated list-row layout and tags the root with itself so a recycled convertView gives
 * back the same holder. It also caches child lookups by id. Adapters call get, then the chained
 * setters or loadImage, then return getRoot as the row view.
 */
package com.velsanex.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder {
    private final SparseArray<View> views;
    private View root;
    private int position;

    private CommonViewHolder(Context context, ViewGroup parent,
                             int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // row, since the list adds it itself.
        root = LayoutInflater.from(context).inflate(layoutId,parent,false);
        root.setTag(this);
    }

    /**
     * A null convertView means a fresh row. Otherwise the holder stored in its tag is reused and
     * only its position changes, so convertView must have been produced by this class.
     */
    public static CommonViewHolder get(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        CommonViewHolder holder;
        if (convertView == null) {
            holder = new CommonViewHolder(context, parent, layoutId,
                    position);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }


    public View getRoot() {
        return root;
    }

    // 在这里 用泛型T,灵活任意类型
    public <T extends View> T findView(int viewId) {
        // The first lookup for an id searches the tree and stores the result, and later calls for
        // that id read the SparseArray. The cast is unchecked, so a wrong T fails with
        // ClassCastException at the caller.
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }


    public CommonViewHolder setText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
        return this;
    }

    public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) findView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHolder loadImage(int viewId, String url){
        final int THREAD_COUNT = 3;     //加载线程数
        final ImageLoader.Type LOAD_IMAGE_TYPE = ImageLoader.Type.FIFO;
        // Each call passes three loader threads and FIFO order to ImageLoader.getInstance, then
        // hands over the URL and the target ImageView.
        ImageLoader.getInstance(THREAD_COUNT, LOAD_IMAGE_TYPE).
                loadImage(url, (ImageView) findView(viewId));
        return this;
    }


    public int getPosition() {
        return position;
    }
}
