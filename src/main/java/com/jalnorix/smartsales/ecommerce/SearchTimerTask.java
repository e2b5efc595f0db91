/*
 * Carries one debounced search from OrdersListActivity's TextWatcher: when the Timer fires, the
 * text is turned into a String on the UI thread and passed to the list ViewModel's
 * onFilterTextChanged.
 */
package com.jalnorix.smartsales.ecommerce;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTimerTask extends TimerTask {

    final OrdersListActivity activity;

    final CharSequence sequence;

    private static final void applySearch(
            final OrdersListActivity this$0,
            final CharSequence sequence) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(sequence, "$s");
        OrdersListActivity.getOrdersViewModelFor(this$0).onFilterTextChanged(sequence.toString());
    }

    public void run() {
        // run executes on the Timer's background thread, so the ViewModel call is posted to the UI
        // thread.
        this.activity.runOnUiThread(() -> applySearch(activity, sequence));
    }

    SearchTimerTask(final OrdersListActivity this$0,
            final CharSequence sequence) {
        super();
        this.activity = this$0;
        this.sequence = sequence;
    }
}
