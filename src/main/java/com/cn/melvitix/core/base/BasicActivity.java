/*
 * Base screen that gives each subclass a shared HTTP helper, a swipe detector, and helpers for
 * fragments and child-screen results, all set up in onCreate. Horizontal flings on any view given
 * touchListener reach the subclass through onTouchListenner. Results from child screens go to the
 * one stored ResultListener. The back key pops the fragment back stack before closing the screen.
 * The helper fields stay null until onCreate runs, and pending HTTP requests are cancelled in
 * onDestroy.
 */
package com.cn.melvitix.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cn.melvitix.core.io.ScreenUtils;
import com.cn.melvitix.core.http.HttpHelper;
import com.cn.melvitix.core.http.ResponseCallback;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import java.util.Map;

public abstract class BasicActivity extends FragmentActivity {

	/**
	 * Receives the extras of a child screen's result intent, or null when the child returned no
	 * intent.
	 */
	public interface ResultListener {
		void onResult(Bundle bundle);
	}

	/**
	 * There is a single slot, so each startActivityForResult call with a listener replaces the
	 * previous one, and only the latest caller hears back.
	 */
	public ResultListener resultListener;

	/**
	 * Self reference set in onCreate; it is null before that.
	 */
	public BasicActivity activity;
	public Context appContext;
	public HttpHelper httpClient;

	/**
	 * Set this on a view to send its touches into the swipe detector built in onCreate.
	 */
	public TouchListener touchListener = new TouchListener();
	/**
	 * The content frame under the decor view, which is the parent of the layout given to
	 * setContentView.
	 */
	public View rootView;

	private GestureDetector gestureDetector;

	/** -----------------------Request Code----------------------- **/
	public static final int REQUEST_CODE = 100;
	/**
	 * A child must finish with this exact result code for resultListener to fire, and
	 * Activity.RESULT_OK is ignored. Every launch through the listener overload uses REQUEST_CODE.
	 */
	public static final int RESULT_CODE = 101;

	/** -------------------------Override------------------------- **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		activity = BasicActivity.this;
		appContext = activity.getApplicationContext();
		httpClient = new HttpHelper(activity);
		
	    gestureDetector = new GestureDetector(activity, new SwipeListener());
	    rootView = this.getWindow().getDecorView().findViewById(android.R.id.content);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		httpClient.cancelAll();
	}

	/** -----------------------To override----------------------- **/
	protected abstract void onTouchListenner(int direction);

	/** ------------------------基础方法------------------------ **/
	public void StartActivity(Class<?> activityClass, Bundle bundle) {
		
		Intent intent = new Intent(activity, activityClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		
		activity.startActivity(intent);
	}

	public void FinishActivity() {
		activity.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is always reported as consumed, while other keys get the platform's default answer.
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// A fragment pushed by replaceFragment or addFragment goes first, then the screen.
			if (!getSupportFragmentManager().popBackStackImmediate()) {
				FinishActivity();
			}
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/** -----------------------结果方法------------------------ **/
	public void startActivityForResult(Class<?> activityClass, Bundle bundle, ResultListener resultListener) {

		// Stored before launching so it is in place when onActivityResult runs.
		this.resultListener = resultListener;
		Intent intent = new Intent(activity, activityClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Swaps whatever fragment sits in target for the new one. backStackId becomes the string name
	 * of the back stack entry, so the back key brings the previous fragment back.
	 */
	public void replaceFragment(Fragment fragment, int target, int backStackId) {
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(backStackId + "");
		transaction.replace(target, fragment);
		transaction.commit();
	}

	/**
	 * Like replaceFragment, but the new fragment is stacked over those already in target, which
	 * stay attached.
	 */
	public void addFragment(Fragment fragment, int target, int backStackId) {
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(backStackId + "");
		transaction.add(target, fragment);
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Dispatch goes by resultCode alone, so a RESULT_CODE result from any request reaches the
		// listener, not only one for REQUEST_CODE.
		switch (resultCode) {
		case RESULT_CODE:
			// A screen rebuilt while the child was open has no listener to hand the result to.
			if (resultListener != null)
				resultListener.onResult(data == null ? null : data.getExtras());
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/** ------------------------网络方法------------------------ **/
	public void requestGet(String url, Map<String, String> param, ResponseCallback responseCallback) {
		httpClient.request(url, HttpHelper.METHOD_GET, param, responseCallback);
	}

	public void requestPost(String url, Map<String, String> param, ResponseCallback responseCallback) {
		httpClient.request(url, HttpHelper.METHOD_POST, param, responseCallback);
	}

	/**
	 * Three image loads share one helper: into a view, into an ImageListener, or through the
	 * callback form with extra parameters.
	 */
	public void requestImage(String url, ImageView view, int width, int height) {
		httpClient.displayImage(url, view, width, height);
	}

	public void requestImage(String url, ImageListener target, int width, int height) {
		httpClient.loadImage(url, target, width, height);
	}

	public void requestImage(String url, Map<String, String> param, ResponseCallback responseCallback) {
		httpClient.loadImage(url, param, responseCallback);
	}

	/** -------------------------内部类------------------------ **/
	// Touch takes
	public class TouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}
	}

	// Touch processor
	class SwipeListener implements GestureDetector.OnGestureListener {
		
	    /**
	     * Zero lets any nonzero horizontal speed pass, so distance and vertical drift alone decide
	     * a swipe.
	     */
	    private final int MIN_SPEED = 0;

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		
		@Override
		public void onShowPress(MotionEvent e) {
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// a swipe must cover a third of the screen width
			int minDistance = ScreenUtils.getScreenWidth(appContext) / 3;
			if(e1 == null || e2 == null){
				return false;
			}
			
			// On a 1080-wide screen minDistance is 360, and a fling from x=800 to x=400 moves 400
			// leftward. With vertical drift of 100 or less it calls onTouchListenner(1), while a
			// drift of 120 returns early with no callback. Right-to-left gives 1 and left-to-right
			// gives 0.
			if (e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > MIN_SPEED) {
				if (e1.getY() - e2.getY() > 100 || e2.getY() - e1.getY() > 100) {
					return false;
				}
				onTouchListenner(1);
			} else if (e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > MIN_SPEED) {
				if (e1.getY() - e2.getY() > 100 || e2.getY() - e1.getY() > 100) {
					return false;
				}
				onTouchListenner(0);
			}
			
			// Returning false leaves the fling unconsumed, whether or not a swipe was reported.
			return false;
		}
	}
}
