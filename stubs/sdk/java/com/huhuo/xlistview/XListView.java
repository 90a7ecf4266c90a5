// Stand-in for the XListView library (com.huhuo.xlistview.XListView), which no registry serves: a
// ListView with one header row (the pull-to-refresh header, empty here: rows start at position 1)
// and a "load more" footer that asks the listener for the next page when clicked.
package com.huhuo.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
	private TextView footer;
	private boolean footerAdded;
	private boolean pullLoadEnabled;
	private boolean loading;
	private IXListViewListener listener;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		addHeaderView(new View(context), null, false);
		footer = new TextView(context);
		footer.setText("查看更多");
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pullLoadEnabled && !loading && listener != null) {
					loading = true;
					listener.onLoadMore();
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, so that it stays the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	/** The stand-in has no pull gesture, so it never asks for a refresh. */
	public void setPullRefreshEnable(boolean enable) {
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopLoadMore() {
		loading = false;
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
