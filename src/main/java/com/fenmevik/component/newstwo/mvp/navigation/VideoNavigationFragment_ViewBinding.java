/*
 * Binds VideoNavigationFragment to its layout. The constructor looks up each view in source,
 * stores the view in the target's field, and for six views attaches a click listener that forwards
 * to target.onClick. Each clickable view is also kept here, because three of them have no field in
 * the target. unbind undoes all of this and can run only once for each binding.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.newstwo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class VideoNavigationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind checks it to detect a second call.
     */
    private VideoNavigationFragment target;

    /**
     * Each view that has a click listener is held here so unbind can remove its listener;
     * iv_top_search, iv_tel and iv_report are held nowhere else.
     */
    private View view2131493182;
    private View view2131493536;
    private View view2131493419;
    private View view2131493181;
    private View view2131493175;
    private View view2131493168;

    @UiThread
    public VideoNavigationFragment_ViewBinding(final VideoNavigationFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or has the wrong type; the quoted text names the field in
        // the error message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.base_loading_view, "field 'loadingLayout'", LoadingLayout.class);
        // Views that are both fields and click targets are found first and then cast, so the same
        // view can also get the listener.
        view = Utils.findRequiredView(source, R.id.iv_weather_logo, "field 'ivWeatherLogo' and method 'onClick'");
        target.ivWeatherLogo = Utils.castView(view, R.id.iv_weather_logo, "field 'ivWeatherLogo'", ImageView.class);
        view2131493182 = view;
        // A debounced listener that passes the clicked view to target.onClick, which picks the
        // action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weather_logo, "field 'tvWeatherLogo' and method 'onClick'");
        target.tvWeatherLogo = Utils.castView(view, R.id.tv_weather_logo, "field 'tvWeatherLogo'", TextView.class);
        view2131493536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // addTab is bound and clickable even though initData hides it.
        view = Utils.findRequiredView(source, R.id.tab_add_tvId, "field 'addTab' and method 'onClick'");
        target.addTab = Utils.castView(view, R.id.tab_add_tvId, "field 'addTab'", TextView.class);
        view2131493419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click target, with no field in the fragment.
        view = Utils.findRequiredView(source, R.id.iv_top_search, "method 'onClick'");
        view2131493181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tel, "method 'onClick'");
        view2131493175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
        view2131493168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoNavigationFragment target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a later unbind call fails at the check above.
        this.target = null;

        // Drops the fragment's references to the views so that it no longer holds the destroyed
        // layout.
        target.tabLayout = null;
        target.viewPager = null;
        target.rlSearch = null;
        target.loadingLayout = null;
        target.ivWeatherLogo = null;
        target.tvWeatherLogo = null;
        target.addTab = null;

        // Listeners are removed before each reference is dropped, so the views can no longer call
        // back into the fragment.
        view2131493182.setOnClickListener(null);
        view2131493182 = null;
        view2131493536.setOnClickListener(null);
        view2131493536 = null;
        view2131493419.setOnClickListener(null);
        view2131493419 = null;
        view2131493181.setOnClickListener(null);
        view2131493181 = null;
        view2131493175.setOnClickListener(null);
        view2131493175 = null;
        view2131493168.setOnClickListener(null);
        view2131493168 = null;
    }
}
