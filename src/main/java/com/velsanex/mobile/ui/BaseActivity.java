/*
 * Provides the shared base for the app's screens. onCreate sets up the application object, a
 * self-reference and a five-minute loading dialog that subclasses show before requests. The
 * title-bar helpers bind the common header views. The request methods add device parameters and
 * check connectivity before handing work to the inherited httpClient. Offline, a request never
 * reaches its callback; the loading dialog is closed and a network error dialog appears instead.
 * onDestroy closes the dialog and cancels pending requests, so subclasses must call super.onCreate
 * before using loadingDialog or app.
 */
package com.velsanex.mobile.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cn.melvitix.core.base.BasicActivity;
import com.cn.melvitix.core.http.HttpHelper;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.ScreenUtils;
import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends BasicActivity {

    public Constant app;
    public BaseActivity baseActivity;
    public Button backButton, confirmButton;
    public TextView titleView;

    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context must be an instance of Constant, or this cast throws a
        // ClassCastException when any screen starts.
        app = (Constant) getApplicationContext();
        // baseActivity lets helper classes such as callbacks and fragments reach this screen typed
        // as a BaseActivity.
        baseActivity = this;

        // The timeout is 5 * 60 * 1000 = 300000 ms, so each time the dialog starts it arms a
        // five-minute timer.
        loadingDialog = LoadingDialog.create(baseActivity, "加载中...", 5 * 60 * 1000, new NoOpDialogListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the Baidu statistics service; the two calls are kept paired
        // in onResume and onPause.
        StatService.onResume(baseActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(baseActivity);
    }

    /**
     * Binds the header with the default back behaviour, and always hides the confirm button and
     * drops its listener. Views missing from the layout are skipped because findViewById returns
     * null for them.
     */
    public void initTitleLayout(String title) {
        backButton = (Button) findViewById(R.id.head_back);
        confirmButton = (Button) findViewById(R.id.head_confirm);
        titleView = (TextView) findViewById(R.id.head_title);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener());
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(null);
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void initTitleLayout(String title, boolean hasConfirm, View.OnClickListener confirmOnclickListener) {
        backButton = (Button) findViewById(R.id.head_back);
        confirmButton = (Button) findViewById(R.id.head_confirm);
        titleView = (TextView) findViewById(R.id.head_title);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener());
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        // When hasConfirm is false, the confirm button keeps whatever state the layout or an
        // earlier call gave it, unlike the other overloads, which hide it.
        if (confirmButton != null && hasConfirm) {
            confirmButton.setOnClickListener(confirmOnclickListener);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化标题栏
     */
    public void initTitleLayout(String title, boolean hasBack, View.OnClickListener backOnclickListener, boolean hasConfirm,
                                View.OnClickListener confirmOnclickListener) {
        backButton = (Button) findViewById(R.id.head_back);
        confirmButton = (Button) findViewById(R.id.head_confirm);
        titleView = (TextView) findViewById(R.id.head_title);
        // With hasBack false no listener is set, so the back button keeps any listener it already
        // had and gets no BackClickListener.
        if (backButton != null && hasBack) {
            backButton.setOnClickListener(backOnclickListener);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        if (confirmButton != null && hasConfirm) {
            confirmButton.setOnClickListener(confirmOnclickListener);
            confirmButton.setVisibility(View.VISIBLE);
        } else if (confirmButton != null) {
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void initTitleLayoutForZXYH(String title, View.OnClickListener confirmOnclickListener) {
        backButton = (Button) findViewById(R.id.head_back);
        confirmButton = (Button) findViewById(R.id.head_confirm);
        titleView = (TextView) findViewById(R.id.head_title);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener());
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        // Always shows the confirm button, restyled with the login_bg background and the label
        // "分享", and routes its clicks to the given listener.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(confirmOnclickListener);
            confirmButton.setBackgroundResource(R.drawable.login_bg);
            confirmButton.setText("分享");
            confirmButton.setVisibility(View.VISIBLE);
        } else if (confirmButton != null) {
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void setViewClickEffect(View view) {
        // Wraps the view's current background in a pressed-state drawable, so the background must
        // already be set when this is called.
        view.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(view.getBackground()));
    }

    /**
     * GET请求
     *
     * @param url      请求url
     * @param parmMap  参数map
     * @param callback 回调
     */
    @Override
    public void requestGet(String url, Map<String, String> parmMap, ResponseCallback callback) {
        // A null map is replaced so callers can pass null, as FAQuestionActivity does.
        if (parmMap == null) {
            parmMap = new HashMap<String, String>();
        }
        // The map returned by fillDeviceParams is the one sent, so the device fields travel with
        // every request.
        parmMap = AppUtils.fillDeviceParams(baseActivity, parmMap);
        if (ScreenUtils.isNetworkConnected(appContext)) {
            // The callback is wrapped by setResultInfo before the request goes out, whereas
            // requestImage hands its callback over unwrapped.
            httpClient.request(url, HttpHelper.METHOD_GET, parmMap, setResultInfo(callback));
        } else {
            // Offline, the callback is never called, so the loading dialog a caller showed is
            // closed here instead.
            loadingDialog.dismiss();
            DialogUtils.showMessageDialog(baseActivity,
                    "网络异常，请检查手机网络！", null);
        }
    }

    /**
     * POST请求
     *
     * @param url      请求url
     * @param parmMap  参数map
     * @param callback 回调
     */
    @Override
    public void requestPost(String url, Map<String, String> parmMap, ResponseCallback callback) {

        if (parmMap == null) {
            parmMap = new HashMap<String, String>();
        }
        parmMap = AppUtils.fillDeviceParams(baseActivity, parmMap);
        if (ScreenUtils.isNetworkConnected(appContext)) {
            httpClient.request(url, HttpHelper.METHOD_POST, parmMap, setResultInfo(callback));
        } else {
            loadingDialog.dismiss();
            DialogUtils.showMessageDialog(baseActivity,
                    "网络异常，请检查手机网络！", null);
        }
    }

    /**
     * 图片请求
     *
     * @param url      请求url
     * @param parmMap  参数map
     * @param callback 回调
     */
    @Override
    public void requestImage(String url, Map<String, String> parmMap, ResponseCallback callback) {

        if (parmMap == null) {
            parmMap = new HashMap<String, String>();
        }
        parmMap = AppUtils.fillDeviceParams(baseActivity, parmMap);
        if (ScreenUtils.isNetworkConnected(appContext)) {
            httpClient.loadImage(url, parmMap, callback);
        } else {
            loadingDialog.dismiss();
            DialogUtils.showMessageDialog(baseActivity,
                    "网络异常，请检查手机网络！", null);
        }
    }

    public ResponseCallback setResultInfo(ResponseCallback callback) {
        // Each call creates a fresh ApiResponseCallback holding this activity and the caller's
        // callback.
        return new ApiResponseCallback(this, callback);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so a visible dialog does not outlive its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (httpClient != null) {
            // Pending requests are cancelled through httpClient before super.onDestroy runs.
            httpClient.cancelAll();
        }
        super.onDestroy();
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only clicks on the head_back view finish the screen; for any other view the listener
            // does nothing.
            switch (v.getId()) {
                case R.id.head_back:
                    BaseActivity.this.FinishActivity();
                    break;

            }
        }
    }
}
