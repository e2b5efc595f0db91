/*
 * Static access to View.generateViewId, whose ids do not collide with build-time R.id values.
 */
package app.device;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * Generates view ids.
 */
public final class ViewIds {

    public static final ViewIds INSTANCE = new ViewIds();

    private ViewIds() {}

    @IdRes
    public static int newViewId() {
        return View.generateViewId();
    }
}
