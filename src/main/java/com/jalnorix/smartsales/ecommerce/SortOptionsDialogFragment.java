/*
 * Shows a dialog of radio buttons for choosing a list sort order and reports the pick as an
 * integer code. Companion.create sets the starting code, the radio ids to show and the callback.
 * onCreate restores the first two after recreation and reads whether price and availability
 * sorting are allowed. onViewCreated then reveals the allowed ids, checks the current one and only
 * after that listens for changes. A change sends the code through the callback and dismisses the
 * dialog, so each showing yields at most one pick.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.catalog.AppSettings;
import app.device.AppUtils;
import app.ui.binding.SortListOptionsBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SortOptionsDialogFragment extends DialogFragment {

    public interface SortCallback {
        void onSortSelected(int sortOption);
    }

    /**
     * Holds the two-way mapping between radio button ids and the codes 1 to 22 that callers see,
     * along with the factory.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Turns a checked radio id into its code, and an id with no entry gives 0. For example,
         * R.id.sort_by_created_desc gives 6.
         */
        private int indexForResourceId(int resourceId) {
            switch (resourceId) {
                case R.id.sort_by_business_partner_name_asc: return 1;
                case R.id.sort_by_business_partner_name_desc: return 2;
                case R.id.sort_by_order_number_asc: return 3;
                case R.id.sort_by_order_number_desc: return 4;
                case R.id.sort_by_created_asc: return 5;
                case R.id.sort_by_created_desc: return 6;
                case R.id.sort_by_sales_order_number_asc: return 7;
                case R.id.sort_by_sales_order_number_desc: return 8;
                case R.id.sort_by_product_category_asc: return 9;
                case R.id.sort_by_product_category_desc: return 10;
                case R.id.sort_by_product_subcategory_asc: return 11;
                case R.id.sort_by_product_subcategory_desc: return 12;
                case R.id.sort_by_product_name_asc: return 13;
                case R.id.sort_by_product_name_desc: return 14;
                case R.id.sort_by_product_internal_code_asc: return 15;
                case R.id.sort_by_product_internal_code_desc: return 16;
                case R.id.sort_by_product_availability_asc: return 17;
                case R.id.sort_by_product_availability_desc: return 18;
                case R.id.sort_by_business_partner_tax_id_asc: return 19;
                case R.id.sort_by_business_partner_tax_id_desc: return 20;
                case R.id.sort_by_product_price_asc: return 21;
                case R.id.sort_by_product_price_desc: return 22;
                default: return 0;
            }
        }

        /**
         * This is the inverse of indexForResourceId for codes 1 to 22, so a code round-trips: 6
         * maps to R.id.sort_by_created_desc and back. Any other code, including 0, gives -1, which
         * RadioGroup.check treats as clearing the selection, so no button starts checked.
         */
        private int resourceIdForIndex(int sortOption) {
            switch (sortOption) {
                case 1: return R.id.sort_by_business_partner_name_asc;
                case 2: return R.id.sort_by_business_partner_name_desc;
                case 3: return R.id.sort_by_order_number_asc;
                case 4: return R.id.sort_by_order_number_desc;
                case 5: return R.id.sort_by_created_asc;
                case 6: return R.id.sort_by_created_desc;
                case 7: return R.id.sort_by_sales_order_number_asc;
                case 8: return R.id.sort_by_sales_order_number_desc;
                case 9: return R.id.sort_by_product_category_asc;
                case 10: return R.id.sort_by_product_category_desc;
                case 11: return R.id.sort_by_product_subcategory_asc;
                case 12: return R.id.sort_by_product_subcategory_desc;
                case 13: return R.id.sort_by_product_name_asc;
                case 14: return R.id.sort_by_product_name_desc;
                case 15: return R.id.sort_by_product_internal_code_asc;
                case 16: return R.id.sort_by_product_internal_code_desc;
                case 17: return R.id.sort_by_product_availability_asc;
                case 18: return R.id.sort_by_product_availability_desc;
                case 19: return R.id.sort_by_business_partner_tax_id_asc;
                case 20: return R.id.sort_by_business_partner_tax_id_desc;
                case 21: return R.id.sort_by_product_price_asc;
                case 22: return R.id.sort_by_product_price_desc;
                default: return -1;
            }
        }

        /**
         * The callback is held only in a field and is not saved in the instance state, so after
         * the fragment is recreated it stays null and a pick then only closes the dialog.
         */
        public final @NonNull SortOptionsDialogFragment create(int currentSortOption, int[] activeSortOptionIds, @NonNull SortCallback callback) {
            // The fields are set directly rather than through arguments, so onSaveInstanceState is
            // what carries the sort code and ids over a recreation.
            final SortOptionsDialogFragment fragment = new SortOptionsDialogFragment();
            fragment.sortOption = currentSortOption;
            fragment.activeSortOptionIds = activeSortOptionIds;
            fragment.callback = callback;
            return fragment;
        }
    }
    
    public static final @NonNull Companion companion = new Companion();

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_CURRENT_SORT_OPTION = "STATE_CURRENT_SORT_OPTION";
    private static final String STATE_ACTIVE_SORT_OPTIONS_RES_IDS = "STATE_ACTIVE_SORT_OPTIONS_RES_IDS";

    private SortCallback callback;
    private @Nullable SortListOptionsBinding binding;
    /**
     * Radio button ids to reveal; onViewCreated skips any id not found in the inflated layout.
     */
    private int[] activeSortOptionIds;
    /**
     * Code of the order in effect when the dialog opened. A pick never changes it, because a pick
     * dismisses the dialog.
     */
    private int sortOption;
    /**
     * Read from AppSettings on every onCreate and never saved, so a recreated dialog follows the
     * current settings.
     */
    private boolean priceSortEnabled;
    private boolean availabilitySortEnabled;

    public SortOptionsDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the values set by create are kept. After recreation the saved values
        // replace the defaults that a fresh instance would have.
        if (savedInstanceState != null) {
            sortOption = savedInstanceState.getInt(STATE_CURRENT_SORT_OPTION);
            activeSortOptionIds = savedInstanceState.getIntArray(STATE_ACTIVE_SORT_OPTIONS_RES_IDS);
        }
        priceSortEnabled = AppSettings.isPriceEnabled();
        availabilitySortEnabled = AppSettings.isAvailabilityEnabled();
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field so onViewCreated can reach the radio group.
        binding = SortListOptionsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(STATE_CURRENT_SORT_OPTION, sortOption);
        outState.putIntArray(STATE_ACTIVE_SORT_OPTIONS_RES_IDS, activeSortOptionIds);
        super.onSaveInstanceState(outState);
    }

    /**
     * Maps the checked id to its code and hands it on. dismiss runs even when there is no
     * callback.
     */
    private void onSortOptionChecked(@NonNull RadioGroup group, int checkedId) {
        if (callback != null)
            callback.onSortSelected(SortOptionsDialogFragment.companion.indexForResourceId(checkedId));
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Show the active sort options, leaving out price and availability options when those are disabled
        if (priceSortEnabled) {
            if (availabilitySortEnabled) {
                // Views are only ever set VISIBLE here, never hidden, so an id left out of the
                // list or skipped below keeps the visibility the layout gives it. The null check
                // skips ids that this layout does not contain.
                for (int activeSortOption : activeSortOptionIds) {
                    if (view.findViewById(activeSortOption) != null)
                        view.findViewById(activeSortOption).setVisibility(View.VISIBLE);
                }
            } else {
                for (int activeSortOption : activeSortOptionIds) {
                    if (activeSortOption == R.id.sort_by_product_availability_asc
                            || activeSortOption == R.id.sort_by_product_availability_desc)
                        continue;
                    if (view.findViewById(activeSortOption) != null)
                        view.findViewById(activeSortOption).setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (availabilitySortEnabled) {
                for (int activeSortOption : activeSortOptionIds) {
                    if (activeSortOption == R.id.sort_by_product_price_asc
                            || activeSortOption == R.id.sort_by_product_price_desc)
                        continue;
                    if (view.findViewById(activeSortOption) != null)
                        view.findViewById(activeSortOption).setVisibility(View.VISIBLE);
                }
            } else {
                for (int activeSortOption : activeSortOptionIds) {
                    if (activeSortOption == R.id.sort_by_product_price_asc
                            || activeSortOption == R.id.sort_by_product_price_desc
                            || activeSortOption == R.id.sort_by_product_availability_asc
                            || activeSortOption == R.id.sort_by_product_availability_desc)
                        continue;
                    if (view.findViewById(activeSortOption) != null)
                        view.findViewById(activeSortOption).setVisibility(View.VISIBLE);
                }
            }
        }
        // The current option is checked before the listener is attached. In the other order, that
        // initial check would count as a pick, fire the callback and close the dialog at once.
        binding.sortGroup.check(SortOptionsDialogFragment.companion.resourceIdForIndex(sortOption));
        binding.sortGroup.setOnCheckedChangeListener((group, checkedId) -> onSortOptionChecked(group, checkedId));
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog result = (super.onCreateDialog(savedInstanceState));
        // Sets a title on the dialog built by the base class; the list itself comes from
        // onCreateView.
        result.setTitle(R.string.sort_by);
        return result;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Hides the keyboard on every dismiss, whether the user picked an option or cancelled.
        AppUtils.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }

}
