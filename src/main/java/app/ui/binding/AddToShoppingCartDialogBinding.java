/*
 * Holds typed references to every child view of the add-to-cart dialog layout, so callers can
 * reach each view without repeated lookups. Either inflate overload creates the layout and hands
 * the new root to bind. bind finds each required view by id in a fixed order and wraps the
 * progress container in its own nested binding. Only then does it build the instance through the
 * private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class AddToShoppingCartDialogBinding implements ViewBinding {
    /**
     * The tree's root, kept private and returned by getRoot. bind casts the passed view to
     * FrameLayout, so a layout with a different root type fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button addToShoppingCartButton;

    @NonNull
    public final ImageView businessPartnerImage;

    @NonNull
    public final TextView businessPartnerName;

    @NonNull
    public final LinearLayout businessPartnerNameContainer;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView productAvailabilityQtyRequestedTv;

    @NonNull
    public final TextView productCommercialPackage;

    @NonNull
    public final TextView productNameTextView;

    @NonNull
    public final TextView productPriceQtyRequestedTv;

    /**
     * Not a raw view but a nested binding, built by ProgressContainerBinding.bind from the view
     * with id progress_container, so the container's own children are already resolved when this
     * field is set.
     */
    @NonNull
    public final ProgressContainerBinding progressContainer;

    @NonNull
    public final EditText qtyRequestedEditText;

    @NonNull
    public final Button updateShoppingCartButton;

    /**
     * Only bind calls this, and only after every lookup has succeeded, which is why each argument
     * can be marked non-null.
     */
    private AddToShoppingCartDialogBinding(@NonNull FrameLayout rootView,
            @NonNull Button addToShoppingCartButton, @NonNull ImageView businessPartnerImage,
            @NonNull TextView businessPartnerName,
            @NonNull LinearLayout businessPartnerNameContainer, @NonNull Button cancelButton,
            @NonNull View divider, @NonNull LinearLayout mainLayout,
            @NonNull TextView productAvailabilityQtyRequestedTv,
            @NonNull TextView productCommercialPackage, @NonNull TextView productNameTextView,
            @NonNull TextView productPriceQtyRequestedTv,
            @NonNull ProgressContainerBinding progressContainer,
            @NonNull EditText qtyRequestedEditText, @NonNull Button updateShoppingCartButton) {
        this.rootView = rootView;
        this.addToShoppingCartButton = addToShoppingCartButton;
        this.businessPartnerImage = businessPartnerImage;
        this.businessPartnerName = businessPartnerName;
        this.businessPartnerNameContainer = businessPartnerNameContainer;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.mainLayout = mainLayout;
        this.productAvailabilityQtyRequestedTv = productAvailabilityQtyRequestedTv;
        this.productCommercialPackage = productCommercialPackage;
        this.productNameTextView = productNameTextView;
        this.productPriceQtyRequestedTv = productPriceQtyRequestedTv;
        this.progressContainer = progressContainer;
        this.qtyRequestedEditText = qtyRequestedEditText;
        this.updateShoppingCartButton = updateShoppingCartButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment; with a null parent LayoutInflater does not apply the
     * root's XML layout parameters, and the root comes back unattached.
     */
    @NonNull
    public static AddToShoppingCartDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddToShoppingCartDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root by hand afterwards, because LayoutInflater
        // returns the parent rather than the layout root when told to attach. This way bind always
        // receives the layout root. A true attachToParent with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_add_to_shopping_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in the order written. The first missing one ends the labeled
     * block early, so only that view is reported even if later ones are also absent.
     */
    @NonNull
    public static AddToShoppingCartDialogBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // break missingId jumps straight past the return to the throw below with id still set to
        // the view that failed, replacing a chain of nested ifs.
        missingId: {
            id = R.id.add_to_shopping_cart_button;
            Button addToShoppingCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addToShoppingCartButton == null) {
                break missingId;
            }

            id = R.id.business_partner_image;
            ImageView businessPartnerImage = ViewBindings.findChildViewById(rootView, id);
            if (businessPartnerImage == null) {
                break missingId;
            }

            id = R.id.business_partner_name;
            TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
            if (businessPartnerName == null) {
                break missingId;
            }

            id = R.id.business_partner_name_container;
            LinearLayout businessPartnerNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (businessPartnerNameContainer == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.product_availability_dialog_edit_qty_requested_tv;
            TextView productAvailabilityQtyRequestedTv = ViewBindings.findChildViewById(rootView, id);
            if (productAvailabilityQtyRequestedTv == null) {
                break missingId;
            }

            id = R.id.product_commercial_package;
            TextView productCommercialPackage = ViewBindings.findChildViewById(rootView, id);
            if (productCommercialPackage == null) {
                break missingId;
            }

            id = R.id.product_name_textView;
            TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (productNameTextView == null) {
                break missingId;
            }

            id = R.id.product_price_dialog_edit_qty_requested_tv;
            TextView productPriceQtyRequestedTv = ViewBindings.findChildViewById(rootView, id);
            if (productPriceQtyRequestedTv == null) {
                break missingId;
            }

            // The container is checked for null before it is wrapped, so a missing include is
            // reported by this id. Failures inside ProgressContainerBinding.bind surface from that
            // method instead.
            id = R.id.progress_container;
            View progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

            id = R.id.qty_requested_editText;
            EditText qtyRequestedEditText = ViewBindings.findChildViewById(rootView, id);
            if (qtyRequestedEditText == null) {
                break missingId;
            }

            id = R.id.update_shopping_cart_button;
            Button updateShoppingCartButton = ViewBindings.findChildViewById(rootView, id);
            if (updateShoppingCartButton == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found their view. The cast to FrameLayout
            // requires the given view to be the layout root itself.
            return new AddToShoppingCartDialogBinding((FrameLayout) rootView, addToShoppingCartButton,
                    businessPartnerImage, businessPartnerName, businessPartnerNameContainer,
                    cancelButton, divider, mainLayout, productAvailabilityQtyRequestedTv,
                    productCommercialPackage, productNameTextView, productPriceQtyRequestedTv,
                    binding_progressContainer, qtyRequestedEditText, updateShoppingCartButton);
        }
        // Reached only by a break out of the block above. It turns the numeric id into its full
        // resource name, in the form package:id/entry, for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
