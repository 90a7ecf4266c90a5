/*
 * An expandable list whose height is measured with no practical limit, so it takes the full height
 * of its rows.
 */
package com.velsanex.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class SExpandableListView extends ExpandableListView {
    public SExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because
        // its top two bits store the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
