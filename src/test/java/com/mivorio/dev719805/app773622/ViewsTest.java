/*
 * Exercises SlidingPanel and TintableImageView inside a plain Activity. panelIn builds each panel
 * the same way: id caption_panel, GONE, 20 px high in a RelativeLayout, with optional XML-style
 * attributes. The tests then drive setShown with and without animation and restore a saved
 * hierarchy. They also compare TintableImageView's colour filter with the tint list's colour for
 * the view's current drawable state.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Field initialisers run for each test method, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private SlidingPanel panelIn(RelativeLayout parent, AttributeSet attrs) {
        SlidingPanel panel = new SlidingPanel(activity, attrs);
        // saveHierarchyState keys saved state by view id, so without this id the recreation test
        // would restore nothing.
        panel.setId(R.id.caption_panel);
        panel.setVisibility(View.GONE);
        panel.setMinimumHeight(20);
        parent.addView(panel, new RelativeLayout.LayoutParams(100, 20));
        return panel;
    }

    @Test
    public void slidingPanelSlidesInAndOut() {
        RelativeLayout parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        // The 500 given here should become the slide's duration; plain, built with no attributes,
        // shows the 300 default below.
        SlidingPanel panel = panelIn(parent, Robolectric.buildAttributeSet().addAttribute(R.attr.duration, "500").build());

        panel.setShown(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(500, panel.getAnimation().getDuration());
        panel.clearAnimation();
        // Asking to show an already shown panel starts no new animation, so the cleared animation
        // stays null.
        panel.setShown(true, true);
        assertNull(panel.getAnimation());

        // Animated, the panel hides once the slide ends.
        shadowOf(Looper.getMainLooper()).idle();
        panel.setShown(false, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The test steps the animation by hand. It sizes the animation for the 100x20 panel in a
        // 100x100 parent and samples it at 0 and 1000 ms. 1000 ms is past the 500 ms duration, so
        // the slide ends, and only then is the panel GONE.
        panel.getAnimation().initialize(100, 20, 100, 100);
        panel.getAnimation().getTransformation(0, new Transformation());
        panel.getAnimation().getTransformation(1000, new Transformation());
        assertEquals(View.GONE, panel.getVisibility());

        // Without animation each change takes effect at once, so hiding straight after showing
        // leaves GONE with nothing to wait for.
        panel.setShown(true, false);
        panel.setShown(false, false);
        assertEquals(View.GONE, panel.getVisibility());
        SlidingPanel plain = panelIn(parent, null);
        plain.setShown(true, true);
        assertEquals(300, plain.getAnimation().getDuration());
    }

    @Test
    public void slidingPanelKeepsItsShownStateAcrossRecreation() {
        RelativeLayout parent = new RelativeLayout(activity);
        // The recreated panel starts GONE, so VISIBLE after the restore can only come from the
        // saved state.
        panelIn(parent, null).setShown(true, false);
        SparseArray<Parcelable> saved = new SparseArray<>();
        parent.saveHierarchyState(saved);

        RelativeLayout recreated = new RelativeLayout(activity);
        SlidingPanel panel = panelIn(recreated, null);
        recreated.restoreHierarchyState(saved);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void tintableImageViewTintsByState() {
        ColorStateList tint = activity.getResources().getColorStateList(R.color.abc_primary_text_material_dark, null);
        TintableImageView view = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "@color/abc_primary_text_material_dark").build());
        // The expected filter is rebuilt from the same list for the current drawable state with
        // SRC_IN, so the check holds whatever colour the list gives that state.
        assertEquals(new PorterDuffColorFilter(tint.getColorForState(view.getDrawableState(), 0), PorterDuff.Mode.SRC_IN), view.getColorFilter());

        view.setEnabled(false);
        // Disabling changes the drawable state, so the filter has to follow it to the disabled
        // state's colour.
        assertEquals(new PorterDuffColorFilter(tint.getColorForState(view.getDrawableState(), 0), PorterDuff.Mode.SRC_IN), view.getColorFilter());

        TintableImageView green = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "#FF00FF00").build());
        // A plain colour as the tint acts as a one-colour list, so the filter uses exactly that
        // colour.
        assertEquals(new PorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_IN), green.getColorFilter());
    }
}
