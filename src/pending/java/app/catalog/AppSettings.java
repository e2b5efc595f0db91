package app.catalog;

import kotlin.jvm.internal.Intrinsics;

import app.repository.AppParameters;

import app.model.UserSession;

/**
 * Typed accessors for the numbered application parameters, each with its fallback value.
 */
public final class AppSettings extends AppParameters {
    /**
     * The single shared instance. The constructor is private, so no other instance can be made.
     */
    public static final AppSettings instance;

    static {
        instance = new AppSettings();
    }

    private AppSettings() {
    }

    /**
     * Unlike the other accessors, this one is an instance method, so callers reach it through
     * instance.
     */
    public final int getInt1() {
        return getIntParameter(1, 0);
    }

    public static final boolean isOption64() {
        return getBooleanParameter(64, false);
    }

    public static final boolean isOption65() {
        return getBooleanParameter(65, true);
    }

    /**
     * The fallback follows option 48, so options 46, 3 and 50 are true only for a level 1 user
     * unless they have their own stored value.
     */
    public static final boolean isOption46() {
        return getBooleanParameter(46, isOption48());
    }

    /**
     * This is the inverse fallback of option 46. When neither has a stored value, exactly one of
     * the two is true.
     */
    public static final boolean isOption47() {
        return getBooleanParameter(47, !isOption48());
    }

    public static final boolean isOption51() {
        return getBooleanParameter(51, true);
    }

    public static final boolean isOption37() {
        return getBooleanParameter(37, true);
    }

    // Defaults to whether the current user has level 0.
    public static final boolean isOption38() {
        // This stays false when no user is cached.
        boolean z = false;
        if (CatalogCache.getUser() != null) {
            UserSession user = CatalogCache.getUser();
            // getUser is called twice, and this check guards the second result.
            Intrinsics.checkNotNull(user);
            if (user.getLevel() == 0) {
                z = true;
            }
        }
        return getBooleanParameter(38, z);
    }

    public static final boolean isOption53() {
        return getBooleanParameter(53, true);
    }

    public static final boolean isOption49() {
        return getBooleanParameter(49, true);
    }

    public static final boolean isOption27() {
        return getBooleanParameter(27, false);
    }

    public static final boolean isOption26() {
        return getBooleanParameter(26, false);
    }

    public static final boolean isOption39() {
        return getBooleanParameter(39, false);
    }

    public static final boolean isOption61() {
        return getBooleanParameter(61, false);
    }

    /**
     * The fallback is option 47's effective value, which itself falls back to the negation of
     * option 48.
     */
    public static final boolean isOption45() {
        return getBooleanParameter(45, isOption47());
    }

    public static final boolean isOption22() {
        return getBooleanParameter(22, false);
    }

    public static final boolean isOption3() {
        return getBooleanParameter(3, isOption48());
    }

    public static final boolean isOption42() {
        return getBooleanParameter(42, true);
    }

    public static final boolean isOption54() {
        return getBooleanParameter(54, true);
    }

    public static final boolean isOption33() {
        return getBooleanParameter(33, true);
    }

    public static final boolean isOption18() {
        return getBooleanParameter(18, true);
    }

    public static final boolean isOption16() {
        return getBooleanParameter(16, true);
    }

    public static final boolean isOption17() {
        return getBooleanParameter(17, true);
    }

    public static final boolean isOption29() {
        return getBooleanParameter(29, false);
    }

    public static final boolean isOption31() {
        return getBooleanParameter(31, true);
    }

    public static final boolean isOption30() {
        return getBooleanParameter(30, false);
    }

    public static final boolean isOption32() {
        return getBooleanParameter(32, false);
    }

    public static final boolean isOption34() {
        return getBooleanParameter(34, false);
    }

    public static final boolean isOption19() {
        return getBooleanParameter(19, false);
    }

    public static final boolean isOption35() {
        return getBooleanParameter(35, true);
    }

    /**
     * There is no fallback, so callers must handle a null result.
     */
    public static final String getString40() {
        return getTextParameter(40, null);
    }

    public static final boolean isOption36() {
        return getBooleanParameter(36, false);
    }

    public static final String getString41() {
        return getTextParameter(41, null);
    }

    public static final boolean isOption56() {
        return getBooleanParameter(56, true);
    }

    /**
     * orElse must not be null. The result is also checked, so a null from the lookup throws
     * instead of being returned.
     */
    public static final String getString44(String orElse) {
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(44, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final boolean isOption55() {
        return getBooleanParameter(55, true);
    }

    public static final int getInt4() {
        return getIntParameter(4, 50000);
    }

    // Defaults to whether the current user has level 1.
    public static final boolean isOption48() {
        // With no cached user this is false, so options defaulting to it are false too, while
        // option 47 defaults to true.
        boolean z = false;
        if (CatalogCache.getUser() != null) {
            UserSession user = CatalogCache.getUser();
            Intrinsics.checkNotNull(user);
            if (user.getLevel() != 1) {
                z = false;
            } else {
                z = true;
            }
        }
        return getBooleanParameter(48, z);
    }

    public static final String getString43(String orElse) {
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(43, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final boolean isOption60() {
        return getBooleanParameter(60, true);
    }

    /**
     * The caller supplies the fallback.
     */
    public static final int getInt6(int orElse) {
        return getIntParameter(6, orElse);
    }

    public static final String getString15(String orElse) {
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(15, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final int getInt8() {
        return getIntParameter(8, 0);
    }

    public static final int getInt7() {
        return getIntParameter(7, 0);
    }

    public static final String getString24(String orElse) {
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(24, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final String getString25(String orElse) {
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(25, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final String getString23(String orElse) {
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(23, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final String getString62(String orElse) {
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(62, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final String getString11() {
        // The fallback is an empty string, and a null result still throws.
        String v = getTextParameter(11, "");
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final String getString14(String orElse) {
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(14, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    /**
     * The fallback is negative, so callers must accept values below zero.
     */
    public static final int getInt59() {
        return getIntParameter(59, -10);
    }

    public static final boolean isOption63() {
        return getBooleanParameter(63, false);
    }

    public static final boolean isOption50() {
        return getBooleanParameter(50, isOption48());
    }

    public static final boolean isOption28() {
        return getBooleanParameter(28, true);
    }

    public static final boolean isOption52() {
        return getBooleanParameter(52, true);
    }

    public static final boolean isOption58() {
        return getBooleanParameter(58, false);
    }

    public static final boolean isOption13() {
        return getBooleanParameter(13, true);
    }
}
