/*
 * Runnable that starts the given intent from the given context when run, so an activity launch can
 * be posted to a handler or run later.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
