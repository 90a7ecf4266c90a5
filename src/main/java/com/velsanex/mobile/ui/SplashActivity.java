/*
 * Runs the start-up screen. A two-second fade-in plays while, if the device is online, a version
 * check is posted with VersionCheckCallback. Offline, entry is blocked and a one-button dialog
 * leads to SplashExitCallback. VersionCheckCallback reads navigated and sets dataReady.
 * enterMainMenu opens MainMenuActivity and finishes this screen only while canEnter is true.
 */
package com.velsanex.mobile.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.cn.melvitix.core.io.AnimationHelper;
import com.cn.melvitix.core.io.ScreenUtils;
import com.velsanex.mobile.R;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {


    /**
     * Cleared when there is no network, so enterMainMenu then does nothing.
     */
    private boolean canEnter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        splashLayout = (LinearLayout) findViewById(R.id.layout_splash);
        startFadeAnimation();

        if (!ScreenUtils.isNetworkConnected(appContext)) {
            canEnter = false;
            DialogUtils.showSingleButtonDialog(baseActivity, "确定",
                    "提示", "网络异常，请检查手机网络！",
                    new SplashExitCallback(this));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The request carries the app's version code and AdType "1"; the URL is
            // Constant.baseUrl followed by "VersionCheckQuery.do".
            params.put("VersionCode", ScreenUtils.getVersionCode(appContext));
            params.put("AdType", "1");
            String requestUrl = Constant.baseUrl + "VersionCheckQuery" + ".do";
            requestPost(requestUrl, params, new VersionCheckCallback(this));
        }
    }

    /**
     * When navigated is already true, VersionCheckCallback enters the menu at once; dataReady
     * records that a reply without a pending update has arrived.
     */
    boolean navigated = false, dataReady = false;

    private LinearLayout splashLayout;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startFadeAnimation() {
        // Alpha goes from 0 to 1 over 2000 ms, and SplashAnimationListener receives the
        // animation's events.
        Animation fadeIn = AnimationHelper.alphaAnimation(0.0f, 1.0f, 2000l);
        fadeIn.setAnimationListener(new SplashAnimationListener(this));
        splashLayout.startAnimation(fadeIn);
    }

    final void enterMainMenu() {
        if (canEnter) {
            StartActivity(MainMenuActivity.class, null);
            FinishActivity();
        }
    }

    @Override
    protected void onTouchListenner(int which) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;

        // 启动页屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

}
