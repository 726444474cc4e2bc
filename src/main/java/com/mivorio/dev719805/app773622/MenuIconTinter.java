/*
 * Tints a menu item's icon with a single color and does nothing for a null item or a null icon.
 */
package com.mivorio.dev719805.app773622;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Wrapping and mutating give the item its own tinted drawable, so other users of
                // the same icon drawable keep their original color.
                Drawable wrappedIcon = DrawableCompat.wrap(icon);
                DrawableCompat.setTint(wrappedIcon.mutate(), color);
                item.setIcon(wrappedIcon);
            }
        }
    }
}
