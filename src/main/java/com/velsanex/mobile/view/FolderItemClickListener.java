/*
 * Turns a row click in the folder popup into onFolderSelected with the folder at that position in
 * the popup's items.
 */
package com.velsanex.mobile.view;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImageFolderPopup popup;

    FolderItemClickListener(ImageFolderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The listener is read at click time, so it may be set after the popup is built. With none
        // set, clicks do nothing.
        if (popup.listener != null) {
            popup.listener.onFolderSelected(popup.items.get(position));
        }
    }
}
