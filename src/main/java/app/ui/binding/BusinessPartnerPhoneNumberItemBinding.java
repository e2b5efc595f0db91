/*
 * Holds typed references to the two text views of the business_partner_phone_number_item layout,
 * so callers do not need repeated lookups. Callers either call inflate, which builds the view tree
 * and then delegates to bind, or call bind directly on a tree they already have. bind looks up
 * each required child by ID and throws when one is missing. Only then does it run the private
 * constructor, so every instance holds non-null views.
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

public final class BusinessPartnerPhoneNumberItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView phoneNumberContactPersonTextView;

    @NonNull
    public final TextView phoneNumberTextView;

    private BusinessPartnerPhoneNumberItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView phoneNumberContactPersonTextView,
            @NonNull TextView phoneNumberTextView) {
        this.rootView = rootView;
        this.phoneNumberContactPersonTextView = phoneNumberContactPersonTextView;
        this.phoneNumberTextView = phoneNumberTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessPartnerPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets the inflater use parent for layout parameters without adding the
        // view. Adding happens below, so when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.business_partner_phone_number_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessPartnerPhoneNumberItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for lookup failures, and each break leaves id set
        // to the ID that was not found. For example, if the contact-person view is found but
        // bp_phone_number_textView is not, the exception reports the second ID.
        missingId: {
            id = R.id.bp_phone_number_contact_person_textView;
            TextView phoneNumberContactPersonTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberContactPersonTextView == null) {
                break missingId;
            }

            id = R.id.bp_phone_number_textView;
            TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberTextView == null) {
                break missingId;
            }

            return new BusinessPartnerPhoneNumberItemBinding((LinearLayout) rootView,
                    phoneNumberContactPersonTextView, phoneNumberTextView);
        }
        // getResourceName turns the numeric ID into its readable name for the exception message;
        // it throws its own exception if the resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
