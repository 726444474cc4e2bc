/*
 * A ViewActionHandler with no behaviour. bindView and attach return false without touching the
 * view, isEnabled is false and getMode gives 0, and it holds no fields.
 */
package com.mivorio.dev719805.app773622;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpLayoutHandler extends ViewActionHandler {

    @Override
    protected boolean bindView(Activity hostActivity, View view) {
        return false;
    }

    @Override
    public boolean attach(Activity hostActivity, ViewGroup viewGroup, int actionId) {
        return false;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected int getMode() {
        return 0;
    }

}
