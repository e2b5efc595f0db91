/*
 * Binds the contact-us fragment layout, which has a LinearLayout root and a RecyclerView child.
 * inflate produces the root and passes it to bind. bind looks up the only child by ID, throws with
 * its resource name if it is absent, and otherwise stores the root twice: once privately and once
 * as the public layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactUsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactUsRecyclerView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout layout;

  private ContactUsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactUsRecyclerView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.contactUsRecyclerView = contactUsRecyclerView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches, and needs a non-null parent
    // when asked to.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_us_recyclerView;
      // This is the only lookup, so it is the only ID the error path can report.
      RecyclerView contactUsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the layout field is the root itself; a root of another class
      // makes this cast throw ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      return new ContactUsFragmentBinding((LinearLayout) rootView, contactUsRecyclerView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
