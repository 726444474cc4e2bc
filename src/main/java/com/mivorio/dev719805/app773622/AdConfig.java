/*
 * Lists ad placements; AdBanner passes a constant's name to the banner view.
 */
package com.mivorio.dev719805.app773622;

/**
 * Where the app shows ads.
 */
final class AdConfig {

    enum Placement {
        CONTENT
    }
}
