/*
 * Creates one banner per call, adds it to the given layout and starts it. Every banner is
 * remembered, so onInterstitialDone can restart all that still exist.
 */
package com.mivorio.dev719805.app773622;

import android.app.Activity;
import android.widget.LinearLayout;

import adnetwork.BannerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the ad network's banners into the app's layouts.
 */
public final class AdBanner {

    /**
     * Weak references mean the list keeps no banner, or its activity, alive. Cleared entries are
     * skipped when banners resume.
     */
    private static final List<WeakReference<BannerView>> banners = new ArrayList<>();

    public static void showBanner(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
        BannerView banner = new BannerView(activity, placement.name());
        layout.addView(banner);
        banners.add(new WeakReference<>(banner));
        banner.resume();
    }

    /**
     * An interstitial is over: the banners it covered run again.
     */
    public static void onInterstitialDone() {
        for (WeakReference<BannerView> bannerRef : banners) {
            BannerView banner = bannerRef.get();
            if (banner != null) {
                banner.resume();
            }
        }
    }
}
