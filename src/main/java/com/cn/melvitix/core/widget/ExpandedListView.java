/*
 * ListView that asks to be as tall as all of its rows together, not the height its parent offers;
 * width measurement is unchanged.
 */
package com.cn.melvitix.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExpandedListView extends ListView{
  
    public ExpandedListView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    public ExpandedListView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public ExpandedListView(Context context) {  
        super(context);  
    }

    // Measure with the largest AT_MOST height so that all items are laid out.
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in the low 30;
        // Integer.MAX_VALUE >> 2 is 536870911, which fits, while MAX_VALUE itself would spill into
        // the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }
}
