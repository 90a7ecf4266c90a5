/*
 * Static helpers for toasts, a timed progress dialog and custom dialogs with one or two buttons.
 * The three dialog builders share one pattern. Each creates an AlertDialog, shows it, replaces its
 * window content with dialog_hint_layout, and wires its buttons to small listener classes that
 * dismiss the dialog and forward the press to a ConfirmCallback. Callers learn of button presses
 * only through that callback. showMessageDialog is the one-button shortcut the login handlers use
 * to show server messages.
 */
package com.velsanex.mobile.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.melvitix.core.widget.TimedProgressDialog;
import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;

@SuppressLint("ResourceAsColor")
public class DialogUtils {

	public static void showToast(Context context, String message) {
		showToastWithDuration(context, message, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Context context, String message) {
		showToastWithDuration(context, message, Toast.LENGTH_LONG);
	}

	/**
	 * Builds a custom toast: a TextView with the toast_bg background and white text, centred
	 * horizontally with an 80-pixel offset from the bottom. showToast and showLongToast differ
	 * only in the duration they pass.
	 */
	public static void showToastWithDuration(Context context, String message,
			int duration) {
		TextView tv = new TextView(context);
		tv.setText(message);
		tv.setBackgroundResource(R.drawable.toast_bg);
		tv.setTextColor(Color.WHITE);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 80);
		toast.setDuration(duration);
		toast.setView(tv);
		toast.show();
	}

	/**
	 * The dialog is returned without being shown, so the caller must call show(). The timeout and
	 * listener are handed to TimedProgressDialog.createWithTimeout.
	 */
	public static TimedProgressDialog createProgressDialog(Activity activity,
			long timeoutMillis, String title, String message,
			TimedProgressDialog.TimeoutListener listener) {
		TimedProgressDialog progressDialog = TimedProgressDialog
				.createWithTimeout(activity, timeoutMillis, listener);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		// Not cancelable, so back and outside taps do not close it; it stays until code dismisses
		// it.
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	// 完美解决文字左对齐
	public static void showLeftAlignedDialog(final Activity activity,
			String positiveButtonMessage, String negativeButtonMessage,
			String titleMessage, String content,
			final ConfirmCallback callback) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// Not cancelable, so the dialog can close only through a button, and a button always
		// reaches the callback.
		dialog.setCancelable(false);
		// show() must come before setContentView. The custom layout replaces the content the
		// dialog sets up while showing, and the findViewById lookups below need that layout in
		// place.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_hint_layout);
		TextView msg = (TextView) window.findViewById(R.id.dialog_hint_msg);
		// Left-aligning the message is the only thing that sets this dialog apart from
		// showConfirmDialog.
		msg.setGravity(Gravity.LEFT);
		TextView title = (TextView) (window
				.findViewById(R.id.dialog_hint_title));
		Button okBtn = (Button) (window.findViewById(R.id.dialog_hint_submit));
		Button cancelBtn = (Button) (window
				.findViewById(R.id.dialog_hint_cancel));
		Drawable d1 = okBtn.getBackground();
		// Wraps each button's existing background with a pressed-state variant from
		// StateDrawables.
		d1 = StateDrawables.getInstance().createPressedDrawable(d1);
		okBtn.setBackgroundDrawable(d1);
		Drawable d2 = cancelBtn.getBackground();
		d2 = StateDrawables.getInstance().createPressedDrawable(d2);
		cancelBtn.setBackgroundDrawable(d2);
		title.setText(titleMessage);
		msg.setText(content);
		okBtn.setText(positiveButtonMessage);
		cancelBtn.setText(negativeButtonMessage);
		// Both listeners call the callback without a null check, so callback must be non-null
		// here.
		okBtn.setOnClickListener(new AlertPositiveListener(dialog, callback));
		cancelBtn.setOnClickListener(new AlertNegativeListener(dialog,
				callback));
	}

	// 加载确认提示窗
	public static void showConfirmDialog(final Activity activity,
			String positiveButtonMessage, String negativeButtonMessage,
			String titleMessage, String content,
			final ConfirmCallback callback) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_hint_layout);
		TextView msg = (TextView) window.findViewById(R.id.dialog_hint_msg);
		TextView title = (TextView) (window
				.findViewById(R.id.dialog_hint_title));
		Button okBtn = (Button) (window.findViewById(R.id.dialog_hint_submit));
		Button cancelBtn = (Button) (window
				.findViewById(R.id.dialog_hint_cancel));
		Drawable d1 = okBtn.getBackground();
		d1 = StateDrawables.getInstance().createPressedDrawable(d1);
		okBtn.setBackgroundDrawable(d1);
		Drawable d2 = cancelBtn.getBackground();
		d2 = StateDrawables.getInstance().createPressedDrawable(d2);
		cancelBtn.setBackgroundDrawable(d2);
		title.setText(titleMessage);
		msg.setText(content);
		okBtn.setText(positiveButtonMessage);
		cancelBtn.setText(negativeButtonMessage);
		// As in showLeftAlignedDialog, both listeners require a non-null callback.
		okBtn.setOnClickListener(new ConfirmPositiveListener(dialog, callback));
		cancelBtn.setOnClickListener(new ConfirmNegativeListener(dialog,
				callback));
	}

	public static void showSingleButtonDialog(final Activity activity,
			String buttonMessage, String titleMessage, String content,
			final ConfirmCallback callback) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_hint_layout);
		TextView msg = (TextView) window.findViewById(R.id.dialog_hint_msg);
		TextView title = (TextView) (window
				.findViewById(R.id.dialog_hint_title));
		Button okBtn = (Button) (window.findViewById(R.id.dialog_hint_submit));
		Button cancelBtn = (Button) (window
				.findViewById(R.id.dialog_hint_cancel));
		Drawable d1 = okBtn.getBackground();
		d1 = StateDrawables.getInstance().createPressedDrawable(d1);
		okBtn.setBackgroundDrawable(d1);
		Drawable d2 = cancelBtn.getBackground();
		d2 = StateDrawables.getInstance().createPressedDrawable(d2);
		cancelBtn.setBackgroundDrawable(d2);
		// The shared layout always contains a cancel button. GONE hides it and frees its space,
		// and no click listener is attached to it.
		cancelBtn.setVisibility(View.GONE);
		title.setText(titleMessage);
		msg.setText(content);
		okBtn.setText(buttonMessage);
		// SingleButtonListener is the only listener that accepts a null callback, which is why
		// showMessageDialog callers may pass null.
		okBtn.setOnClickListener(new SingleButtonListener(dialog, callback));
	}

	// 弹出提示框
	public static void showMessageDialog(Activity activity, String message,
			ConfirmCallback callback) {
		// Uses fixed button text 确定 and title 提示. A null callback makes the button only close the
		// dialog.
		showSingleButtonDialog(activity, "确定", "提示", message, callback);
	}

	// 定义按钮状态回调
	public interface ConfirmCallback {
		/**
		 * Called after the dialog has been dismissed, for the confirm button of any of the three
		 * dialogs.
		 */
		void onPositive();
		/**
		 * Called only by the two-button dialogs, after dismissal; the one-button dialog never
		 * calls it.
		 */
		void onNegative();
	}
}
