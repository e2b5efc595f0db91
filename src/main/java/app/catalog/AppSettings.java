/*
 * Reads numbered application parameters through the inherited getBooleanParameter, getIntParameter
 * and getTextParameter helpers, each call naming a parameter number and a fallback. Some fallbacks
 * depend on the session user held by CatalogCache: parameters 48 and 38 fall back to the user's
 * level, and parameters 46, 3 and 50 fall back to 48, 47 to its negation, and 45 to 47. A second
 * layer of one-line wrappers gives the numbered accessors the names that callers use, often
 * several names for one parameter. Changing a numbered accessor therefore changes every wrapper
 * that forwards to it. hasSyncedOnce is the only wrapper that reads device state rather than a
 * parameter.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

import app.repository.AppParameters;

import app.model.UserSession;

/**
 * Typed accessors for the numbered application parameters, each with its fallback value.
 */
public final class AppSettings extends AppParameters {
    /**
     * Built once in the static initializer, and the private constructor stops any other instance
     * from being made; getInt1 is the one non-static accessor, so callers reach it through this
     * field.
     */
    public static final AppSettings instance;

    static {
        instance = new AppSettings();
    }

    private AppSettings() {
    }

    /**
     * Parameter 1 with fallback 0; being an instance method, it is called as instance.getInt1(),
     * and no wrapper below forwards to it.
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
     * With parameter 46 unset, the answer is whatever isOption48 returns, which may itself come
     * from the user's level, so a user at level 1 gets true here by default.
     */
    public static final boolean isOption46() {
        return getBooleanParameter(46, isOption48());
    }

    /**
     * The negation makes 46 and 47 opposite by default: with 48 unset and a user at level 1 this
     * falls back to false; with any other level, or no user at all, it falls back to true.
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
        // With no session user the fallback stays false. The user is fetched twice, and
        // checkNotNull throws a NullPointerException if the second fetch returns null after the
        // first did not.
        boolean z = false;
        if (CatalogCache.getUser() != null) {
            UserSession user = CatalogCache.getUser();
            Intrinsics.checkNotNull(user);
            if (user.getLevel() == 0) {
                z = true;
            }
        }
        // The computed level only matters when parameter 38 is unset, because a stored value wins
        // over the fallback.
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
     * This is a three-step chain, 45 to 47 to negated 48. For example, with 45, 47 and 48 all
     * unset and a user at level 1, isOption48 gives true, isOption47 gives false, and so this
     * returns false.
     */
    public static final boolean isOption45() {
        return getBooleanParameter(45, isOption47());
    }

    public static final boolean isOption22() {
        return getBooleanParameter(22, false);
    }

    public static final boolean isOption3() {
        // Parameter 3 follows parameter 48 by default, the same way 46 and 50 do.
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

    public static final String getString40() {
        // The fallback here is null, so unlike the text accessors that take orElse, this one,
        // getString41 and their wrappers can return null.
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

    public static final String getString44(String orElse) {
        // checkNotNullParameter throws at once if orElse is null. The result is also checked after
        // the lookup, so a null coming back from getTextParameter throws instead of being
        // returned.
        Intrinsics.checkNotNullParameter(orElse, "orElse");
        String v = getTextParameter(44, orElse);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public static final boolean isOption55() {
        return getBooleanParameter(55, true);
    }

    public static final int getInt4() {
        // With no stored value this returns 50000; getConnectionTimeout and getDefaultTimeoutMs
        // both return this value.
        return getIntParameter(4, 50000);
    }

    // Defaults to whether the current user has level 1.
    public static final boolean isOption48() {
        boolean z = false;
        if (CatalogCache.getUser() != null) {
            UserSession user = CatalogCache.getUser();
            Intrinsics.checkNotNull(user);
            // This mirrors isOption38 but tests for level 1. The else branch is the only place
            // that sets true, so with no user, or a user at any other level, the fallback is
            // false.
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

    public static final int getInt6(int orElse) {
        // The caller's fallback is passed straight through, so the caller decides the result when
        // parameter 6 is unset.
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
        // Unlike the other non-null text accessors, this one has a fixed empty-string fallback, so
        // it takes no argument and never returns null.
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

    public static final int getInt59() {
        // A negative fallback of -10 is returned when parameter 59 is unset; no wrapper in this
        // class forwards to it.
        return getIntParameter(59, -10);
    }

    public static final boolean isOption63() {
        return getBooleanParameter(63, false);
    }

    public static final boolean isOption50() {
        // Parameter 50 follows 48 by default, so isEditEnabled matches isSalesman unless 50 is
        // stored.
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

    // The names the screens and the data layer use, each answered by the numbered parameter it stands for.

    // Connection timeout in ms (parameter 4).
    public static int getConnectionTimeout() { return getInt4(); }
    /**
     * Returns the same value as getConnectionTimeout, boxed as Integer; it can't be null because
     * it comes from an int.
     */
    public static Integer getDefaultTimeoutMs() { return getInt4(); }

    // Sync table settings, JSON (parameters 40 and 41).
    public static String getSyncSettingsJson() { return getString40(); }
    /**
     * Can return null when parameter 41 is unset, as getSyncSettingsJson can for 40.
     */
    public static String getSyncConfig() { return getString41(); }

    // Support e-mail address (parameter 11).
    public static String getSupportEmail() { return getString11(); }

    // Default currency of the session (parameter 7).
    public static int getCurrencyId() { return getInt7(); }

    // Texts with the caller's default: reference price with tax (14), without tax (15), promo label (23), promo section title (24), about (43), copyright (44).
    public static String getReferencePriceTaxText(String orElse) { return getString14(orElse); }
    /**
     * All four names for parameter 14 pass orElse through, so each throws on a null argument just
     * as getString14 does.
     */
    public static String formatPriceTaxIncluded(String orElse) { return getString14(orElse); }
    public static String referencePriceTaxIncluded(String orElse) { return getString14(orElse); }
    public static String formatTaxIncludedNote(String orElse) { return getString14(orElse); }
    public static String getReferencePriceNoTaxText(String orElse) { return getString15(orElse); }
    /**
     * The four names for parameter 15 follow the same rules as those for 14, differing only in the
     * number read.
     */
    public static String formatPriceNoTax(String orElse) { return getString15(orElse); }
    public static String referencePriceNoTaxIncluded(String orElse) { return getString15(orElse); }
    public static String formatTaxExcludedNote(String orElse) { return getString15(orElse); }
    public static String getPromoLabelText(String orElse) { return getString23(orElse); }
    public static String formatPromoLabel(String orElse) { return getString23(orElse); }
    public static String formatPromoText(String orElse) { return getString23(orElse); }
    public static String promoLabel(String orElse) { return getString23(orElse); }
    /**
     * Only formatTitle reads parameter 24; parameters 25 and 62 have no wrapper here.
     */
    public static String formatTitle(String orElse) { return getString24(orElse); }
    public static String formatAboutText(String orElse) { return getString43(orElse); }
    public static String formatCopyrightText(String orElse) { return getString44(orElse); }

    // By user profile: salesman (48, default level 1), customer (47), partner session (46), several users (3), partner edit (50), branch office code (45, default customer), offline (38, default level 0).
    public static boolean isSalesman() { return isOption48(); }
    /**
     * Both names return isOption48 and so share its level-1 fallback; isCustomer and
     * isCustomerMode are its negation unless 47 is stored.
     */
    public static boolean isSalesmanMode() { return isOption48(); }
    public static boolean isCustomer() { return isOption47(); }
    public static boolean isCustomerMode() { return isOption47(); }
    public static boolean usesBusinessPartners() { return isOption46(); }
    public static boolean useBusinessPartnerSession() { return isOption46(); }
    public static boolean requiresBusinessPartner() { return isOption46(); }
    public static boolean isBusinessPartnerSelectionEnabled() { return isOption46(); }
    /**
     * Follows parameter 48 when 3 is unset.
     */
    public static boolean isMultiUserEnabled() { return isOption3(); }
    public static boolean isEditEnabled() { return isOption50(); }
    /**
     * Falls back to true only when a session user exists at level 0.
     */
    public static boolean isOfflineMode() { return isOption38(); }
    /**
     * All five branch-office names go through the 45 to 47 to 48 chain, so they change together.
     */
    public static boolean usesBranchOfficeCode() { return isOption45(); }
    public static boolean useBranchOfficeCode() { return isOption45(); }
    public static boolean isUseBranchOfficeCode() { return isOption45(); }
    public static boolean requiresBranchOfficeCode() { return isOption45(); }
    public static boolean isBranchOfficeCodeRequired() { return isOption45(); }

    // Partners labelled by internal code rather than tax id (28).
    public static boolean showInternalCode() { return isOption28(); }
    public static boolean isLastNameFirst() { return isOption28(); }
    /**
     * Despite the name, this returns the boolean parameter 28, the same value as showInternalCode
     * and isLastNameFirst.
     */
    public static boolean getCompanyCurrency() { return isOption28(); }

    // The user's own partners: kept locally (64), also looked up when not in the catalog (65).
    public static boolean isLocalMode() { return isOption64(); }
    public static boolean isUserBusinessPartnerEnabled() { return isOption64(); }
    /**
     * Parameter 65 defaults to true, while 64 defaults to false, so on an unconfigured install
     * lookup is on but local keeping is off.
     */
    public static boolean isServerMode() { return isOption65(); }
    public static boolean isUserBusinessPartnerLookupEnabled() { return isOption65(); }

    // Shown: prices (13), stock (16), taxes (17), totals (18), subtotals and quantities (31), unit prices (60).
    public static boolean isShowPrices() { return isOption13(); }
    /**
     * Every price-visibility name down to showProductPrice returns parameter 13, which defaults to
     * true.
     */
    public static boolean isPriceVisible() { return isOption13(); }
    public static boolean showsPrices() { return isOption13(); }
    public static boolean isPricesVisible() { return isOption13(); }
    public static boolean showProductPrices() { return isOption13(); }
    public static boolean showPrice() { return isOption13(); }
    public static boolean isShowPrice() { return isOption13(); }
    public static boolean isShowProductPrice() { return isOption13(); }
    public static boolean isPriceEnabled() { return isOption13(); }
    public static boolean showPriceAndStock() { return isOption13(); }
    public static boolean isShowPriceDetails() { return isOption13(); }
    public static boolean isShowOrderLineDetails() { return isOption13(); }
    public static boolean isCommercialPricingEnabled() { return isOption13(); }
    public static boolean showProductPrice() { return isOption13(); }
    // Read by the product lists only as the product card's quote button's first flag: with it the button opens the quick
    // quantity dialog for the current partner (ProductDialogLauncher), as the quick cart (49) does on the product page.
    public static boolean isShowStock() { return isOption49(); }
    /**
     * Unlike isShowStock just above, which reads parameter 49, this and the availability names
     * that follow read parameter 16.
     */
    public static boolean isStockVisible() { return isOption16(); }
    public static boolean showAvailability() { return isOption16(); }
    public static boolean showProductAvailability() { return isOption16(); }
    public static boolean isShowAvailability() { return isOption16(); }
    public static boolean isShowProductAvailability() { return isOption16(); }
    public static boolean isAvailabilityVisible() { return isOption16(); }
    public static boolean isAvailabilityEnabled() { return isOption16(); }
    public static boolean isStockVisibleByDefault() { return isOption16(); }
    public static boolean isShowTaxes() { return isOption17(); }
    public static boolean isShowTax() { return isOption17(); }
    public static boolean isShowProductTax() { return isOption17(); }
    public static boolean isTaxEnabled() { return isOption17(); }
    public static boolean isShowTaxesOnInvoice() { return isOption17(); }
    public static boolean isShowTotals() { return isOption18(); }
    public static boolean isShowTotal() { return isOption18(); }
    public static boolean isShowTotalLineAmount() { return isOption18(); }
    public static boolean isShowProductTotalPrice() { return isOption18(); }
    public static boolean showTotalPrice() { return isOption18(); }
    public static boolean isTotalPriceVisible() { return isOption18(); }
    public static boolean isAmountsEnabled() { return isOption18(); }
    public static boolean isShowSubtotals() { return isOption31(); }
    public static boolean isShowSubtotal() { return isOption31(); }
    public static boolean isShowSubTotalLineAmount() { return isOption31(); }
    /**
     * showBasePrice and isShowQuantity also return parameter 31, so they can't be switched apart
     * from the subtotal names.
     */
    public static boolean showBasePrice() { return isOption31(); }
    public static boolean isShowQuantity() { return isOption31(); }
    public static boolean showUnitPrice() { return isOption60(); }
    public static boolean isUnitPriceVisible() { return isOption60(); }
    public static boolean isUnitPricingEnabled() { return isOption60(); }

    // Price shown with tax included (19) or without (22); discounts shown (61).
    public static boolean isTaxIncluded() { return isOption19(); }
    /**
     * Parameter 19 defaults to false while 22 does too, so with neither stored both isTaxIncluded
     * and isTaxExcluded are false.
     */
    public static boolean showProductFinalPrice() { return isOption19(); }
    public static boolean isUseFinalPrice() { return isOption19(); }
    public static boolean isTaxExcluded() { return isOption22(); }
    public static boolean isShowDiscount() { return isOption61(); }

    // Features: promos (33), images (35), descriptions (37), cart (42), quick cart (49), quotes (51), order tracking (52), invoices (53), back orders (54), wish-list availability (55), price availability (56).
    public static boolean isPromoEnabled() { return isOption33(); }
    public static boolean isShowPromo() { return isOption33(); }
    public static boolean isShowImages() { return isOption35(); }
    public static boolean showProductImage() { return isOption35(); }
    public static boolean isShowDescription() { return isOption37(); }
    public static boolean isCartEnabled() { return isOption42(); }
    public static boolean hasCartAccess() { return isOption42(); }
    public static boolean isShowCartButton() { return isOption42(); }
    /**
     * Returns the same parameter 49 as isShowStock.
     */
    public static boolean isQuickCartEnabled() { return isOption49(); }
    public static boolean hasQuoteAccess() { return isOption51(); }
    public static boolean isTrackingEnabled() { return isOption52(); }
    public static boolean isOrderTrackingEnabled() { return isOption52(); }
    public static boolean isInvoicesEnabled() { return isOption53(); }
    public static boolean isBackOrderEnabled() { return isOption54(); }
    public static boolean isWishListAvailabilityEnabled() { return isOption55(); }
    public static boolean isPriceAvailabilityEnabled() { return isOption56(); }

    // Catalog: products without availability too (26), no price filter (27), simple filtering (29), per-profile products (30); stock checked on orders (32) and quotes (34); price edition (36), alternate pricing (39), order deletion (58).
    public static boolean showAllProducts() { return isOption26(); }
    public static boolean isCatalogUnrestricted() { return isOption26(); }
    public static boolean includeUnavailableProducts() { return isOption26(); }
    public static boolean isPriceFilterDisabled() { return isOption27(); }
    public static boolean isSimpleFiltering() { return isOption29(); }
    public static boolean isUserProfileFiltered() { return isOption30(); }
    public static boolean isOrderStockCheckEnabled() { return isOption32(); }
    public static boolean isPrecise() { return isOption32(); }
    /**
     * Returns the boolean parameter 32, the same value as isOrderStockCheckEnabled and isPrecise.
     */
    public static boolean getLineTotalsMode() { return isOption32(); }
    public static boolean isSalesOrderStockCheckEnabled() { return isOption34(); }
    public static boolean isPriceEditionEnabled() { return isOption36(); }
    public static boolean useAlternatePricing() { return isOption39(); }
    public static boolean isOrderDeletionEnabled() { return isOption58(); }
    // The first full sync is done on this device once the sync log holds its end (not a server parameter).
    public static boolean hasSyncedOnce() { return !app.device.AppUtils.isInitialLoadRequired(); }
}
