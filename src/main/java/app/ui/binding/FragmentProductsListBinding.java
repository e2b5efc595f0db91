/*
 * Binds fragment_products_list, a FrameLayout holding a RecyclerView of results and an included
 * progress container. bind looks up the RecyclerView first and then the progress_container view,
 * wrapping the latter in ProgressContainerBinding. A missing view stops the sequence and raises an
 * exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentProductsListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView productListResult;

    @NonNull
    public final ProgressContainerBinding progressContainer;

    private FragmentProductsListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView productListResult,
            @NonNull ProgressContainerBinding progressContainer) {
        this.rootView = rootView;
        this.productListResult = productListResult;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding manually means bind always receives the new root,
        // never the parent.
        View root = inflater.inflate(R.layout.fragment_products_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.product_list_result;
            // The lookup is generic, so the result is typed as RecyclerView only by assignment. A
            // view with this ID of another type fails with ClassCastException, not the missing-ID
            // error.
            RecyclerView productListResult = ViewBindings.findChildViewById(rootView, id);
            if (productListResult == null) {
                break missingId;
            }

            id = R.id.progress_container;
            View progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            // Wrapping happens right after the null check, so the nested binding never receives a
            // null view.
            ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

            return new FragmentProductsListBinding((FrameLayout) rootView, productListResult,
                    binding_progressContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
