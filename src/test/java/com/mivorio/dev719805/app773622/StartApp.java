/*
 * The start test reads the index_position property and hands it to launch, then prints the current
 * page through print and lists the options menu. launch builds the launcher activity from the
 * package's launch intent and uses idleUntil to wait until currentPhoto holds a BitmapDrawable.
 * currentPage and currentPhoto reach into the pager, so they only work after launch has set the
 * activity up.
 */
package com.mivorio.dev719805.app773622;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: plays the Android host, starting the manifest's launcher activity
 * (at -Dindex_position=N when given), and prints what the screen shows. Not a test: surefire runs
 * it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Starts the launcher activity as the host does, and lets its main thread run until the
     * current page's photo has arrived.
     */
    static Activity launch(Integer indexPosition) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no launcher activity is declared, which would
        // fail on the next lines; the class to build is read from the intent's component.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (indexPosition != null) {
            intent.putExtra("index_position", indexPosition.intValue());
        }
        // Passing the intent lets the activity's getIntent() see the extra, and setup() takes the
        // activity through create, start and resume to a visible state.
        final Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // If the photo never arrives within the limit, launch still returns, and start then prints
        // whatever drawable the page holds.
        idleUntil(() -> currentPhoto(activity).getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    /**
     * Lets the main thread run until the condition holds, for five seconds at most.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms give the five-second cap. The condition is tested before each round,
        // so one that already holds costs no sleep, and a timeout ends quietly without failing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View currentPage(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The cast requires the adapter's items to be support Fragments whose views already exist.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static ImageView currentPhoto(Activity activity) {
        return (ImageView) currentPage(activity).findViewById(R.id.photo);
    }

    @Test
    public void start() throws Exception {
        String index = System.getProperty("index_position");
        // An unset or empty property launches with no extra; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        Activity activity = launch(index == null || index.isEmpty() ? null : Integer.valueOf(index));
        System.out.println("Title: " + activity.getTitle());
        print(currentPage(activity), "");
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            System.out.println("Menu item: " + menu.getItem(i).getTitle());
        }
    }

    private static void print(View view, String indent) {
        String shown = view.isShown() ? "" : " (hidden)";
        if (view instanceof TextView) {
            System.out.println(indent + "Text: " + ((TextView) view).getText() + shown);
        } else if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Masking with 0xFFFFFF drops alpha, so an opaque centre pixel 0xFFFF0000 prints
                // as #FF0000; only the centre pixel is sampled.
                System.out.printf("%sPhoto: %dx%d, colour #%06X%s%n", indent, bitmap.getWidth(), bitmap.getHeight(),
                        bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF, shown);
            } else {
                System.out.println(indent + "Photo: " + drawable + shown);
            }
        } else if (view instanceof ViewGroup) {
            // Groups print nothing themselves and pass the same indent on, so the output is a flat
            // list in tree order. Views that are neither text, image nor group are skipped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
