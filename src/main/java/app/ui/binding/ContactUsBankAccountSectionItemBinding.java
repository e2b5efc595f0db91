/*
 * Binds one bank account entry of the contact screen, a LinearLayout holding three text views for
 * account number, bank name and email. Entries are created through inflate, which can add the row
 * to a parent, or by passing an existing row to bind. bind requires all three views and throws on
 * the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactUsBankAccountSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNumberTextView;

  @NonNull
  public final TextView bankNameTextView;

  @NonNull
  public final TextView emailTextView;

  private ContactUsBankAccountSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNumberTextView, @NonNull TextView bankNameTextView,
      @NonNull TextView emailTextView) {
    this.rootView = rootView;
    this.accountNumberTextView = accountNumberTextView;
    this.bankNameTextView = bankNameTextView;
    this.emailTextView = emailTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBankAccountSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params only; the row is added by hand
    // when attachToParent is true, and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.contact_us_bank_account_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBankAccountSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the exception reports only
      // the first one, which here is the account number view.
      id = R.id.account_number_textView;
      TextView accountNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTextView == null) {
        break missingId;
      }

      id = R.id.bank_name_textView;
      TextView bankNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTextView == null) {
        break missingId;
      }

      id = R.id.email_textView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      return new ContactUsBankAccountSectionItemBinding((LinearLayout) rootView,
          accountNumberTextView, bankNameTextView, emailTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
