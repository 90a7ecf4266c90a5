/*
 * A popup listing image folders. initViews gives the list a FolderAdapter over items, and
 * initListeners attaches a FolderItemClickListener. The chosen folder then reaches whoever called
 * setListener.
 */
package com.velsanex.mobile.view;

import android.view.View;
import android.widget.ListView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ImageFloder;

import java.util.List;

public class ImageFolderPopup extends BasePopupWindow<ImageFloder> {
    private ListView listView;
    OnFolderSelectedListener listener;

    public interface OnFolderSelectedListener {
        public void onFolderSelected(ImageFloder imageFloder);
    }

    public ImageFolderPopup(int width, int height, List<ImageFloder> data,
                            View parent) {
        // The base window receives the anchor view, the size, a true flag and the folder list,
        // which the adapter and click listener later read as items.
        super(parent, width, height, true, data);
    }

    @Override
    public void initViews() {
		listView = (ListView) findViewById(R.id.id_list_dir);
        listView.setAdapter(new FolderAdapter(this, context, items,
                R.layout.list_dir_item));
	}

    /**
     * Can be called at any time, because the click listener looks the listener up on every click.
     */
    public void setListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void initListeners() {
        // Depends on initViews having assigned listView first.
        listView.setOnItemClickListener(new FolderItemClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setArgs(Object... args) {

    }

}
