/*
 * Binds one email row of the update_bp_email_item layout: a LinearLayout root with a Spinner, an
 * EditText and an ImageView. inflate hands the new tree to bind, which requires all three views,
 * checked spinner, text field, then image, and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class UpdateBpEmailItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found at ubp_email_contact_person_spinner; the layout must declare a Spinner or subclass
     * there for the cast in bind.
     */
    @NonNull
    public final Spinner ubpEmailContactPersonSpinner;

    @NonNull
    public final EditText ubpEmailEditText;

    @NonNull
    public final ImageView ubpRemoveEmailImageView;

    private UpdateBpEmailItemBinding(@NonNull LinearLayout rootView,
                                     @NonNull Spinner ubpEmailContactPersonSpinner, @NonNull EditText ubpEmailEditText,
                                     @NonNull ImageView ubpRemoveEmailImageView) {
        this.rootView = rootView;
        this.ubpEmailContactPersonSpinner = ubpEmailContactPersonSpinner;
        this.ubpEmailEditText = ubpEmailEditText;
        this.ubpRemoveEmailImageView = ubpRemoveEmailImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateBpEmailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row's root is returned; parent, when given, only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.update_bp_email_item, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateBpEmailItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The spinner is checked first, so a row missing both it and the text field reports
            // the spinner.
            id = R.id.ubp_email_contact_person_spinner;
            Spinner ubpEmailContactPersonSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ubpEmailContactPersonSpinner == null) {
                break missingId;
            }

            id = R.id.ubp_email_editText;
            EditText ubpEmailEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ubpEmailEditText == null) {
                break missingId;
            }

            // The image is checked last, after both other lookups have returned views.
            id = R.id.ubp_remove_email_imageView;
            ImageView ubpRemoveEmailImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ubpRemoveEmailImageView == null) {
                break missingId;
            }

            return new UpdateBpEmailItemBinding((LinearLayout) rootView, ubpEmailContactPersonSpinner,
                    ubpEmailEditText, ubpRemoveEmailImageView);
        }
        // id still holds the failed lookup's resource; for a missing ubp_email_editText the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
