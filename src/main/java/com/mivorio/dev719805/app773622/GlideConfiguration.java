package com.mivorio.dev719805.app773622;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Sets PREFER_ARGB_8888 on the builder: four bytes per pixel, with full alpha.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
    
    @Override
    public final void a(GlideBuilder builder) {
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
