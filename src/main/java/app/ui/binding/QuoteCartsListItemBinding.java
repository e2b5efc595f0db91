/*
 * Binds a quote_carts_list_item row: a FrameLayout root with a TextView for a business partner
 * name and one at lines_number. inflate takes a parent and an attach flag. bind then checks both
 * IDs and returns the holder or throws with the missing one's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class QuoteCartsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView businessPartnerNameTextView;

  @NonNull
  public final TextView linesNumber;

  private QuoteCartsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerNameTextView, @NonNull TextView linesNumber) {
    this.rootView = rootView;
    this.businessPartnerNameTextView = businessPartnerNameTextView;
    this.linesNumber = linesNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteCartsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only sizes the row root here; attaching waits for addView, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.quote_carts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteCartsListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Checked first, so when both views are absent the message names
      // business_partner_name_textView and lines_number is never searched.
      id = R.id.business_partner_name_textView;
      TextView businessPartnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameTextView == null) {
        break missingId;
      }

      id = R.id.lines_number;
      TextView linesNumber = ViewBindings.findChildViewById(rootView, id);
      if (linesNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new QuoteCartsListItemBinding((FrameLayout) rootView, businessPartnerNameTextView,
          linesNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
