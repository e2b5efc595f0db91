/*
 * Shows the orders list with a debounced search field, a sort dialog and order details, all driven
 * by OrdersListViewModel. The constructor registers the result launcher and sets up lazy list and
 * detail ViewModels; onCreate inflates the binding and wires LiveData observers and view
 * listeners. Typing restarts an 800 ms timer whose SearchTimerTask sends the text to the
 * ViewModel. A clicked order goes to CatalogViewModel when the layout has a detail pane, or to
 * OrderDetailActivity otherwise. Sync broadcasts received between onStart and onStop, and any
 * result from OrderDetailActivity, reload the orders.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import app.ui.binding.ActivityOrdersListBinding;
import app.device.AppUtils;
import app.model.Invoice;
import app.viewmodel.CatalogViewModel;
import app.viewmodel.OrdersListViewModel;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OrdersListActivity extends AppCompatActivity implements SortOptionsDialogFragment.SortCallback {

    /** Companion object para [OrdersListActivity]. */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Menu ids handed to the sort dialog in this order, together with the current sort mode.
     */
    private static final int[] sortOptionIds = new int[]{R.id.sort_by_business_partner_name_asc,
            R.id.sort_by_business_partner_name_desc,
            R.id.sort_by_order_number_asc,
            R.id.sort_by_order_number_desc,
            R.id.sort_by_sales_order_number_asc,
            R.id.sort_by_sales_order_number_desc,
            R.id.sort_by_created_asc,
            R.id.sort_by_created_desc};

    /**
     * Set in onCreate; every view access below goes through it, so no method using it may run
     * earlier.
     */
    private ActivityOrdersListBinding binding;

    /**
     * Opens OrderDetailActivity; it has to be registered in the constructor, and any result from
     * that screen reloads the orders.
     */
    private final ActivityResultLauncher detailLauncher;

    /**
     * Builds the OrdersListViewModel on first getValue, in this activity's store, with
     * OrdersListViewModel's own factory.
     */
    private final Lazy listViewModel;

    /**
     * Builds the CatalogViewModel the same way, first when an order is shown in the detail pane.
     */
    private final Lazy detailViewModel;

    /**
     * Active only between onStart and onStop; any of the three filtered sync actions reloads the
     * orders.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            OrdersListActivity.this.getOrdersViewModel().refreshOrders();
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityOrdersListBinding inflated = ActivityOrdersListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        setContentView(inflated.getRoot());
        final Toolbar toolbar = binding.appBar.toolbar;

        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        AppUtils.setupToolbar(this, toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);

        // Show the Up button in the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.getOrdersViewModel().getRefreshEvent().observe(this, new FunctionObserver<Unit>(
                new Function1 <Unit, Unit> () {
                    @Override
                    public Unit invoke(final Unit unused) {
                        onRefreshRequested(OrdersListActivity.this);
                        return Unit.INSTANCE;
                    }
                }
        ));

        this.getOrdersViewModel().getOrderClickEvent().observe(this, new FunctionObserver<Invoice>(
                new Function1 <Invoice, Unit> () {
                    @Override
                    public Unit invoke(final Invoice order) {
                        onOrderSelected(OrdersListActivity.this, order);
                        return Unit.INSTANCE;
                    }
                }
        ));

        // Filter text coming from the ViewModel is written into the search field; syncSearchField
        // skips equal text so this does not feed back through the TextWatcher.
        this.getOrdersViewModel().getFilterText().observe(this, new FunctionObserver<String>(
                new Function1 <String, Unit> () {
                    @Override
                    public Unit invoke(final String filterText) {
                        Intrinsics.checkNotNullParameter(filterText, "filterText");
                        onFilterTextChanged(OrdersListActivity.this, filterText);
                        return Unit.INSTANCE;
                    }
                }
        ));

        binding.appBar.sortListButton.setOnClickListener(
                view -> onSortButtonClick(OrdersListActivity.this, view));

        // Debounces typing: each change cancels the pending search and schedules a new one, so
        // only text left unchanged for 800 ms reaches the ViewModel.
        binding.appBar.filterEditText.addTextChangedListener(new TextWatcher() {

            private Timer timer = new Timer();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Non-empty text turns the icon into a clear button wired to clearSearch; empty
                // text restores the search icon and removes its click listener.
                if (s.length() > 0) {
                    binding.appBar.filterImageView.setImageResource(R.drawable.ic_clear_grey_48dp);
                    binding.appBar.filterImageView.setOnClickListener(
                            view -> clearSearch(OrdersListActivity.this, view));
                } else {
                    binding.appBar.filterImageView.setImageResource(R.drawable.ic_search_grey_48dp);
                    binding.appBar.filterImageView.setOnClickListener(null);
                }
                // Example: typing "ab" with 300 ms between keys cancels the task for "a", so a
                // single search with "ab" runs 800 ms after the second key. A cancelled Timer
                // accepts no new tasks, hence the fresh Timer.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new SearchTimerTask(OrdersListActivity.this, s), 800);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
    }

    private static final void onSortButtonClick(
            final OrdersListActivity this$0,
            final View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showSortDialog();
    }

    @Override
    public void onSortSelected(final int selectedItem) {
        this.getOrdersViewModel().setSortMode(selectedItem);
    }

    /**
     * Writes only when the text differs: setText fires the TextWatcher, which schedules another
     * search that pushes the same text back here, so the equality check ends that round trip.
     */
    private void syncSearchField(final String filterText) {
        if (!Intrinsics.areEqual(filterText, binding.appBar.filterEditText.getText().toString())) {
            binding.appBar.filterEditText.setText(filterText);
        }
    }

    /**
     * Reached from the refresh event observer; when the layout has no detail container the event
     * does nothing.
     */
    private void refreshOrdersIfVisible() {
        // Solo cuando el layout incluye el panel de detalle.
        if (binding.appBar.content.orderDetailContainer != null) {
            this.getOrdersViewModel().clearToastEvent();
        }
    }

    /**
     * In the single-pane layout the order travels as the "KEY_ORDER" extra and the launcher's
     * result reloads the list; in the two-pane layout the detail CatalogViewModel loads the
     * order's product details.
     */
    private final void showOrderDetail(final Invoice order) {
        // Sin panel de detalle: abrir OrderDetailActivity.
        if (binding.appBar.content.orderDetailContainer == null) {
            detailLauncher.launch(
                    new Intent(this, OrderDetailActivity.class).putExtra("KEY_ORDER", order));
        } else {
            // Con panel de detalle: cargarlo mediante el ViewModel.
            this.getDetailViewModel().loadProductDetails(order);
        }
    }

    /**
     * The activity is the SortCallback, so the choice comes back through onSortSelected; the
     * class's simple name serves as the fragment tag.
     */
    private void showSortDialog() {
        SortOptionsDialogFragment sortOptionsDialogFragment = SortOptionsDialogFragment.companion.create(
                this.getOrdersViewModel().getSortMode(), sortOptionIds, this);

        sortOptionsDialogFragment.show(
                this.getSupportFragmentManager(), SortOptionsDialogFragment.class.getSimpleName());
    }

    private CatalogViewModel getDetailViewModel() {
        return (CatalogViewModel) this.detailViewModel.getValue();
    }

    private OrdersListViewModel getOrdersViewModel() {
        return (OrdersListViewModel) this.listViewModel.getValue();
    }

    /**
     * Static accessor that lets SearchTimerTask reach the private list ViewModel getter.
     */
    public static final OrdersListViewModel getOrdersViewModelFor(final OrdersListActivity activity) {
        return activity.getOrdersViewModel();
    }

    public static final void onFilterTextChanged(
            final OrdersListActivity this$0,
            final String filterText) {
        this$0.syncSearchField(filterText);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs for any result from OrderDetailActivity, whatever its result code or data.
     */
    private static final void onOrderEditResult(
            final OrdersListActivity this$0,
            final ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.reloadOrders();
    }

    private final void reloadOrders() {
        this.getOrdersViewModel().refreshOrders();
    }

    /**
     * Setting null empties the field; the TextWatcher then restores the search icon and, after 800
     * ms, sends an empty filter to the ViewModel.
     */
    private static final void clearSearch(
            final OrdersListActivity this$0,
            final View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.binding.appBar.filterEditText.setText((CharSequence) null);
    }

    public static final void onRefreshRequested(final OrdersListActivity this$0) {
        this$0.refreshOrdersIfVisible();
    }

    public static final void onOrderSelected(
            final OrdersListActivity this$0,
            final Invoice orderDetail) {
        this$0.showOrderDetail(orderDetail);
    }

    /**
     * Registration happens before super.onStart; a failure is only printed, and onStop tolerates a
     * receiver that was never registered.
     */
    protected void onStart() {
        try {
            IntentFilter intentFilter = new IntentFilter("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_FINISHED");
            intentFilter.addAction("com.jalnorix.smartsales.ecommerce.febeca.SyncDataRealTimeService.ORDER_SYNC_TO_SERVER");
            intentFilter.addAction("com.jalnorix.smartsales.ecommerce.febeca.SyncDataFinishedBroadcastReceiver.ORDER_SYNC_TO_SERVER");
            // From API 33 the receiver is registered as not exported, so only broadcasts from this
            // app reach it; older versions use the plain overload.
            if (Build.VERSION.SDK_INT >= 33) {
                this.registerReceiver(syncReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(syncReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStart();
    }

    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws when the receiver is not registered, for example after a
            // failed registration in onStart, so that exception is ignored.
            this.unregisterReceiver(syncReceiver);
        } catch (Exception unused) {
        }
    }

    public OrdersListActivity() {
        super();

        // Result launchers must be registered before the activity reaches the created state, which
        // is why this runs in the constructor.
        ActivityResultLauncher launcher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback() {
                    public void onActivityResult(final Object it) {
                        onOrderEditResult(OrdersListActivity.this, (ActivityResult)it);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.detailLauncher = launcher;
        Function0 listVmInitializer = ListVmInitializer.INSTANCE;
        // The initializer's factory is used when its INSTANCE is set; otherwise the activity's
        // default factory is used.
        Function0 listFactoryProvider = listVmInitializer == null ? new ListFactoryProvider(this) : listVmInitializer;
        // Nothing is created yet: the ViewModel is built on first getValue from the activity's
        // store, the chosen factory and the activity's default extras, since the extras producer
        // is null.
        this.listViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(OrdersListViewModel.class),
                new ListStoreProvider(this),
                listFactoryProvider,
                new ListExtrasProvider(null, this));
        Function0 detailVmInitializer = DetailVmInitializer.INSTANCE;
        Function0 detailFactoryProvider = detailVmInitializer == null ? new DetailFactoryProvider(this) : detailVmInitializer;
        this.detailViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(CatalogViewModel.class),
                new DetailStoreProvider(this),
                detailFactoryProvider,
                new DetailExtrasProvider(null, this));
    }
}
