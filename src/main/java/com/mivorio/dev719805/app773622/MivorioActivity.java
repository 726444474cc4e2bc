/*
 * Subclasses supply the abstract parts, from layout to screen name, and call initActivity
 * themselves. Every menu item goes first to the top-level ActivityHelper and reaches the framework
 * only when that helper declines it.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: applies getThemeResId() before the window is built, and
 * initActivity() sets up the layout and the title.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Promo settings shared by the app's screens.
     */
    static class ActivityHelper {
        /**
         * A promo is enabled unless it is named "none".
         */
        boolean isEnabled(Context context, String promo) {
            // Comparing from the literal means a null promo counts as enabled rather than
            // throwing.
            return !"none".equals(promo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    /**
     * The theme the manifest gives this activity, or the application's theme. Public, as
     * ContextThemeWrapper declares it.
     */
    public int getThemeResId() {
        try {
            // getThemeResource gives the activity's own theme, or the application's when the
            // manifest sets none. Because the method is public and not final, a subclass may
            // override it to swap the theme.
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return getApplicationInfo().theme;
        }
    }

    protected final void initActivity() {
        setupLayout();
        setTitle(getActivityTitle());
        // Null when the theme provides no action bar and none was installed, in which case the Up
        // arrow is skipped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fully qualified because the nested ActivityHelper above shadows the top-level class of
        // the same name in this scope.
        return com.mivorio.dev719805.app773622.ActivityHelper.handleMenuItem(this, item)
                || super.onOptionsItemSelected(item);
    }

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean isDrawerEnabled();

    protected abstract boolean isPromoEnabled();

    protected abstract void setupLayout();
}
