/*
 * Binds user_products_lists_item, a FrameLayout row showing a list name, a favorite icon and up to
 * three product previews. Each preview has its own container, image and name. inflate builds the
 * row and hands it to bind. bind resolves thirteen children in a fixed order and returns only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class UserProductsListsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The favorite icon is looked up first in bind. A row without it fails before any product view
   * is checked.
   */
  @NonNull
  public final ImageView favoriteImageView;

  /**
   * Each numbered product has a container, an image and a name. Its name comes from a
   * product*_name_tv id, not a *_name_textView id.
   */
  @NonNull
  public final LinearLayout product1Container;

  @NonNull
  public final ImageView product1ImageView;

  @NonNull
  public final TextView product1NameTextView;

  @NonNull
  public final LinearLayout product2Container;

  @NonNull
  public final ImageView product2ImageView;

  @NonNull
  public final TextView product2NameTextView;

  @NonNull
  public final LinearLayout product3Container;

  @NonNull
  public final ImageView product3ImageView;

  @NonNull
  public final TextView product3NameTextView;

  /**
   * products123_container is the enclosing layout for all three product previews. Hiding it hides
   * every preview at once.
   */
  @NonNull
  public final LinearLayout products123Container;

  /**
   * products23_container holds products two and three. Products two and three can be toggled
   * together while product one stays visible.
   */
  @NonNull
  public final LinearLayout products23Container;

  @NonNull
  public final TextView productsListNameTextView;

  /**
   * The constructor is private, and bind passes it thirteen non-null children plus the root.
   * Callers never see a partly bound row.
   */
  private UserProductsListsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView favoriteImageView, @NonNull LinearLayout product1Container,
      @NonNull ImageView product1ImageView, @NonNull TextView product1NameTextView,
      @NonNull LinearLayout product2Container, @NonNull ImageView product2ImageView,
      @NonNull TextView product2NameTextView, @NonNull LinearLayout product3Container,
      @NonNull ImageView product3ImageView, @NonNull TextView product3NameTextView,
      @NonNull LinearLayout products123Container, @NonNull LinearLayout products23Container,
      @NonNull TextView productsListNameTextView) {
    this.rootView = rootView;
    this.favoriteImageView = favoriteImageView;
    this.product1Container = product1Container;
    this.product1ImageView = product1ImageView;
    this.product1NameTextView = product1NameTextView;
    this.product2Container = product2Container;
    this.product2ImageView = product2ImageView;
    this.product2NameTextView = product2NameTextView;
    this.product3Container = product3Container;
    this.product3ImageView = product3ImageView;
    this.product3NameTextView = product3NameTextView;
    this.products123Container = products123Container;
    this.products23Container = products23Container;
    this.productsListNameTextView = productsListNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProductsListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. Attaching is done by hand below
    // when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.user_products_lists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProductsListsItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in constructor order. If product2_imageView were missing, product one's three
    // views would already have been found, and the message would name product2_imageView.
    missingId: {
      id = R.id.favorite_imageView;
      ImageView favoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageView == null) {
        break missingId;
      }

      // Products one, two and three each need all three of their views. A layout with only two
      // product slots fails at product3_container.
      id = R.id.product1_container;
      LinearLayout product1Container = ViewBindings.findChildViewById(rootView, id);
      if (product1Container == null) {
        break missingId;
      }

      id = R.id.product1_imageView;
      ImageView product1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (product1ImageView == null) {
        break missingId;
      }

      id = R.id.product1_name_tv;
      TextView product1NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (product1NameTextView == null) {
        break missingId;
      }

      id = R.id.product2_container;
      LinearLayout product2Container = ViewBindings.findChildViewById(rootView, id);
      if (product2Container == null) {
        break missingId;
      }

      id = R.id.product2_imageView;
      ImageView product2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (product2ImageView == null) {
        break missingId;
      }

      id = R.id.product2_name_tv;
      TextView product2NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (product2NameTextView == null) {
        break missingId;
      }

      id = R.id.product3_container;
      LinearLayout product3Container = ViewBindings.findChildViewById(rootView, id);
      if (product3Container == null) {
        break missingId;
      }

      id = R.id.product3_imageView;
      ImageView product3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (product3ImageView == null) {
        break missingId;
      }

      id = R.id.product3_name_tv;
      TextView product3NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (product3NameTextView == null) {
        break missingId;
      }

      // The grouping containers are checked after all product views. A missing group still
      // produces a message naming that group's id.
      id = R.id.products123_container;
      LinearLayout products123Container = ViewBindings.findChildViewById(rootView, id);
      if (products123Container == null) {
        break missingId;
      }

      id = R.id.products23_container;
      LinearLayout products23Container = ViewBindings.findChildViewById(rootView, id);
      if (products23Container == null) {
        break missingId;
      }

      id = R.id.products_list_name_tv;
      TextView productsListNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productsListNameTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new UserProductsListsItemBinding((FrameLayout) rootView, favoriteImageView,
          product1Container, product1ImageView, product1NameTextView, product2Container,
          product2ImageView, product2NameTextView, product3Container, product3ImageView,
          product3NameTextView, products123Container, products23Container, productsListNameTextView
      );
    }
    // This line is reached only through a break, with id still holding the failed lookup's
    // resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
