/*
 * Builds a rectangle drawable with a vertical gradient of a single color, running from fully
 * transparent at the top to the color's own alpha at the bottom. It builds it only once, caches it
 * in an LRU cache under a fixed key and returns that same instance on later calls.
 */
package com.mivorio.dev719805.app773622;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class PlaceholderDrawables {

    /**
     * Holds up to 10 entries, though getPlaceholder uses only a single key.
     */
    private static final LruCache<Integer,Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getPlaceholder() {
        Integer key =  -1526726204;
        Drawable drawable = drawableCache.get(key);
        if (drawable == null) {

            float minimumAlpha = 0.0f;
            float maximumAlpha = 1.0f;

            float polynomialDegree = 3.0f;

            int color = -452984832;

            int iterations = 12;

            PaintDrawable paintDrawable = new PaintDrawable();
            paintDrawable.setShape(new RectShape());

            // Set up array of colors.
            int steps = Math.max(iterations, 2);
            final int[] colors = new int[steps];
            int colorRed = Color.red(color);
            int colorGreen = Color.green(color);
            int colorBlue = Color.blue(color);
            int colorAlpha = Color.alpha(color);
            for (int i = 0; i < steps; i++) {
                // Alpha grows with the cube of the position. Stop 0 gives 0; i=6 of 11 gaps gives
                // (6/11)^3, about 0.16; stop 11 gives 1. The fade therefore stays faint near the
                // top and rises steeply near the bottom.
                float alpha = minimumAlpha + (maximumAlpha-minimumAlpha) * (float)Math.pow(1.0f*i/(steps-1), polynomialDegree);
                alpha = Math.max(0.0f, Math.min(1.0f, alpha)); // clipping
                colors[i] = Color.argb(
                        (int)(alpha * colorAlpha),
                        colorRed, colorGreen, colorBlue);
            }

            // These are fractions of the bounds: x stays at 0 while y runs from 0 to 1, so the
            // gradient spans top to bottom at any size.
            final float startX = 0.0f;
            final float startY = 0.0f;
            final float endX = 0.0f;
            final float endY = 1.0f;

            final ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // The factory runs on resize, so the shader is rebuilt for the current bounds,
                    // and CLAMP extends the end colors beyond the range.
                    return new LinearGradient(startX * width, startY * height, endX * width, endY * height,
                            colors, null, Shader.TileMode.CLAMP);
                }
            };
            paintDrawable.setShaderFactory(shaderFactory);

            drawable = paintDrawable;
            // Every caller gets this same instance, so its bounds and state are shared by all
            // views that use it.
            drawableCache.put(key, drawable);
        }

        return drawable;
    }

}
