/*
 * Binds the quote detail activity layout. inflate produces the view tree, and bind checks for the
 * app bar child and wraps it in QuoteDetailBinding. The result exposes the DrawerLayout root and
 * that nested binding. Every inflate path goes through bind, so the same check for the app bar
 * applies whether the layout was inflated here or elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binds a DrawerLayout whose one required child is the included app bar, wrapped in its own
 * binding.
 */
public final class ActivityQuoteDetailBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final QuoteDetailBinding appBar;

    private ActivityQuoteDetailBinding(@NonNull DrawerLayout rootView, @NonNull QuoteDetailBinding appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating detached with no parent, as when setting an activity's content view.
     */
    @NonNull
    public static ActivityQuoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater use it to build the root's layout
        // params, but the add itself waits for the explicit check below.
        View root = inflater.inflate(R.layout.activity_quote_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuoteDetailBinding bind(@NonNull View rootView) {
        // Single required child, so a plain early throw replaces the labelled-block pattern used
        // elsewhere.
        int id = R.id.app_bar;
        View appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Nested bind runs only after the null check, so it never receives null.
        QuoteDetailBinding binding_appBar = QuoteDetailBinding.bind(appBar);

        // The cast throws ClassCastException if the layout root is not a DrawerLayout, and it runs
        // only after the app bar binding has been built.
        return new ActivityQuoteDetailBinding((DrawerLayout) rootView, binding_appBar);
    }
}
