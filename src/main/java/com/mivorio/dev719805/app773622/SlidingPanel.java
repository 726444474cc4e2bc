/*
 * A LinearLayout panel that slides in from and out through its bottom edge. When shown, setShown
 * pins it to the bottom of a RelativeLayout parent. When asked to animate, it runs a translate
 * over the configured duration. Hiding also adds the R.anim.fade animation and sets GONE only once
 * the animation ends. The shown flag is saved with the view state and restored without animation.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

    /**
     * Animation length in milliseconds, read from the first attribute of the SlidingPanel
     * styleable, with 300 as the default.
     */
    private int duration = 300;
    /**
     * Holds the requested state rather than the current visibility. It flips at once, even while a
     * hide animation is still running.
     */
    private boolean visible = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.SlidingPanel, 0, 0);
        duration = styledAttributes.getInt(0, 300);
        styledAttributes.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setShown(boolean shown, boolean animate) {
        if (shown != visible) {
            // Measured before anything changes. A panel with no visible area on screen is hidden
            // without animation, because there is nothing to slide out.
            boolean shownAlready = getLocalVisibleRect(new Rect());
            TranslateAnimation translateAnimation = null;
            AnimationSet animationSet = new AnimationSet(true);
            visible = shown;
            if (visible) {
                // Replaces any existing layout params, so the bottom rule takes effect only when
                // the parent is a RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(params);
                setVisibility(View.VISIBLE);
                if (animate) {
                    // Starts one panel height below its place and moves up to 0. Before the first
                    // layout getHeight() is 0, so the slide covers no distance.
                    translateAnimation = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
                }
            } else if (animate && shownAlready) {
                translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
                // The view stays VISIBLE during the slide and becomes GONE only in hideListener,
                // when the animation ends.
                translateAnimation.setAnimationListener(hideListener);
                // The R.anim.fade animation is added only when hiding, so showing slides without
                // it.
                animationSet.addAnimation(fadeAnimation);
            } else {
                setVisibility(View.GONE);
            }
            // Showing without animate leaves translateAnimation null, and the panel simply
            // appears.
            if (animate && translateAnimation != null) {
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(duration);
                // AnimationSet(true) shares this interpolator with its children, and the duration
                // set on the set applies to them as well.
                animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animationSet);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Saves the shown state, so a recreated panel shows or hides as before.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.savedValue = visible ? 1 : 0;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // visible starts false, so a saved 0 changes nothing and a saved 1 shows the panel at
        // once.
        setShown(savedState.savedValue == 1, false);
    }

    /**
     * Carries the shown flag as 1 or 0 beside the superclass state. The parcel constructor must
     * read fields in the same order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        int savedValue;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            savedValue = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedValue);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
