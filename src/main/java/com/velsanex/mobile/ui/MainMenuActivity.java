/*
 * Builds the home screen. Five icon buttons and a query button each open a screen, and a ViewPager
 * with matching dots shows the notice items that VersionCheckCallback stored on the application
 * object. onCreate reads those items before initViews, which inflates one page per item, posts
 * PagerSetupRunnable to attach the adapter once the pager has a size, and draws the dots.
 * DotPageChangeListener then updates dotsLayout and currentPage as pages change. The back key asks
 * for confirmation before ExitDialogCallback ends the process.
 */
package com.velsanex.mobile.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.melvitix.core.io.DensityUtils;
import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;
import com.velsanex.mobile.aboutus.AboutUsActivity;
import com.velsanex.mobile.agency.AgencyDetialActivity;
import com.velsanex.mobile.agency.ExclusiveCasePre;
import com.velsanex.mobile.agency.NewCouponActivity;
import com.velsanex.mobile.entity.MixedTextBean;
import com.velsanex.mobile.loan.MyLoanPage;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.web.NormalWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MainMenuActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        // This is the list VersionCheckCallback set during the splash screen; initViews reads its
        // size, so it has to be loaded first.
        marketings = app.getNoticeItems();
        initViews();
    }

    ViewPager viewPager;
    LinearLayout dotsLayout;
    List<MixedTextBean> marketings;
    /**
     * Index of the selected dot, shared with DotPageChangeListener and read by renderDots when
     * drawing.
     */
    int currentPage = 0;
    /**
     * These 10×10 pixel params are replaced in initViews with 8 dp squares before any dot is
     * added.
     */
    private LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
            10, 10);

    public void initViews() {
        icon1 = (ImageView) findViewById(R.id.main_icon_1);
        icon2 = (ImageView) findViewById(R.id.main_icon_2);
        icon3 = (ImageView) findViewById(R.id.main_icon_3);
        icon4 = (ImageView) findViewById(R.id.main_icon_4);
        icon5 = (ImageView) findViewById(R.id.main_icon_5);

        queryButton = (Button) findViewById(R.id.main_query_btn);

        icon1.setOnClickListener(this);
        icon2.setOnClickListener(this);
        icon3.setOnClickListener(this);
        icon4.setOnClickListener(this);
        icon5.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        // Each icon gets a state drawable pairing its normal image with its pressed _down image.
        icon1.setBackgroundDrawable(StateDrawables.getInstance().createStateDrawable(
                loadDrawable(R.drawable.main_icon_1),
                loadDrawable(R.drawable.main_icon_1_down)));

        icon2.setBackgroundDrawable(StateDrawables.getInstance().createStateDrawable(
                loadDrawable(R.drawable.main_icon_2),
                loadDrawable(R.drawable.main_icon_2_down)));

        icon3.setBackgroundDrawable(StateDrawables.getInstance().createStateDrawable(
                loadDrawable(R.drawable.main_icon_3),
                loadDrawable(R.drawable.main_icon_3_down)));

        icon4.setBackgroundDrawable(StateDrawables.getInstance().createStateDrawable(
                loadDrawable(R.drawable.main_icon_4),
                loadDrawable(R.drawable.main_icon_4_down)));

        icon5.setBackgroundDrawable(StateDrawables.getInstance().createStateDrawable(
                loadDrawable(R.drawable.main_icon_5),
                loadDrawable(R.drawable.main_icon_5_down)));

        queryButton.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(
                queryButton.getBackground()));


        viewPager = (ViewPager) findViewById(R.id.menu_viewpager);
        // Inflates one marketing_view per notice item; the same views go to the pager adapter, so
        // the page count equals the item count.
        for (int i = 0; i < marketings.size(); i++) {
            View page = LayoutInflater.from(this).inflate(
                    R.layout.marketing_view, null);
            pageViews.add(page);
        }
        Runnable setupRunnable = new PagerSetupRunnable(this);
        // Posted rather than run now, because the pager has no size until layout;
        // PagerSetupRunnable keeps retrying until it does.
        handler.post(setupRunnable);
        // 绑定回调
        viewPager.setOnPageChangeListener(new DotPageChangeListener(this));
        // 8 dp is converted to pixels with DensityUtils, so the dots keep the same physical size
        // across screen densities.
        dotParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(this, 8.0F),
                DensityUtils.dip2px(this, 8.0F));
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        // Called after dotParams is replaced, so the dots use the 8 dp size.
        renderDots(marketings.size());
    }

    private ImageView icon1, icon2, icon3, icon4, icon5;
    private Button queryButton;

    public Drawable loadDrawable(int resId) {
        return this.getResources().getDrawable(resId);
    }

    private void renderDots(int count) {
        dotsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dotView = View.inflate(this, R.layout.dot_view, null);
            // The dot for currentPage, 0 at start, gets the selected drawable; the rest get the
            // normal one.
            if (i == currentPage) {
                dotView.setBackgroundResource(R.drawable.selected);
            } else {
                dotView.setBackgroundResource(R.drawable.normal);
            }
            dotsLayout.addView(dotView, i, dotParams);
        }
        // A single page hides the dots; with zero or several pages the layout stays visible.
        if (count == 1) {
            dotsLayout.setVisibility(View.GONE);
        } else {
            dotsLayout.setVisibility(View.VISIBLE);
        }
    }

    private int pageLimit = 6;
    /**
     * Created on the main thread with the activity, so posted runnables run on the UI thread after
     * onCreate returns.
     */
    Handler handler = new Handler();
    List<View> pageViews = new ArrayList<View>();

    @Override
    protected void onTouchListenner(int which) {

    }

    @Override
    public void onClick(View v) {
        // Each button opens one screen. The calculator is a local HTML asset shown in
        // NormalWebViewActivity, with its title and URL passed under ActionName and Url.
        switch (v.getId()) {
            case R.id.main_query_btn:
                StartActivity(AgencyDetialActivity.class, null);
                break;
            case R.id.main_icon_1:
                StartActivity(MyLoanPage.class, null);
                break;
            case R.id.main_icon_2:
                StartActivity(ExclusiveCasePre.class, null);
                break;
            case R.id.main_icon_3:
                Bundle bundle = new Bundle();
                bundle.putString("ActionName", "贷款计算器");
                bundle.putString("Url", "file:///android_asset/static/jsq-android.html");
                StartActivity(NormalWebViewActivity.class, bundle);
                break;
            case R.id.main_icon_4:
                StartActivity(NewCouponActivity.class, null);
                break;
            case R.id.main_icon_5:
                StartActivity(AboutUsActivity.class, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;

        // Back asks for confirmation instead of leaving, and returns true to consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showConfirmDialog(baseActivity,
                    "退出", "取消", "提示", "确定要退出客户端吗？",
                    new ExitDialogCallback(this));
        } else {
            // Other keys keep their normal handling.
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

}
