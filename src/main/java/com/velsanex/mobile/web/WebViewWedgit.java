/*
 * WebView that follows its window's visibility. When the window goes GONE it pauses the page and
 * all WebView timers and marks itself hidden; when the window becomes VISIBLE it resumes both and
 * clears the mark. A view detached while hidden destroys itself, and each measure pass also forces
 * a redraw.
 */
package com.velsanex.mobile.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class WebViewWedgit extends WebView {
	private  boolean hidden = false;
	public WebViewWedgit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebViewWedgit(Context context) {
		super(context);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Only GONE and VISIBLE are acted on; INVISIBLE leaves the page, the timers and the hidden
		// flag as they were.
		if (visibility == View.GONE) {
			try {
				// onPause is looked up by reflection and any failure is ignored, so the timer
				// pause below still runs.
				Method method = WebView.class.getMethod("onPause");
				method.invoke(this);
			} catch (Exception e) {

			}
			// pauseTimers is process-wide and stops timers in every WebView, not just this one.
			pauseTimers();
			hidden = true;
		} else if (visibility == View.VISIBLE) {
			try {
				Method method = WebView.class.getMethod("onResume");
				method.invoke(this);
			} catch (Exception e) {
			}
			resumeTimers();
			hidden = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Destroyed only if the last handled window change was GONE; any exception from destroy is
		// swallowed.
		if(hidden){
			try {  
		           this.destroy();  
		        } catch (Exception e) {}  
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//invalidate使视图树失效，刷新视图，设在这里，使webview重新执行图像的绘制
		invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
