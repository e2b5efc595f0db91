/*
 * Binds a sort-options dialog whose root is a RadioGroup holding 22 radio buttons: an ascending
 * and a descending choice for each of eleven sort keys. inflate creates the group and passes it to
 * bind. bind looks up every button in a fixed order and throws with the first id it cannot find.
 * The group itself is available both through getRoot and through sortGroup. Adding a choice means
 * adding a field, a constructor parameter, a lookup and a constructor argument, all in matching
 * positions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SortListOptionsBinding implements ViewBinding {
  /**
   * The root type is RadioGroup, and the same object is stored again in sortGroup.
   */
  @NonNull
  private final RadioGroup rootView;

  /**
   * Fields come in ascending and descending pairs, one pair per key, in the same order as the
   * lookups in bind.
   */
  @NonNull
  public final RadioButton sortByBusinessPartnerNameAsc;

  @NonNull
  public final RadioButton sortByBusinessPartnerNameDesc;

  @NonNull
  public final RadioButton sortByBusinessPartnerTaxIdAsc;

  @NonNull
  public final RadioButton sortByBusinessPartnerTaxIdDesc;

  @NonNull
  public final RadioButton sortByCreatedAsc;

  @NonNull
  public final RadioButton sortByCreatedDesc;

  /**
   * order_number and sales_order_number are separate keys with separate ids; neither pair stands
   * in for the other.
   */
  @NonNull
  public final RadioButton sortByOrderNumberAsc;

  @NonNull
  public final RadioButton sortByOrderNumberDesc;

  @NonNull
  public final RadioButton sortByProductAvailabilityAsc;

  @NonNull
  public final RadioButton sortByProductAvailabilityDesc;

  @NonNull
  public final RadioButton sortByProductCategoryAsc;

  @NonNull
  public final RadioButton sortByProductCategoryDesc;

  @NonNull
  public final RadioButton sortByProductInternalCodeAsc;

  @NonNull
  public final RadioButton sortByProductInternalCodeDesc;

  @NonNull
  public final RadioButton sortByProductNameAsc;

  @NonNull
  public final RadioButton sortByProductNameDesc;

  @NonNull
  public final RadioButton sortByProductPriceAsc;

  @NonNull
  public final RadioButton sortByProductPriceDesc;

  @NonNull
  public final RadioButton sortByProductSubcategoryAsc;

  @NonNull
  public final RadioButton sortByProductSubcategoryDesc;

  @NonNull
  public final RadioButton sortBySalesOrderNumberAsc;

  @NonNull
  public final RadioButton sortBySalesOrderNumberDesc;

  /**
   * Refers to the root view, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final RadioGroup sortGroup;

  /**
   * Every button parameter has the RadioButton type, so a swapped pair still compiles but puts
   * ascending and descending choices into each other's fields. Parameter order must therefore
   * match the argument order in bind exactly.
   */
  private SortListOptionsBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton sortByBusinessPartnerNameAsc,
      @NonNull RadioButton sortByBusinessPartnerNameDesc,
      @NonNull RadioButton sortByBusinessPartnerTaxIdAsc,
      @NonNull RadioButton sortByBusinessPartnerTaxIdDesc, @NonNull RadioButton sortByCreatedAsc,
      @NonNull RadioButton sortByCreatedDesc, @NonNull RadioButton sortByOrderNumberAsc,
      @NonNull RadioButton sortByOrderNumberDesc,
      @NonNull RadioButton sortByProductAvailabilityAsc,
      @NonNull RadioButton sortByProductAvailabilityDesc,
      @NonNull RadioButton sortByProductCategoryAsc,
      @NonNull RadioButton sortByProductCategoryDesc,
      @NonNull RadioButton sortByProductInternalCodeAsc,
      @NonNull RadioButton sortByProductInternalCodeDesc,
      @NonNull RadioButton sortByProductNameAsc, @NonNull RadioButton sortByProductNameDesc,
      @NonNull RadioButton sortByProductPriceAsc, @NonNull RadioButton sortByProductPriceDesc,
      @NonNull RadioButton sortByProductSubcategoryAsc,
      @NonNull RadioButton sortByProductSubcategoryDesc,
      @NonNull RadioButton sortBySalesOrderNumberAsc,
      @NonNull RadioButton sortBySalesOrderNumberDesc, @NonNull RadioGroup sortGroup) {
    // Each reference is stored as passed; the binding keeps no state beyond these views.
    this.rootView = rootView;
    this.sortByBusinessPartnerNameAsc = sortByBusinessPartnerNameAsc;
    this.sortByBusinessPartnerNameDesc = sortByBusinessPartnerNameDesc;
    this.sortByBusinessPartnerTaxIdAsc = sortByBusinessPartnerTaxIdAsc;
    this.sortByBusinessPartnerTaxIdDesc = sortByBusinessPartnerTaxIdDesc;
    this.sortByCreatedAsc = sortByCreatedAsc;
    this.sortByCreatedDesc = sortByCreatedDesc;
    this.sortByOrderNumberAsc = sortByOrderNumberAsc;
    this.sortByOrderNumberDesc = sortByOrderNumberDesc;
    this.sortByProductAvailabilityAsc = sortByProductAvailabilityAsc;
    this.sortByProductAvailabilityDesc = sortByProductAvailabilityDesc;
    this.sortByProductCategoryAsc = sortByProductCategoryAsc;
    this.sortByProductCategoryDesc = sortByProductCategoryDesc;
    this.sortByProductInternalCodeAsc = sortByProductInternalCodeAsc;
    this.sortByProductInternalCodeDesc = sortByProductInternalCodeDesc;
    this.sortByProductNameAsc = sortByProductNameAsc;
    this.sortByProductNameDesc = sortByProductNameDesc;
    this.sortByProductPriceAsc = sortByProductPriceAsc;
    this.sortByProductPriceDesc = sortByProductPriceDesc;
    this.sortByProductSubcategoryAsc = sortByProductSubcategoryAsc;
    this.sortByProductSubcategoryDesc = sortByProductSubcategoryDesc;
    this.sortBySalesOrderNumberAsc = sortBySalesOrderNumberAsc;
    this.sortBySalesOrderNumberDesc = sortBySalesOrderNumberDesc;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    // Returns the same object as the public sortGroup field.
    return rootView;
  }

  @NonNull
  public static SortListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; when attachToParent is true the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_sort_list_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortListOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Twenty-two lookups follow. Each one assigns id before searching, so a failure leaves id
      // naming the missing button.
      id = R.id.sort_by_business_partner_name_asc;
      RadioButton sortByBusinessPartnerNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByBusinessPartnerNameAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_business_partner_name_desc;
      RadioButton sortByBusinessPartnerNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByBusinessPartnerNameDesc == null) {
        break missingId;
      }

      // The tax id pair follows the name pair. If only the tax id pair is absent, the error names
      // sort_by_business_partner_tax_id_asc, the first of the pair.
      id = R.id.sort_by_business_partner_tax_id_asc;
      RadioButton sortByBusinessPartnerTaxIdAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByBusinessPartnerTaxIdAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_business_partner_tax_id_desc;
      RadioButton sortByBusinessPartnerTaxIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByBusinessPartnerTaxIdDesc == null) {
        break missingId;
      }

      // The created pair. If created_asc is present but created_desc is missing, the error reports
      // sort_by_created_desc.
      id = R.id.sort_by_created_asc;
      RadioButton sortByCreatedAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByCreatedAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_created_desc;
      RadioButton sortByCreatedDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByCreatedDesc == null) {
        break missingId;
      }

      id = R.id.sort_by_order_number_asc;
      RadioButton sortByOrderNumberAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByOrderNumberAsc == null) {
        break missingId;
      }

      // Both directions of every key are required, so a layout that offers only one direction for
      // a key fails at the other one.
      id = R.id.sort_by_order_number_desc;
      RadioButton sortByOrderNumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByOrderNumberDesc == null) {
        break missingId;
      }

      // Product keys start here and run through availability, category, internal code, name, price
      // and subcategory, each ascending before descending.
      id = R.id.sort_by_product_availability_asc;
      RadioButton sortByProductAvailabilityAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductAvailabilityAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_product_availability_desc;
      RadioButton sortByProductAvailabilityDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductAvailabilityDesc == null) {
        break missingId;
      }

      id = R.id.sort_by_product_category_asc;
      RadioButton sortByProductCategoryAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductCategoryAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_product_category_desc;
      RadioButton sortByProductCategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductCategoryDesc == null) {
        break missingId;
      }

      id = R.id.sort_by_product_internal_code_asc;
      RadioButton sortByProductInternalCodeAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductInternalCodeAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_product_internal_code_desc;
      RadioButton sortByProductInternalCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductInternalCodeDesc == null) {
        break missingId;
      }

      // Product name comes after internal code; both its buttons must exist for binding to get
      // past this point.
      id = R.id.sort_by_product_name_asc;
      RadioButton sortByProductNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductNameAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_product_name_desc;
      RadioButton sortByProductNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductNameDesc == null) {
        break missingId;
      }

      // The price pair, checked in the same way as every other pair.
      id = R.id.sort_by_product_price_asc;
      RadioButton sortByProductPriceAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductPriceAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_product_price_desc;
      RadioButton sortByProductPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductPriceDesc == null) {
        break missingId;
      }

      // Subcategory is a separate key from category, with its own two ids.
      id = R.id.sort_by_product_subcategory_asc;
      RadioButton sortByProductSubcategoryAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductSubcategoryAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_product_subcategory_desc;
      RadioButton sortByProductSubcategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByProductSubcategoryDesc == null) {
        break missingId;
      }

      // The sales order pair is looked up last; reaching this point means the twenty buttons
      // before it were all found.
      id = R.id.sort_by_sales_order_number_asc;
      RadioButton sortBySalesOrderNumberAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortBySalesOrderNumberAsc == null) {
        break missingId;
      }

      id = R.id.sort_by_sales_order_number_desc;
      RadioButton sortBySalesOrderNumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortBySalesOrderNumberDesc == null) {
        break missingId;
      }

      // This cast runs after every lookup. A root with missing buttons is therefore reported by id
      // before any cast is tried, and the root needs no lookup because it is the view passed in.
      RadioGroup sortGroup = (RadioGroup) rootView;

      // rootView is cast again for the root field, so rootView and sortGroup hold the same object.
      return new SortListOptionsBinding((RadioGroup) rootView, sortByBusinessPartnerNameAsc,
          sortByBusinessPartnerNameDesc, sortByBusinessPartnerTaxIdAsc,
          sortByBusinessPartnerTaxIdDesc, sortByCreatedAsc, sortByCreatedDesc, sortByOrderNumberAsc,
          sortByOrderNumberDesc, sortByProductAvailabilityAsc, sortByProductAvailabilityDesc,
          sortByProductCategoryAsc, sortByProductCategoryDesc, sortByProductInternalCodeAsc,
          sortByProductInternalCodeDesc, sortByProductNameAsc, sortByProductNameDesc,
          sortByProductPriceAsc, sortByProductPriceDesc, sortByProductSubcategoryAsc,
          sortByProductSubcategoryDesc, sortBySalesOrderNumberAsc, sortBySalesOrderNumberDesc,
          sortGroup);
    }
    // Example: if sort_by_product_name_desc is the first missing id, the fifteen lookups before it
    // pass and the message ends in id/sort_by_product_name_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
