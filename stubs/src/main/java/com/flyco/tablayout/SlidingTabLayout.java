// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served): a scrollable design TabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** Tabs titled by the pager adapter's getPageTitle; a tab click selects its page and back. */
public class SlidingTabLayout extends TabLayout {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    /** The pager must already have its adapter. */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        setupWithViewPager(viewPager);
    }

    /** Rebuilds the tabs from the adapter's current titles, keeping the pager's page selected. */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            setupWithViewPager(viewPager);
        }
    }
}
