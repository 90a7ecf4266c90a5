/*
 * Base class for popups tied to an anchor view. The constructor stores the anchor, its context and
 * the optional items, passes any extra arguments to setArgs, enables outside touches with
 * PopupTouchListener as interceptor, and then calls initViews, initData and initListeners in that
 * order. These hooks run from the superclass constructor, so a subclass's own field initializers
 * have not run yet when they are called.
 */
package com.velsanex.mobile.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A popup window that dismisses itself on outside touches.
 * @param <T>  type of data in list
 */
public abstract class BasePopupWindow<T> extends PopupWindow {

    protected View anchorView;
    protected List<T> items;
    protected Context context;

    public BasePopupWindow(View anchor, int width, int height, boolean focusable) {
        this(anchor, width, height, focusable, null);
    }

    public BasePopupWindow(View anchor, int width, int height, boolean focusable, List<T> items) {
        this(anchor, width, height, focusable, items, new Object[]{});
    }

    public BasePopupWindow(View anchor, int width, int height, boolean focusable, List<T> items, Object... args) {
        super(anchor, width, height, focusable);
        this.anchorView = anchor;
        this.context = anchor.getContext();
        // A null list leaves items null; the two shorter constructors pass null items and an empty
        // argument array.
        if (items != null) {
            this.items = items;
        }

        // setArgs runs before the init hooks, so they can use what it stores. It is skipped when
        // no extra arguments are given.
        if (args != null && args.length > 0) {
            setArgs(args);
        }

        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new PopupTouchListener(this));

        initViews();
        initData();
        initListeners();
    }

    protected abstract void setArgs(Object... args);

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    public View findViewById(int id) {
        // Searches the anchor's view tree, not the popup's content.
        return anchorView.findViewById(id);
    }

    protected static int dipToPx(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5
        // + 0.5 = 11 px.
        return (int) (dipValue * scale + 0.5f);
    }
}
