/*
 * Gathers references for the fragment_product_detail layout under a FrameLayout root. These cover
 * a ScrollView, two included subtrees wrapped in their own bindings (ProductInfoBinding and
 * ProgressContainerBinding), and several product-list blocks. The blocks are built from container
 * LinearLayouts, RecyclerViews, caption TextViews and see-all TextViews. inflate creates the tree
 * detached, optionally attaches it, and calls bind. bind walks twenty-one ids in a fixed order and
 * stops at the first one missing. The result is either a binding whose every field is set, or a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentProductDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every other field is looked up from the fragment root, not from inside this ScrollView, so
   * each is found wherever it sits in the tree.
   */
  @NonNull
  public final ScrollView mainLayout;

  /**
   * Created by ProductInfoBinding.bind on the view found at product_card; callers reach the card's
   * inner views through this object instead of by id.
   */
  @NonNull
  public final ProductInfoBinding productCard;

  /**
   * Created by ProgressContainerBinding.bind on the view at progress_container, so this field is a
   * binding, not the container view itself.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  /**
   * The brand block has four parts: this container, its RecyclerView, the caption
   * relatedProductsByBrandTv and seeAllRelatedProductsByBrand. The promo and subcategory blocks
   * below have the same four-part shape.
   */
  @NonNull
  public final LinearLayout relatedProductsByBrandCardView;

  @NonNull
  public final RecyclerView relatedProductsByBrandRecyclerView;

  @NonNull
  public final TextView relatedProductsByBrandTv;

  /**
   * The orders block has only this RecyclerView and seeAllRelatedProductsByOrders in this binding;
   * there is no ByOrders container or caption field.
   */
  @NonNull
  public final RecyclerView relatedProductsByOrdersRecyclerView;

  @NonNull
  public final LinearLayout relatedProductsByPromoCardView;

  @NonNull
  public final RecyclerView relatedProductsByPromoRecyclerView;

  @NonNull
  public final TextView relatedProductsByPromoTv;

  @NonNull
  public final LinearLayout relatedProductsBySubcategoryCardView;

  @NonNull
  public final RecyclerView relatedProductsBySubcategoryRecyclerView;

  @NonNull
  public final TextView relatedProductsBySubcategoryTv;

  /**
   * The only container LinearLayout here without a RecyclerView or see-all field sharing its name.
   */
  @NonNull
  public final LinearLayout relatedShoppingProductsCardView;

  @NonNull
  public final TextView seeAllRelatedProductsByBrand;

  @NonNull
  public final TextView seeAllRelatedProductsByOrders;

  @NonNull
  public final TextView seeAllRelatedProductsByPromo;

  @NonNull
  public final TextView seeAllRelatedProductsBySubcategory;

  @NonNull
  public final TextView seeAllSimilarProducts;

  /**
   * The similar-products block has this container, similarProductsRecyclerView and
   * seeAllSimilarProducts, with no caption field.
   */
  @NonNull
  public final LinearLayout similarProductsCardView;

  @NonNull
  public final RecyclerView similarProductsRecyclerView;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private FragmentProductDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView mainLayout, @NonNull ProductInfoBinding productCard,
      @NonNull ProgressContainerBinding progressContainer,
      @NonNull LinearLayout relatedProductsByBrandCardView,
      @NonNull RecyclerView relatedProductsByBrandRecyclerView,
      @NonNull TextView relatedProductsByBrandTv,
      @NonNull RecyclerView relatedProductsByOrdersRecyclerView,
      @NonNull LinearLayout relatedProductsByPromoCardView,
      @NonNull RecyclerView relatedProductsByPromoRecyclerView,
      @NonNull TextView relatedProductsByPromoTv,
      @NonNull LinearLayout relatedProductsBySubcategoryCardView,
      @NonNull RecyclerView relatedProductsBySubcategoryRecyclerView,
      @NonNull TextView relatedProductsBySubcategoryTv,
      @NonNull LinearLayout relatedShoppingProductsCardView,
      @NonNull TextView seeAllRelatedProductsByBrand,
      @NonNull TextView seeAllRelatedProductsByOrders,
      @NonNull TextView seeAllRelatedProductsByPromo,
      @NonNull TextView seeAllRelatedProductsBySubcategory,
      @NonNull TextView seeAllSimilarProducts, @NonNull LinearLayout similarProductsCardView,
      @NonNull RecyclerView similarProductsRecyclerView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.productCard = productCard;
    this.progressContainer = progressContainer;
    this.relatedProductsByBrandCardView = relatedProductsByBrandCardView;
    this.relatedProductsByBrandRecyclerView = relatedProductsByBrandRecyclerView;
    this.relatedProductsByBrandTv = relatedProductsByBrandTv;
    this.relatedProductsByOrdersRecyclerView = relatedProductsByOrdersRecyclerView;
    this.relatedProductsByPromoCardView = relatedProductsByPromoCardView;
    this.relatedProductsByPromoRecyclerView = relatedProductsByPromoRecyclerView;
    this.relatedProductsByPromoTv = relatedProductsByPromoTv;
    this.relatedProductsBySubcategoryCardView = relatedProductsBySubcategoryCardView;
    this.relatedProductsBySubcategoryRecyclerView = relatedProductsBySubcategoryRecyclerView;
    this.relatedProductsBySubcategoryTv = relatedProductsBySubcategoryTv;
    this.relatedShoppingProductsCardView = relatedShoppingProductsCardView;
    this.seeAllRelatedProductsByBrand = seeAllRelatedProductsByBrand;
    this.seeAllRelatedProductsByOrders = seeAllRelatedProductsByOrders;
    this.seeAllRelatedProductsByPromo = seeAllRelatedProductsByPromo;
    this.seeAllRelatedProductsBySubcategory = seeAllRelatedProductsBySubcategory;
    this.seeAllSimilarProducts = seeAllSimilarProducts;
    this.similarProductsCardView = similarProductsCardView;
    this.similarProductsRecyclerView = similarProductsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attaching happens in the next
    // step, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it names the view that just failed.
      // For example, if main_layout and product_card are found but progress_container is not, the
      // message names progress_container and none of the list views are checked.
      id = R.id.main_layout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.product_card;
      // Looked up as a plain View because the included subtree is typed by its own binding, not
      // here.
      View productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, so anything it raises about the card's inner
      // views surfaces before progress_container is checked.
      ProductInfoBinding binding_productCard = ProductInfoBinding.bind(productCard);

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Runs right after the lookup, so a problem inside the progress subtree is raised before any
      // related-products view is looked up.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // findChildViewById is generic, so each assignment to a concrete type carries a cast. A view
      // found under the right id but of another class throws ClassCastException rather than
      // breaking out with a missing-id message.
      id = R.id.related_products_by_brand_card_view;
      LinearLayout relatedProductsByBrandCardView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsByBrandCardView == null) {
        break missingId;
      }

      id = R.id.related_products_by_brand_recyclerView;
      RecyclerView relatedProductsByBrandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsByBrandRecyclerView == null) {
        break missingId;
      }

      id = R.id.related_products_by_brand_tv;
      TextView relatedProductsByBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsByBrandTv == null) {
        break missingId;
      }

      id = R.id.related_products_by_orders_recyclerView;
      RecyclerView relatedProductsByOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsByOrdersRecyclerView == null) {
        break missingId;
      }

      id = R.id.related_products_by_promo_card_view;
      LinearLayout relatedProductsByPromoCardView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsByPromoCardView == null) {
        break missingId;
      }

      id = R.id.related_products_by_promo_recyclerView;
      RecyclerView relatedProductsByPromoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsByPromoRecyclerView == null) {
        break missingId;
      }

      id = R.id.related_products_by_promo_tv;
      TextView relatedProductsByPromoTv = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsByPromoTv == null) {
        break missingId;
      }

      id = R.id.related_products_by_subcategory_card_view;
      LinearLayout relatedProductsBySubcategoryCardView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsBySubcategoryCardView == null) {
        break missingId;
      }

      id = R.id.related_products_by_subcategory_recyclerView;
      RecyclerView relatedProductsBySubcategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsBySubcategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.related_products_by_subcategory_tv;
      TextView relatedProductsBySubcategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsBySubcategoryTv == null) {
        break missingId;
      }

      id = R.id.related_shopping_products_card_view;
      LinearLayout relatedShoppingProductsCardView = ViewBindings.findChildViewById(rootView, id);
      if (relatedShoppingProductsCardView == null) {
        break missingId;
      }

      id = R.id.see_all_related_products_by_brand;
      TextView seeAllRelatedProductsByBrand = ViewBindings.findChildViewById(rootView, id);
      if (seeAllRelatedProductsByBrand == null) {
        break missingId;
      }

      id = R.id.see_all_related_products_by_orders;
      TextView seeAllRelatedProductsByOrders = ViewBindings.findChildViewById(rootView, id);
      if (seeAllRelatedProductsByOrders == null) {
        break missingId;
      }

      id = R.id.see_all_related_products_by_promo;
      TextView seeAllRelatedProductsByPromo = ViewBindings.findChildViewById(rootView, id);
      if (seeAllRelatedProductsByPromo == null) {
        break missingId;
      }

      id = R.id.see_all_related_products_by_subcategory;
      TextView seeAllRelatedProductsBySubcategory = ViewBindings.findChildViewById(rootView, id);
      if (seeAllRelatedProductsBySubcategory == null) {
        break missingId;
      }

      id = R.id.see_all_similar_products;
      TextView seeAllSimilarProducts = ViewBindings.findChildViewById(rootView, id);
      if (seeAllSimilarProducts == null) {
        break missingId;
      }

      id = R.id.similar_products_card_view;
      LinearLayout similarProductsCardView = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsCardView == null) {
        break missingId;
      }

      id = R.id.similar_products_recyclerView;
      RecyclerView similarProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups and both nested binds succeed; the root must be a
      // FrameLayout, or the cast throws.
      return new FragmentProductDetailBinding((FrameLayout) rootView, mainLayout,
          binding_productCard, binding_progressContainer, relatedProductsByBrandCardView,
          relatedProductsByBrandRecyclerView, relatedProductsByBrandTv,
          relatedProductsByOrdersRecyclerView, relatedProductsByPromoCardView,
          relatedProductsByPromoRecyclerView, relatedProductsByPromoTv,
          relatedProductsBySubcategoryCardView, relatedProductsBySubcategoryRecyclerView,
          relatedProductsBySubcategoryTv, relatedShoppingProductsCardView,
          seeAllRelatedProductsByBrand, seeAllRelatedProductsByOrders,
          seeAllRelatedProductsByPromo, seeAllRelatedProductsBySubcategory,
          seeAllSimilarProducts, similarProductsCardView, similarProductsRecyclerView);
    }
    // Resolves the last assigned id to its full resource name, used only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
