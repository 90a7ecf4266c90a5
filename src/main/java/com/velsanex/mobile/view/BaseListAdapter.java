/*
 * Adapter base class for list views backed by a List: the count, item lookup and ids come straight
 * from the list. getView asks CommonViewHolder for a holder on the fixed layout, then hands that
 * holder and the position's item to the subclass's bindView. The list is kept by reference, not
 * copied.
 */
package com.velsanex.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    protected final int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is passed along to the holder lookup, and the view returned to the
        // list is the holder's root.
        CommonViewHolder holder = createViewHolder(i, view, viewGroup);
        bindView(holder, getItem(i));
        return holder.getRoot();
    }

    private CommonViewHolder createViewHolder(int i, View view, ViewGroup viewGroup) {
        return CommonViewHolder.get(this.context, view, viewGroup, this.layoutId, i);
    }

    public abstract void bindView(CommonViewHolder holder, T item);
}
