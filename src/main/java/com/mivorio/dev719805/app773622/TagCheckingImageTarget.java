/*
 * Image-load callback for a plain ImageView. A loaded drawable is set only while the view's tag
 * matches the creation tag, ignoring case, and the tag is then cleared. The view is held softly,
 * so a collected view is skipped.
 */
package com.mivorio.dev719805.app773622;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagCheckingImageTarget implements AdManager.ImageLoadCallback {
    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public TagCheckingImageTarget(ImageView view, String tag) {
        viewRef = new SoftReference<>(view);
        expectedTag = tag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable drawable) {
        ImageView view = viewRef.get();
        if (view != null) {
            Object currentTag = view.getTag();
            boolean tagMatches = currentTag instanceof String && ((String) currentTag).equalsIgnoreCase(expectedTag);
            // A tag of any other type, or null, fails the match, so the view keeps its current
            // image. Clearing the tag afterwards stops a repeated callback from setting the
            // drawable twice.
            if (tagMatches) {
                view.setImageDrawable(drawable);
                view.setTag(null);
            }
        }
    }
}
