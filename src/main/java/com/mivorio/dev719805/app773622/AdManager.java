/*
 * Holds one loader per application context. Image requests queue on a single background thread,
 * where each asset is decoded and wrapped in a drawable; the result is posted back to the main
 * looper for the caller's callback. Because the executor has one thread, loads run one at a time,
 * in the order they were requested.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One per app: loads the app's asset images off the main thread for its pages.
 */
public final class AdManager {

    /**
     * Receives a loaded image on the main thread.
     */
    public interface ImageLoadCallback {
        void onBitmapLoaded(BitmapDrawable drawable);
    }

    private static AdManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Keyed on the application context: a call with a different application replaces the old
        // loader with a new one.
        if (instance == null || instance.context != appContext) {
            instance = new AdManager(appContext);
        }
        return instance;
    }

    /**
     * Decodes the asset with BitmapDecoder.decodeSampled and hands it to the callback. An asset
     * that cannot be read is logged and never delivered.
     */
    public void loadImage(final String assetPath, final ImageLoadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The try-with-resources block closes the asset stream after decoding, and also
                // when decoding fails.
                try (InputStream inputStream = context.getAssets().open(assetPath)) {
                    Bitmap bitmap = BitmapDecoder.decodeSampled(inputStream);
                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Only the callback runs on the main thread; decoding stays on the worker.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapLoaded(drawable);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
