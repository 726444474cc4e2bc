// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: a
// plain ImageView, without zooming, with the constructor that layout inflation calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * The library also has one- and three-argument constructors; this class has only this one.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
