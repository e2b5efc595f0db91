/*
 * Binds the update_bp_phone_numbers_header_item layout, a LinearLayout with one required image
 * view. inflate creates the tree, adds it to the parent when asked and calls bind. bind throws a
 * NullPointerException naming add_phone_number_imageView when that child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdatePhoneNumbersHeaderItemBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final ImageView addPhoneNumberImage;

    private UpdatePhoneNumbersHeaderItemBinding(LinearLayout rootLayout, ImageView addPhoneNumberImage) {
        this.rootLayout = rootLayout;
        this.addPhoneNumberImage = addPhoneNumberImage;
    }

    public static UpdatePhoneNumbersHeaderItemBinding bind(View view) {
        // With a single required view there is no running id variable; the throw below names that
        // one id directly.
        ImageView addPhoneNumberImage = (ImageView) ViewBindings.findChildViewById(view, R.id.add_phone_number_imageView);
        if (addPhoneNumberImage != null) {
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new UpdatePhoneNumbersHeaderItemBinding((LinearLayout) view, addPhoneNumberImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.add_phone_number_imageView)));
    }

    public static UpdatePhoneNumbersHeaderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; addView below needs a non-null parent when
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.update_bp_phone_numbers_header_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
