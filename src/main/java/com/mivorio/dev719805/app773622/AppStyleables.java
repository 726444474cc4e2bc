/*
 * Re-exposes the generated attribute arrays of SlidingPanel and TintableImageView under one nested
 * class.
 */
package com.mivorio.dev719805.app773622;

/**
 * Attribute sets of the app's custom views.
 */
final class AppStyleables {

    static final class Styleable {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
