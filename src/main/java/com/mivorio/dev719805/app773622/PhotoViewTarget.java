/*
 * Image-load callback that puts a loaded drawable into a PhotoView only while the view's tag still
 * equals, ignoring case, the tag given at creation, and then clears the tag. The view is held
 * softly and skipped if it has been collected.
 */
package com.mivorio.dev719805.app773622;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewTarget implements AdManager.ImageLoadCallback {
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewTarget(PhotoView view, String tag) {
        viewRef = new SoftReference<>(view);
        expectedTag = tag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable drawable) {
        PhotoView view = viewRef.get();
        if (view != null) {
            Object currentTag = view.getTag();
            boolean tagMatches = currentTag instanceof String && ((String) currentTag).equalsIgnoreCase(expectedTag);
            // Clearing the tag makes any later callback with the same tag skip this view, and a
            // view reused for another image carries a different tag and is left alone.
            if (tagMatches) {
                view.setImageDrawable(drawable);
                view.setTag(null);
            }
        }
    }
}
