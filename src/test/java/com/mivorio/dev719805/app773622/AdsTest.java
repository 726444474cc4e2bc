/*
 * Checks the ad plumbing under Robolectric. It verifies that the gallery holds one visible banner,
 * that each AdState runs an interstitial's pending action at its own moment, and that the audio
 * receiver ends its wait for a pause only once.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The least an ad network's interstitial gives: its state and whether it can show. */
    private static final class Interstitial extends InterstitialHelperBase {
        /**
         * adState selects the timing rule; canShow lets a case pretend the ad cannot show.
         */
        int adState;
        boolean canShow = true;

        @Override protected int getAdState() { return adState; }
        /**
         * showAd always reports success, so the timing alone decides when the action runs.
         */
        @Override protected boolean showAd(Activity activity) { return true; }
        @Override protected boolean isAdReady() { return true; }
        @Override protected boolean canShowAd() { return canShow; }
        @Override protected void loadAd() { }
    }

    /**
     * Counts runs, so each step can assert exactly how often an action fired.
     */
    private static final class Counter implements Runnable {
        int runs;

        @Override public void run() { runs++; }
    }

    @Test
    public void theGalleryShowsABanner() {
        Activity activity = Robolectric.setupActivity(Gallery140987_Content.class);
        ViewGroup ads = (ViewGroup) activity.findViewById(R.id.contentAdLayout);
        // Exactly one child, and it must be on screen.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0).isShown());
    }

    @Test
    public void eachAdStateRunsTheActionAtItsTime() {
        Interstitial interstitial = new Interstitial();
        Counter action = new Counter();

        // Before-show runs the action at once, and the later dismissal does not run it again,
        // giving 1.
        interstitial.adState = AdState.BEFORE_SHOW;
        assertTrue(interstitial.showAdThen(action));
        interstitial.onAdDismissed();
        assertEquals(1, action.runs);

        // After-show runs the action as soon as showAd returns, giving 2.
        interstitial.adState = AdState.AFTER_SHOW;
        interstitial.showAdThen(action);
        assertEquals(2, action.runs);

        // When the ad cannot show, showAdThen returns false and runs the action at once, giving 3.
        interstitial.adState = AdState.AFTER_CLOSE;
        interstitial.canShow = false;
        assertFalse(interstitial.showAdThen(action));
        assertEquals(3, action.runs);

        interstitial.canShow = true;
        // A second showAdThen replaces the pending action, and a failure does not release an
        // after-close action. The first dismissal runs the action and the second finds nothing
        // pending, so action reaches 4 and replaced stays at 0.
        Counter replaced = new Counter();
        interstitial.showAdThen(replaced);
        interstitial.showAdThen(action);
        interstitial.onAdFailed();
        assertEquals(3, action.runs);
        interstitial.onAdDismissed();
        interstitial.onAdDismissed();
        assertEquals(4, action.runs);
        assertEquals(0, replaced.runs);

        // With failure included, onAdFailed runs the action as well, giving 5.
        interstitial.adState = AdState.AFTER_CLOSE_OR_FAILURE;
        interstitial.showAdThen(action);
        interstitial.onAdFailed();
        assertEquals(5, action.runs);
    }

    @Test
    public void aPausedBroadcastEndsTheWaitOnce() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        AudioItem earlier = new AudioItem();
        InterstitialHelperBase.pendingAudioItem = earlier;
        // Starts from a wait in progress with an item pending.
        InterstitialHelperBase.awaitingAudioPause = true;

        // The action and extra names are the code's own (empty) ones; state and item share that
        // name, so a broadcast carrying the state carries no item.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Playing"));
        // Playing keeps both the wait and the item.
        assertTrue(InterstitialHelperBase.awaitingAudioPause);
        assertSame(earlier, InterstitialHelperBase.pendingAudioItem);

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
        // Paused ends the wait and drops the pending item.
        assertFalse(InterstitialHelperBase.awaitingAudioPause);
        assertNull(InterstitialHelperBase.pendingAudioItem);

        // Once the wait is over, a further Paused leaves a newly pending item untouched.
        InterstitialHelperBase.pendingAudioItem = earlier;
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
        assertSame(earlier, InterstitialHelperBase.pendingAudioItem);
    }
}
