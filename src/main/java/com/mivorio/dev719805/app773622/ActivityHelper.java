/*
 * Static helpers shared by activities. One finds where the running activity's class sits in a
 * string-array resource of class names. The other sends the toolbar's home and about selections to
 * ActivityLauncher and reports whether either was handled.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {

    /**
     * Returns -1 when no entry matches. Entries are relative to the app package, so for package p
     * and entry X the class must be named exactly p.X. The first matching index wins.
     */
    static int indexOfActivity(Context hostActivity) {
        int index = -1;
        String[] classNames = hostActivity.getResources().getStringArray(
                R.array.activity_000_classes);
        String className = hostActivity.getClass().getName();
        String packageName = hostActivity.getPackageName() + ".";
        for (int i = 0, count = classNames.length; i < count; ++i) {
            if (className.equals(packageName + classNames[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    static boolean handleMenuItem(AppCompatActivity hostActivity, MenuItem item) {
        boolean result;
        // Any item other than home or about returns false, which leaves it to the caller's own
        // menu handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                result = ActivityLauncher.onHomeSelected(hostActivity);
                break;

            case R.id.about:
                result = ActivityLauncher.onAboutSelected(hostActivity);
                break;

            default:
                result = false;
                break;
        }
        return result;
    }
}
