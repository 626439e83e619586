package com.fenmevik.component.commonpage.mvp.newsdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The strip of the detail page where the reader picks a text size. */
public class TextSizeSelectView extends LinearLayout {
    public TextSizeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
