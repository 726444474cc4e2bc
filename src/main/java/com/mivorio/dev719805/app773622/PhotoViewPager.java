/*
 * A ViewPager carrying one package-visible field. Its two-argument constructor lets it be inflated
 * from layout XML.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The gallery's pager; activeView is the page view being worked on, cleared when a page is
 * selected.
 */
public class PhotoViewPager extends ViewPager {

    View activeView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
