/*
 * Delayed filter step for ProductSearchFragment. When the Timer fires, it posts work to
 * SmartApplication.mainHandler. There it shows the progress container, passes the query text to
 * the fragment's QueryHandler as its filter text, and then hides the progress container again in
 * the same call.
 */
package app.brands;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.SmartApplication;

import java.util.TimerTask;

import app.adapter.QueryHandler;

final class QueryTimerTask extends TimerTask {

    final ProductSearchFragment fragment;
    final CharSequence query;

    QueryTimerTask(@NonNull ProductSearchFragment fragment, @NonNull CharSequence query) {
        this.fragment = fragment;
        this.query = query;
    }

    private static void runSearch(@NonNull ProductSearchFragment fragment, @NonNull CharSequence s) {
        fragment.getBinding().progressContainer.getRoot().setVisibility(View.VISIBLE);
        QueryHandler queryHandler = fragment.getQueryHandler();
        // Throws if the fragment has no QueryHandler yet, so the filter is never applied to a
        // missing handler.
        Intrinsics.checkNotNull(queryHandler);
        queryHandler.setFilterText(s.toString());
        fragment.getBinding().progressContainer.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void run() {
        // run executes on the Timer's own thread, so all view changes are posted through
        // mainHandler instead of being made here.
        SmartApplication.mainHandler.post(() -> runSearch(fragment, query));
    }
}
