/*
 * A static utility, not instantiable, that sets AppUtils.locale on the given context's resource
 * configuration.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.device.AppUtils;

/**
 * Puts the app's locale into a context's resources, so its texts and formats follow it.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static void applyLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(AppUtils.locale);
        // Changes that Resources object in place, so every later lookup through it uses the
        // locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
