/*
 * A LinearLayout that enables drawing in both constructors so that onDraw runs, then on API 14+
 * hardware-accelerated canvases copies the canvas's bitmap limits into BitmapDecoder's static
 * fields.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Reads the maximum bitmap size of a hardware accelerated canvas on the first draw and
 * stores it in the BitmapDecoder.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                BitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
                BitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }

        // Marks the view as not drawing again after one pass. A software-rendered first pass
        // records nothing.
        this.setWillNotDraw(true);
    }

}
