package com.mivorio.dev719805.app773622;

/**
 * When an interstitial's pending action runs, as InterstitialHelperBase.getAdState() returns it.
 */
final class AdState {
    /** At once, before the ad shows. */
    static final int BEFORE_SHOW = 0;
    /** Right after the ad is shown. */
    static final int AFTER_SHOW = 1;
    /** When the ad is closed. */
    static final int AFTER_CLOSE = 2;
    /** When the ad is closed or fails. */
    static final int AFTER_CLOSE_OR_FAILURE = 3;
}
