/*
 * Supplies an array of class names for a given Context.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;

public interface ClassNamesProvider
{
    String[] getClassNamesArray(Context context);
}
