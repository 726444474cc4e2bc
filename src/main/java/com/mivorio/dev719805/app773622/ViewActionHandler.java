/*
 * Declares behaviour only: subclasses define how views are bound, how attach uses an action id,
 * and what enabled and mode mean.
 */
package com.mivorio.dev719805.app773622;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Attaches an action to the views of a screen.
 */
public abstract class ViewActionHandler {

    protected abstract boolean bindView(Activity hostActivity, View view);

    public abstract boolean attach(Activity hostActivity, ViewGroup viewGroup, int actionId);

    protected abstract boolean isEnabled();

    protected abstract int getMode();
}
