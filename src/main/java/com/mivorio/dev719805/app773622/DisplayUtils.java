/*
 * Converts density-independent pixels to pixels using the screen's metrics, truncating the result:
 * 1 dp at density 1.5 gives 1.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {

    static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
