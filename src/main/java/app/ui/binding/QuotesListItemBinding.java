/*
 * Binds a quotes list row rooted at a FrameLayout that holds text views for a business partner
 * name, a created value and a quote number, plus an image used for deleting. inflate creates the
 * row under an optional parent and passes it to bind. bind looks up the four children in a fixed
 * order and throws with the first missing id. The fields then give the row's callers direct access
 * to those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class QuotesListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView businessPartnerName;

  @NonNull
  public final TextView created;

  /**
   * An ImageView, not a button; this class sets no click handling on it.
   */
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView quoteNumber;

  /**
   * Three parameters are TextView, so their order must match the argument order in bind or the
   * views would be swapped without a compile error.
   */
  private QuotesListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerName, @NonNull TextView created,
      @NonNull ImageView deleteImage, @NonNull TextView quoteNumber) {
    this.rootView = rootView;
    this.businessPartnerName = businessPartnerName;
    this.created = created;
    this.deleteImage = deleteImage;
    this.quoteNumber = quoteNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; if attachToParent is true and the parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.quotes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order is business_partner_name_tv, created, delete_imageView, quote_number. Only
      // the first missing id is ever reported.
      id = R.id.business_partner_name_tv;
      TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.created;
      TextView created = ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }

      // The delete image is required like the text views; a row without it fails here after the
      // two text lookups pass.
      id = R.id.delete_imageView;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.quote_number;
      TextView quoteNumber = ViewBindings.findChildViewById(rootView, id);
      if (quoteNumber == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new QuotesListItemBinding((FrameLayout) rootView, businessPartnerName, created,
          deleteImage, quoteNumber);
    }
    // For example, if only quote_number is absent, the three earlier lookups succeed and the
    // message ends in id/quote_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
