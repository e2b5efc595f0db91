/*
 * Wraps the business_partner_section_title_item layout, exposing its single title text view under
 * a root typed as LinearLayout. inflate creates the tree and hands it to bind, and bind alone does
 * the lookup, failing fast when the title view is absent.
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

public final class BusinessPartnerSectionTitleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleTextView;

    private BusinessPartnerSectionTitleItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessPartnerSectionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so attachment is decided only by attachToParent; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.business_partner_section_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessPartnerSectionTitleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_textView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type makes this
            // throw ClassCastException rather than the missing-view error.
            return new BusinessPartnerSectionTitleItemBinding((LinearLayout) rootView,
                    titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
