/*
 * A ViewPager subclass with only the constructor layouts use to inflate it, so it behaves as a
 * plain ViewPager.
 */
package com.bluescanner.docscanner.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
