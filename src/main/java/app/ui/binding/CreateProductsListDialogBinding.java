/*
 * Binds the create-products-list dialog: a LinearLayout root with one button and one name field.
 * Either inflate overload feeds the new root to bind. bind requires both children by id and throws
 * a NullPointerException naming the first one it cannot find. Otherwise it returns a binding whose
 * fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class CreateProductsListDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button createProductsListButton;

    @NonNull
    public final EditText productsListNameEditText;

    private CreateProductsListDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button createProductsListButton, @NonNull EditText productsListNameEditText) {
        this.rootView = rootView;
        this.createProductsListButton = createProductsListButton;
        this.productsListNameEditText = productsListNameEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateProductsListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is returned unattached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateProductsListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done below by hand rather than by LayoutInflater, so bind receives the
        // layout root. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_create_products_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateProductsListDialogBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Breaks out with id set to the missing view. The button is checked before the name field,
        // so it is reported first if both are absent.
        missingId: {
            id = R.id.create_products_list_button;
            Button createProductsListButton = ViewBindings.findChildViewById(rootView, id);
            if (createProductsListButton == null) {
                break missingId;
            }

            id = R.id.products_list_name_editText;
            EditText productsListNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (productsListNameEditText == null) {
                break missingId;
            }

            return new CreateProductsListDialogBinding((LinearLayout) rootView,
                    createProductsListButton, productsListNameEditText);
        }
        // Reached only by a break above. The message is built from the resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
