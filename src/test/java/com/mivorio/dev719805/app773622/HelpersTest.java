/*
 * Checks small helpers against a plain Robolectric activity: item padding, the placeholder
 * gradient, icon tinting, hiding a view when its animation ends, starting an intent from a
 * runnable, and finding a screen's index.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * A bare Activity, not a MivorioActivity, which also serves as the negative case for
     * indexOfActivity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void paddingItemDecorationPadsTheListAndEachItemBy2dp() {
        // Rounded from 2 dp; at density 1.5 this is 3 px.
        int padding = Math.round(2 * activity.getResources().getDisplayMetrics().density);
        RecyclerView list = new RecyclerView(activity);
        Rect offsets = new Rect();
        // Calling getItemOffsets is enough to pad the list itself, as the assertions below show.
        new PaddingItemDecoration(activity).getItemOffsets(offsets, new View(activity), list, new RecyclerView.State());

        assertEquals(new Rect(padding, padding, padding, padding), offsets);
        assertEquals(padding, list.getPaddingBottom());
        // Without clipping to padding, items scroll through the list's padding instead of being
        // cut off at it.
        assertFalse(list.getClipToPadding());
    }

    @Test
    public void thePlaceholderIsOneSharedGradientFromTransparentAtTheTop() {
        Drawable placeholder = PlaceholderDrawables.getPlaceholder();
        // This checks identity, not equality: the drawable is cached.
        assertSame(placeholder, PlaceholderDrawables.getPlaceholder());

        // Resizing to 10 by 100 builds the shader. Its end y equals the height, so the gradient
        // runs from top to bottom.
        LinearGradient gradient = (LinearGradient) ((PaintDrawable) placeholder).getShaderFactory().resize(10, 100);
        assertEquals(100f, (float) ReflectionHelpers.getField(gradient, "mY1"), 0f);
        // These are private fields of the platform gradient, read by reflection.
        long[] colours = ReflectionHelpers.getField(gradient, "mColorLongs");
        assertEquals(0, Color.alpha(Color.toArgb(colours[0])));
        // The bottom colour is checked as an exact packed ARGB value.
        assertEquals(-452984832, Color.toArgb(colours[colours.length - 1]));
    }

    @Test
    public void menuIconTinterTintsOnlyAnItemWithAnIcon() {
        final ColorStateList[] tint = new ColorStateList[1];
        RoboMenuItem item = new RoboMenuItem(R.id.share);
        // A ColorDrawable that records the tint list it receives instead of applying it.
        item.setIcon(new ColorDrawable() {
            @Override
            public void setTintList(ColorStateList tintList) {
                tint[0] = tintList;
            }
        });
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        assertEquals(Color.RED, tint[0].getDefaultColor());

        RoboMenuItem noIcon = new RoboMenuItem(R.id.share);
        MenuIconTinter.tintMenuIcon(noIcon, Color.RED);
        // An item without an icon gets none set, and the null item below must not throw.
        assertNull(noIcon.getIcon());
        MenuIconTinter.tintMenuIcon(null, Color.RED);
    }

    @Test
    public void hideOnAnimationEndHidesTheView() {
        View view = new View(activity);
        new HideOnAnimationEnd(view).onAnimationEnd(new AlphaAnimation(1, 0));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void startActivityRunnableStartsItsIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        new StartActivityRunnable(activity, intent).run();
        // The exact intent object passed in is started, not a copy.
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void indexOfActivityFindsTheRunningScreenInActivityClasses() {
        assertEquals(0, ActivityHelper.indexOfActivity(Robolectric.setupActivity(Gallery140987_Content.class)));
        // Returns -1 for an activity that is not among the app's screens.
        assertEquals(-1, ActivityHelper.indexOfActivity(activity));
    }
}
