/*
 * Base for interstitial ad helpers. Subclasses report ad state and readiness, and this class
 * decides when a caller's deferred action runs relative to the ad being shown, closed or failing.
 * The action waits in pendingAction until showAdThen, onAdDismissed or onAdFailed runs it,
 * depending on getAdState, and each of these paths also notifies AdBanner. A static nested
 * receiver records an audio item from a paused-playback broadcast while awaitingAudioPause is set.
 */
package com.mivorio.dev719805.app773622;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    /**
     * runPendingAction runs this at most once and then clears it, so whichever path reaches it
     * first wins.
     */
    private Runnable pendingAction;

    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    protected abstract int getAdState();

    protected abstract boolean showAd(Activity activity);

    protected abstract boolean isAdReady();

    protected abstract boolean canShowAd();

    protected abstract void loadAd();

    /**
     * Stores the action, then decides by getAdState. BEFORE_SHOW runs it at once, and it also runs
     * now if canShowAd is false or the state is AFTER_SHOW. Close-based modes leave it for
     * onAdDismissed or onAdFailed. Returns canShowAd's result, and a second call made before then
     * replaces the stored action.
     */
    public final boolean showAdThen(Runnable action) {
        this.pendingAction = action;
        if (getAdState() == AdState.BEFORE_SHOW) {
            runPendingAction();
            AdBanner.onInterstitialDone();
        }

        boolean result = canShowAd();
        if (!result || getAdState() == AdState.AFTER_SHOW) {
            runPendingAction();
            AdBanner.onInterstitialDone();
        }
        return result;
    }

    boolean adEnabled = true;

    /**
     * These fields are static, so all helpers and the receiver share this audio state.
     */
    static AudioServiceReceiver audioServiceReceiver;
    static AudioItem pendingAudioItem;
    static boolean awaitingAudioPause;
    static Context appContext;

    protected void onAdClosed() {
        // Optional to override this
    }

    protected final void onAdDismissed() {
        if (getAdState() == AdState.AFTER_CLOSE
                || getAdState() == AdState.AFTER_CLOSE_OR_FAILURE) {
            runPendingAction();
        }

        AdBanner.onInterstitialDone();
    }

    protected final void onAdFailed() {
        // Only AFTER_CLOSE_OR_FAILURE runs the action on failure. In other modes it stays stored
        // until the next showAdThen replaces it.
        if (getAdState() == AdState.AFTER_CLOSE_OR_FAILURE) {
            runPendingAction();
        }

        AdBanner.onInterstitialDone();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        public AudioServiceReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if ("".equals(action)) {
                String stateString = intent.getStringExtra("");

                switch (AudioPlayback.PlaybackState.valueOf(stateString)) {
                    case Paused:
                        // The capture is one-shot: the flag is cleared after the first Paused
                        // broadcast stores its item.
                        if (awaitingAudioPause) {
                            pendingAudioItem = intent.getParcelableExtra("");
                            awaitingAudioPause = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
