/*
 * Checks palette extraction and its cache format. Glide turns an image file into a Palette for a
 * PaletteTarget, and an encoded palette decodes back to the same swatches and target colours.
 * Bytes holding neither form are rejected, and a cache read from a stream without mark support
 * still decodes.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamFileLoader;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {

    /**
     * The six built-in targets and the eight lightness bands, all compared after a cache round
     * trip.
     */
    private static final List<Target> TARGETS = Arrays.asList(Target.LIGHT_VIBRANT, Target.VIBRANT,
            Target.DARK_VIBRANT, Target.LIGHT_MUTED, Target.MUTED, Target.DARK_MUTED,
            PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD, PaletteTargets.FOURTH,
            PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH);

    /**
     * One decoder handles both forms: cached palette data, and a source image decoded as an ARGB
     * 8888 bitmap.
     */
    private final PaletteResourceDecoder decoder = new PaletteResourceDecoder(new SerializedPaletteDecoder(),
            new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.PREFER_ARGB_8888));

    /** A PNG of four coloured blocks. */
    private static byte[] image() throws IOException {
        // 64 by 64, so each of the four colours fills a 32 by 32 quadrant.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        Color[] colours = { new Color(0xE53935), new Color(0xFFEB3B), new Color(0x1A237E), new Color(0xB0BEC5) };
        for (int i = 0; i < colours.length; i++) {
            graphics.setColor(colours[i]);
            // i % 2 picks the column and i / 2 picks the row: i = 3 fills x 32, y 32, the
            // bottom-right block.
            graphics.fillRect(i % 2 * 32, i / 2 * 32, 32, 32);
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static byte[] cached(Palette palette) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // encode returns true when it has written the palette.
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), bytes));
        return bytes.toByteArray();
    }

    private Palette decode(InputStream in) throws IOException {
        // The 64 by 64 arguments give the target size the decoder is asked for.
        return (Palette) decoder.decode(in, 64, 64).get();
    }

    @Test
    public void glideDeliversThePaletteOfAnImageToThePaletteTarget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest must register GlideConfiguration as the first module.
        assertTrue(new ManifestParser(context).parse().get(0) instanceof GlideConfiguration);
        File file = new File(context.getCacheDir(), "blocks.png");
        // Glide loads from a file here, so the image is written to the cache directory first.
        Files.write(file.toPath(), image());

        final Palette[] delivered = new Palette[1];
        // Source files become streams and the streams decode to a Palette. The result is cached
        // with the palette encoder and read back through the file-to-stream decoder.
        Glide.with(context)
                .using(new StreamFileLoader(context), InputStream.class)
                .from(File.class)
                .as(Palette.class)
                .decoder(decoder)
                .cacheDecoder(new FileToStreamDecoder<Palette>(decoder))
                .encoder(new PaletteEncoder(new SerializedPaletteEncoder()))
                .sourceEncoder(new StreamEncoder())
                .load(file)
                .into(new PaletteTarget(new PaletteListener() {
                    @Override
                    public void onPaletteReady(Palette palette) {
                        delivered[0] = palette;
                    }
                }));
        // Delivery is asynchronous, so the looper is idled until the listener has fired.
        StartApp.idleUntil(() -> delivered[0] != null);

        assertNotNull(delivered[0]);
        assertFalse(delivered[0].getSwatches().isEmpty());
    }

    @Test
    public void aCachedPaletteReadsBackWithTheSameSwatchForEachTarget() throws Exception {
        Palette palette = decode(new ByteArrayInputStream(image()));
        Palette cachedPalette = decode(new ByteArrayInputStream(cached(palette)));

        // Equal swatch lists alone could hide a different choice per target, so each target's
        // colour is compared as well.
        assertEquals(palette.getSwatches(), cachedPalette.getSwatches());
        for (Target target : TARGETS) {
            assertEquals(palette.getColorForTarget(target, 0), cachedPalette.getColorForTarget(target, 0));
        }
    }

    @Test(expected = IOException.class)
    public void cachedDataThatHoldsNoPaletteIsAnError() throws Exception {
        // Four bytes that are neither palette data nor an image.
        decode(new ByteArrayInputStream(new byte[] { 0, 1, 2, 3 }));
    }

    @Test
    public void aCacheFileThatCannotMarkStillDecodes() throws Exception {
        Palette palette = decode(new ByteArrayInputStream(image()));
        File file = File.createTempFile("palette", ".cache");
        Files.write(file.toPath(), cached(palette));

        // FileInputStream does not support mark, unlike the byte-array streams above.
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(palette.getSwatches(), decode(in).getSwatches());
        }
    }
}
