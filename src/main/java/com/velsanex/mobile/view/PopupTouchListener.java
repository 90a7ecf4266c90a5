/*
 * Touch interceptor for BasePopupWindow: an ACTION_OUTSIDE event dismisses the popup and is
 * consumed. Every other event returns false and is handled by the popup as usual.
 */
package com.velsanex.mobile.view;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

    final BasePopupWindow popup;

    PopupTouchListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            return true;
        }
        return false;
    }

}
