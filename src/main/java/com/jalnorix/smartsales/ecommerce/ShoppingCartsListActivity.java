/*
 * Lists shopping carts by business partner and opens the one picked. It shows the cart in a second
 * pane when the layout has a shopping cart fragment, and otherwise in a separate
 * ShoppingCartActivity. Two lazily created view models drive it: OrderListViewModel holds the
 * list, its sort mode and its filter text, and emits reload and selection events. OrderViewModel
 * carries the open order and emits refresh events. onCreate wires these streams to the UI,
 * debounces the filter field before a timer task applies the text, and opens a sort dialog that
 * answers through onSortSelected.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import app.device.AppUtils;
import app.model.BusinessPartner;
import app.ui.binding.ActivityShoppingCartsListBinding;
import app.viewmodel.OrderListViewModel;
import app.viewmodel.OrderViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.Unit;

public final class ShoppingCartsListActivity extends AppCompatActivity implements SortOptionsDialogFragment.SortCallback {

    public static final Companion Companion = new Companion(null);

    /**
     * This launcher is registered in the constructor because registerForActivityResult must be
     * called before the activity is started. Its callback reloads the list whenever a launched
     * cart activity returns.
     */
    private final ActivityResultLauncher cartLauncher;
    private ActivityShoppingCartsListBinding binding;
    private final Lazy orderListViewModel;
    private final Lazy orderViewModel;

    /**
     * These are the two sort choices handed to the sort dialog, and onSortSelected stores the
     * value that comes back as the list's sort mode.
     */
    private static final int[] SORT_OPTION_IDS = new int[]{
            R.id.sort_by_business_partner_name_asc,
            R.id.sort_by_business_partner_name_desc
    };

    public ShoppingCartsListActivity(){
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> ShoppingCartsListActivity.onCartResult(this, result));
        this.cartLauncher = registerForActivityResult;

        // Each view model uses its initializer singleton as factory producer when it is non-null,
        // and otherwise a provider bound to this activity. Both use the same kind of store and
        // extras providers.
        CartsListViewModelInitializer listFactoryInitializer = CartsListViewModelInitializer.INSTANCE;
        Function0 listFactoryProducer;
        if (listFactoryInitializer == null) {
            listFactoryProducer = new CartsListFactoryProvider(this);
        } else {
            listFactoryProducer = listFactoryInitializer;
        }
        this.orderListViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderListViewModel.class), new CartsListStoreProvider(this), listFactoryProducer, new CartsListExtrasProvider(null, this));
        CartsListOrderViewModelInitializer orderFactoryInitializer = CartsListOrderViewModelInitializer.INSTANCE;
        Function0 orderFactoryProducer;
        if (orderFactoryInitializer == null) {
            orderFactoryProducer = new CartsListFactoryProvider(this);
        } else {
            orderFactoryProducer = orderFactoryInitializer;
        }
        this.orderViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new CartsListStoreProvider(this), orderFactoryProducer, new CartsListExtrasProvider(null, this));
    }

    // Used by the filter timer task, which lives outside this class.
    public static final OrderListViewModel access$getOrderListViewModel(ShoppingCartsListActivity shoppingCartsListActivity) {
        return shoppingCartsListActivity.getOrderListViewModel();
    }

    private final OrderListViewModel getOrderListViewModel() {
        return (OrderListViewModel) orderListViewModel.getValue();
    }

    private final OrderViewModel getOrderViewModel() {
        return (OrderViewModel) orderViewModel.getValue();
    }

    /**
     * The result code and data are ignored, so any return from the cart screen refreshes the list,
     * even a cancel.
     */
    private static final void onCartResult(ShoppingCartsListActivity shoppingCartsListActivity, ActivityResult aVar) {
        shoppingCartsListActivity.reloadCarts();
    }

    private final void reloadCarts() {
        getOrderListViewModel().refresh();
    }

    private final void openCart(BusinessPartner businessPartner) {
        // A null shoppingCartFragment binding means the single-pane layout, so the partner goes to
        // ShoppingCartActivity as a parcelable extra. In the two-pane layout the OrderViewModel is
        // given the partner directly.
        if ((binding.appBar.content.shoppingCartFragment == null)) {
            ShoppingCartsListActivity.this.cartLauncher.launch(new Intent((Context) ShoppingCartsListActivity.this, ShoppingCartActivity.class).putExtra("KEY_BUSINESS_PARTNER_ID", businessPartner));
        } else {
            getOrderViewModel().setOrder(businessPartner);
        }
    }

    private static final void onSortClick(ShoppingCartsListActivity shoppingCartsListActivity, View view) {
        shoppingCartsListActivity.showSortDialog();
    }

    private final void updateSearchText(String str) {
        // Equal text is skipped because setText fires the TextWatcher below, which would schedule
        // another filter task for the same string.
        if ((!Intrinsics.areEqual(str, binding.appBar.filterEditText.getText().toString()))) {
            binding.appBar.filterEditText.setText(str);
        }
    }

    private final void triggerErrorIfTwoPane() {
        // Reload events raise an error on the list view model only in the two-pane layout; in
        // single pane they do nothing.
        if ((binding.appBar.content.shoppingCartFragment != null)) {
            getOrderListViewModel().triggerError();
        }
    }

    private final void showSortDialog() {
        // The dialog is given the current sort mode, the option ids and this activity as callback,
        // and its tag is the dialog's simple class name.
        SortOptionsDialogFragment.companion.create(getOrderListViewModel().getSortMode(), SORT_OPTION_IDS, this).show(getSupportFragmentManager(), SortOptionsDialogFragment.class.getSimpleName());
    }

    @Override
    public void onSortSelected(int selectedOption) {
        getOrderListViewModel().setSortMode(selectedOption);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShoppingCartsListBinding inflate = ActivityShoppingCartsListBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(inflate.getRoot());

        ActivityShoppingCartsListBinding activityShoppingCartsListBinding = binding;
        Toolbar toolbar = activityShoppingCartsListBinding.appBar.toolbar;
        AppUtils.setupToolbar(this, toolbar, false);

        ActivityShoppingCartsListBinding activityShoppingCartsListBinding2 = binding;
        setSupportActionBar(activityShoppingCartsListBinding2.appBar.toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Each observer uses this activity as lifecycle owner, so it stops receiving updates once
        // the activity is destroyed.
        getOrderListViewModel().getReloadEvent().observe(this, new CartsListObserverAdapter(event -> {
            triggerErrorIfTwoPane();
            return Unit.INSTANCE;
        }));
        getOrderListViewModel().getSelectionEvent().observe(this, new CartsListObserverAdapter(businessPartner -> {
            openCart((BusinessPartner) businessPartner);
            return Unit.INSTANCE;
        }));
        getOrderListViewModel().getFilterText().observe(this, new CartsListObserverAdapter(filterText -> {
            updateSearchText((String) filterText);
            return Unit.INSTANCE;
        }));
        // A refresh event from OrderViewModel reloads the list so it stays in step with the open
        // order.
        getOrderViewModel().getRefreshEvent().observe(this, new CartsListObserverAdapter(event -> {
            getOrderListViewModel().refresh();
            return Unit.INSTANCE;
        }));

        ActivityShoppingCartsListBinding activityShoppingCartsListBinding3 = binding;
        activityShoppingCartsListBinding3.appBar.sortListButton.setOnClickListener((view) -> {
            ShoppingCartsListActivity.onSortClick(ShoppingCartsListActivity.this, view);
        });

        ActivityShoppingCartsListBinding activityShoppingCartsListBinding4 = binding;
        activityShoppingCartsListBinding4.appBar.filterEditText.addTextChangedListener(new TextWatcher() {
            // The Timer is replaced on every keystroke because a cancelled Timer cannot schedule
            // new tasks.
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Setting null empties the field, which calls onTextChanged again with an empty
            // sequence and so restores the search icon.
            private static final void onTextChanged$lambda$0(ShoppingCartsListActivity shoppingCartsListActivity, View view) {
                shoppingCartsListActivity.binding.appBar.filterEditText.setText((CharSequence) null);
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // A non-empty field turns the search icon into a clear button whose click empties
                // the field. An empty field restores the search icon and removes the click
                // listener.
                if ((s.length() > 0)) {
                    ShoppingCartsListActivity.this.binding.appBar.filterImageView.setImageResource(R.drawable.ic_clear_grey_48dp);
                    ShoppingCartsListActivity.this.binding.appBar.filterImageView.setOnClickListener(view -> onTextChanged$lambda$0(ShoppingCartsListActivity.this, view));
                } else {
                    ShoppingCartsListActivity.this.binding.appBar.filterImageView.setImageResource(R.drawable.ic_search_grey_48dp);
                    ShoppingCartsListActivity.this.binding.appBar.filterImageView.setOnClickListener((View.OnClickListener) null);
                }
                // Cancelling drops the pending filter task. Typing abc quickly schedules three
                // tasks, but only the one for abc runs, 800 ms after the last key.
                this.timer.cancel();
                this.timer = new Timer();

                this.timer.schedule(new ShoppingCartsFilterTask(ShoppingCartsListActivity.this, s), 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no state; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one and is used to create the static Companion field.
     */
    public static final class Companion{
        private Companion(){
        }
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
