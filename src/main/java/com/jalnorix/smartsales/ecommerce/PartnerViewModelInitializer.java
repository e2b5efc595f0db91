/*
 * Stateless singleton that supplies OrderDetailViewModel's own factory, so QuoteCartsListActivity
 * builds that view model without the activity's default factory.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.OrderDetailViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PartnerViewModelInitializer extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke() {
        return OrderDetailViewModel.Companion.getFactory();
    }

    /**
     * One instance is shared by every activity because it holds no state.
     */
    public static final PartnerViewModelInitializer INSTANCE = new PartnerViewModelInitializer();

    PartnerViewModelInitializer() {
        super(0);
    }
}
