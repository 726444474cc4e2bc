/*
 * ImageView that tints its image with a color state list read from the first attribute of its
 * styleable. The list is applied as a color filter in SRC_IN mode and re-applied whenever the
 * drawable state changes.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {

    private ColorStateList tint;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs, defStyle);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    private void applyTint() {
        if (tint != null) {
            // Picks the color for the current drawable state, falling back to 0 when the list has
            // no match.
            this.setColorFilter(tint.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        // A missing color resource is caught and ignored, which leaves the view without a tint.
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, AppStyleables.Styleable.TintableImageView, defStyle, 0);
                // A resource reference is resolved through AppCompatResources, which can load
                // color state lists on older platform versions. A plain color value goes through
                // getColorStateList instead.
                int tintRes = a.getResourceId(0, 0);
                if (tintRes != 0) {
                    tint = AppCompatResources.getColorStateList(context, tintRes);
                } else {
                    tint = a.getColorStateList(0);
                }
                a.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException ex) {
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list can change color with state, so a single color is applied once
        // during construction and not again here.
        if (tint != null && tint.isStateful()) {
            applyTint();
        }
    }
}
