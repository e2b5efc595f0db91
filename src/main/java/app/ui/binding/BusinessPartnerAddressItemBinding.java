/*
 * Binds one business-partner address row: a LinearLayout holding four text views and a
 * territorial-division container. There is only the three-argument inflate, so callers must give a
 * parent and choose whether to attach. The root it inflates goes to bind, which resolves each
 * child by id in order and builds the binding only if all five are present. The first missing id
 * ends the lookup and is reported through a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class BusinessPartnerAddressItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so the row layout's root
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bpAddressTextView;

    @NonNull
    public final TextView bpAddressTypeTextView;

    @NonNull
    public final TextView bpPostalCodeTextView;

    @NonNull
    public final TextView bpStreetTextView;

    /**
     * Bound from the id territorial_division_container_linerLayout. The field name and the id
     * differ, so renaming the id in the layout means updating the lookup in bind, not this field.
     */
    @NonNull
    public final LinearLayout territorialDivisionContainer;

    private BusinessPartnerAddressItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bpAddressTextView, @NonNull TextView bpAddressTypeTextView,
            @NonNull TextView bpPostalCodeTextView, @NonNull TextView bpStreetTextView,
            @NonNull LinearLayout territorialDivisionContainer) {
        this.rootView = rootView;
        this.bpAddressTextView = bpAddressTextView;
        this.bpAddressTypeTextView = bpAddressTypeTextView;
        this.bpPostalCodeTextView = bpPostalCodeTextView;
        this.bpStreetTextView = bpStreetTextView;
        this.territorialDivisionContainer = territorialDivisionContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessPartnerAddressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the row root even when attaching; with true,
        // LayoutInflater would return the parent, and bind would cast that instead. The manual
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.business_partner_address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the views in the written order, starting with bp_address_textView. When several are
     * missing, only the first in that order is named.
     */
    @NonNull
    public static BusinessPartnerAddressItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.bp_address_textView;
            TextView bpAddressTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpAddressTextView == null) {
                break missingId;
            }

            id = R.id.bp_address_type_textView;
            TextView bpAddressTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpAddressTypeTextView == null) {
                break missingId;
            }

            id = R.id.bp_postal_code_textView;
            TextView bpPostalCodeTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpPostalCodeTextView == null) {
                break missingId;
            }

            id = R.id.bp_street_textView;
            TextView bpStreetTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpStreetTextView == null) {
                break missingId;
            }

            id = R.id.territorial_division_container_linerLayout;
            LinearLayout territorialDivisionContainer = ViewBindings.findChildViewById(rootView, id);
            if (territorialDivisionContainer == null) {
                break missingId;
            }

            // Every lookup passed, so each constructor argument is non-null.
            return new BusinessPartnerAddressItemBinding((LinearLayout) rootView,
                    bpAddressTextView, bpAddressTypeTextView, bpPostalCodeTextView,
                    bpStreetTextView, territorialDivisionContainer);
        }
        // Reached only through a break. id still holds the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
