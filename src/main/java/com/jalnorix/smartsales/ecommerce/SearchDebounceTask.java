/*
 * Fires when the search field's debounce timer expires, and from there hands the typed text to the
 * list view model's onFilterChanged.
 */
package com.jalnorix.smartsales.ecommerce;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimerTask;

public final class SearchDebounceTask extends TimerTask {
    final InvoicesListActivity activity;
    final CharSequence sequence;

    SearchDebounceTask(InvoicesListActivity activity, CharSequence sequence) {
        this.activity = activity;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's background thread, so the view model call is
        // posted to the activity's UI thread first.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SearchDebounceTask.run$lambda$0(activity, sequence);
            }
        });
    }

    private static final void run$lambda$0(InvoicesListActivity invoicesListActivity, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(invoicesListActivity, "this$0");
        Intrinsics.checkNotNullParameter(charSequence, "$s");
        // The text is converted with toString only when the task fires, after the 800 ms delay.
        InvoicesListActivity.access$getListViewModel(invoicesListActivity).onFilterChanged(charSequence.toString());
    }
}
