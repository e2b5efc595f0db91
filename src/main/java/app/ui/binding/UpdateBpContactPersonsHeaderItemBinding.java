/*
 * Binds a small header layout, update_bp_contact_persons_header_item, whose LinearLayout root must
 * contain one ImageView, add_contact_person_imageView. inflate builds the tree and hands it to
 * bind; bind fails with a NullPointerException naming that id when the image is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class UpdateBpContactPersonsHeaderItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addContactPersonImageView;

    private UpdateBpContactPersonsHeaderItemBinding(@NonNull LinearLayout rootView,
                                                    @NonNull ImageView addContactPersonImageView) {
        this.rootView = rootView;
        this.addContactPersonImageView = addContactPersonImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateBpContactPersonsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the header's own root is returned and bound; parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.update_bp_contact_persons_header_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateBpContactPersonsHeaderItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one required lookup, the NullPointerException below can only ever name
            // add_contact_person_imageView.
            id = R.id.add_contact_person_imageView;
            ImageView addContactPersonImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addContactPersonImageView == null) {
                break missingId;
            }

            // The root cast expects a LinearLayout and throws ClassCastException otherwise.
            return new UpdateBpContactPersonsHeaderItemBinding((LinearLayout) rootView,
                    addContactPersonImageView);
        }
        // getResourceName yields the full package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
