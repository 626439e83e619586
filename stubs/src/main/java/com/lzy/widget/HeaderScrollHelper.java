// Stand-in for HeaderViewPager's HeaderScrollHelper (com.lzy.widget, not served): the interface the callers implement.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    /** A page that hands its scrolling view to the header layout. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
