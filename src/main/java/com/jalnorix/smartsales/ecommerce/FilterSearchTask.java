/*
 * Timer task that hands typed filter text to the cart view model. run executes on the Timer's
 * background thread, so it posts the work to the activity's UI thread before calling setFilterText
 * with the text's string form.
 */
package com.jalnorix.smartsales.ecommerce;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSearchTask extends TimerTask {
    final QuoteCartsListActivity activity;

    final CharSequence text;

    FilterSearchTask(QuoteCartsListActivity activity,
     CharSequence text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    private static final void applySearchFilter(QuoteCartsListActivity $activity, CharSequence $s) {
        Intrinsics.checkNotNullParameter($activity, "this$0");
        Intrinsics.checkNotNullParameter($s, "$s");
        QuoteCartsListActivity.getCartViewModelOf($activity).setFilterText($s.toString());
    }

    @Override
    public void run() {
       activity.runOnUiThread(() -> applySearchFilter(activity, text));
    }
}
