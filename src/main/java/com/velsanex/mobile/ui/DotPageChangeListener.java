/*
 * Keeps the main menu's indicator dots in step with the ViewPager by reading and updating
 * MainMenuActivity's dotsLayout and currentPage.
 */
package com.velsanex.mobile.ui;

import android.support.v4.view.ViewPager;

import com.velsanex.mobile.R;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainMenuActivity activity;

    DotPageChangeListener(MainMenuActivity act) {
        activity = act;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float percent, int pixel) {
    }

    @Override
    public void onPageSelected(int index) {
        // Marks the new page's dot first, then resets the old one only if the page changed. For
        // example, moving from page 0 to 2 selects dot 2, resets dot 0 and sets currentPage to 2.
        // Indexes match because renderDots adds one dot per page.
        activity.dotsLayout.getChildAt(index).setBackgroundResource(R.drawable.selected);
        if (index != activity.currentPage) {
            activity.dotsLayout.getChildAt(activity.currentPage).setBackgroundResource(R.drawable.normal);
        }
        activity.currentPage = index;
    }
}
