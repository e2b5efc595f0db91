/*
 * A one-shot TimerTask holding the list activity and a piece of filter text. When the timer fires,
 * it posts a call that hands the text, as a String, to the activity's order view model's
 * onFilterChanged.
 */
package com.jalnorix.smartsales.ecommerce;

import java.util.TimerTask;

/**
 * Runs on the timer thread, so the filter update is posted to the UI thread before it touches the
 * view model.
 */
public final class ShoppingCartsFilterTask extends TimerTask {
    @Override
    public void run() {
        ShoppingCartsListActivity shoppingCartsListActivity = this.activity;
        shoppingCartsListActivity.runOnUiThread(() -> run$lambda$1(shoppingCartsListActivity, this.sequence));
    }

    /**
     * Runs on the UI thread from the posted Runnable; toString is taken only now, when the task
     * fires, not when it was built.
     */
    private static final void run$lambda$1(ShoppingCartsListActivity shoppingCartsListActivity, CharSequence charSequence) {
        // The text held here is what was typed when the task was scheduled; later edits cancel
        // this task first.
        ShoppingCartsListActivity.access$getOrderListViewModel(shoppingCartsListActivity).onFilterChanged(charSequence.toString());
    }

    /**
     * Package-private, so only code in this package creates and schedules these tasks.
     */
    ShoppingCartsFilterTask(ShoppingCartsListActivity shoppingCartsListActivity, CharSequence charSequence){
        this.activity = shoppingCartsListActivity;
        this.sequence = charSequence;
    }

    final CharSequence sequence;
    final ShoppingCartsListActivity activity;
}
