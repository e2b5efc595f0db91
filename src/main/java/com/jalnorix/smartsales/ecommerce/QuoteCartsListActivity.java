/*
 * Screen listing quote carts with a debounced text filter, a sort dialog and a business partner
 * picker. Two lazily built view models share the activity's store: the cart list model drives
 * refreshes, filtering, sorting and partner selection, and the order detail model receives the
 * chosen partner when the layout embeds a quote cart pane. onCreate inflates the binding, wires
 * the toolbar, then subscribes four observable streams whose handlers route back into private
 * methods here. Without the pane, the partner's cart opens in QuoteCartActivity and the list
 * refreshes when it returns.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.device.AppUtils;
import app.util.SingleLiveEvent;
import app.model.BusinessPartner;
import app.ui.binding.ActivityQuoteCartsListBinding;
import app.viewmodel.OrderDetailViewModel;
import app.viewmodel.QuoteCartsListViewModel;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class QuoteCartsListActivity extends AppCompatActivity implements SortOptionsDialogFragment.SortCallback {
    public static final Companion companion = new Companion(null);

    /**
     * Menu ids offered by the sort dialog, the business partner name ascending and descending
     * options; the dialog receives them together with the current sort mode.
     */
    private static final int[] SORT_OPTION_IDS = new int[]{R.id.sort_by_business_partner_name_asc, R.id.sort_by_business_partner_name_desc};
    /**
     * Registered in the constructor because result launchers must be set up before the activity is
     * created; every result, whatever its code, reloads the carts.
     */
    private final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Resolved on the first getCartViewModel call, not in the constructor, so the view model store
     * is first touched from onCreate or later.
     */
    private final Lazy cartViewModel$delegate;
    private final QuoteCartsListViewModel getCartViewModel() {
        return (QuoteCartsListViewModel)this.cartViewModel$delegate.getValue();
    }

    /**
     * Order detail model, resolved on first use; it receives partner selections for the embedded
     * pane and supplies the reload event.
     */
    private final Lazy partnerViewModel$delegate;
    private final OrderDetailViewModel getPartnerViewModel() {
        return (OrderDetailViewModel)this.partnerViewModel$delegate.getValue();
    }

    /**
     * Set once in onCreate; every later read checks it and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    private ActivityQuoteCartsListBinding binding;

    /**
     * The result's content is ignored, so any return from QuoteCartActivity, even a cancel,
     * triggers refreshOrders.
     */
    private static final void onCartResult(QuoteCartsListActivity this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.reloadCarts();
    }

    private final void reloadCarts() {
        getCartViewModel().refreshOrders();
    }

    public QuoteCartsListActivity() {
        ActivityResultLauncher launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (final ActivityResult result)
                    -> onCartResult(this, result)
        );
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        resultLauncher = launcher;
        // The activity's default factory is used only when the initializer singleton is null; the
        // lazy pairs the chosen factory with this activity's own store.
        Function0 cartFactoryProducer = CartViewModelInitializer.INSTANCE;
        if (cartFactoryProducer == null) cartFactoryProducer = new ActivityFactoryProvider(this);
        Lazy cartLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(QuoteCartsListViewModel.class), new ActivityStoreProvider(this), cartFactoryProducer, new ActivityCreationExtrasProvider(null,
               this));
        this.cartViewModel$delegate = cartLazy;
        // Same construction for the order detail model, so both models live in this activity's
        // single ViewModelStore.
        Function0 partnerFactoryProducer = PartnerViewModelInitializer.INSTANCE;
        if (partnerFactoryProducer == null) partnerFactoryProducer = new PartnerActivityFactoryProvider(this);
        Lazy partnerLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class), new PartnerActivityStoreProvider(this), partnerFactoryProducer, new PartnerActivityExtrasProvider(null,
                this));
        this.partnerViewModel$delegate = partnerLazy;
    }

    /**
     * Static accessor that lets the anonymous TextWatcher read the binding; it returns null before
     * onCreate.
     */
    public static final ActivityQuoteCartsListBinding getBinding(QuoteCartsListActivity $this) {
        return $this.binding;
    }

    /**
     * Static accessor used by FilterSearchTask and ReloadHandler to reach the lazily resolved cart
     * view model.
     */
    public static final QuoteCartsListViewModel getCartViewModelOf(QuoteCartsListActivity $this) {
        return $this.getCartViewModel();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation comes before setContentView so the root view exists; the null checks that
        // follow pass because binding was just assigned.
        ActivityQuoteCartsListBinding inflated = ActivityQuoteCartsListBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        binding = inflated;
        ActivityQuoteCartsListBinding current = binding;
        ActivityQuoteCartsListBinding textBinding = null;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        this.setContentView(current.getRoot());
        current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        Toolbar toolbar = current.appBar.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // AppUtils sets up the toolbar first, then it becomes the support action bar, whose up
        // arrow is enabled when the bar is present.
        AppUtils.setupToolbar(this, toolbar, false);
        current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        this.setSupportActionBar(current.appBar.toolbar);
        if(this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Observers are bound to this activity's lifecycle, so they get values only while it is
        // started and are removed on destroy. Refresh events reload the embedded pane, selections
        // open a partner's cart, filter text syncs the edit field, and the order model's reload
        // event refreshes the cart list.
        SingleLiveEvent event = this.getCartViewModel().getRefreshEvent();
        QuoteCartsListActivity.CartsChangedHandler cartsChangedHandler = new QuoteCartsListActivity.CartsChangedHandler();
        event.observe(this, new ObserverWrapper(cartsChangedHandler));
        event = this.getCartViewModel().getOrderSelected();
        QuoteCartsListActivity.BusinessPartnerHandler businessPartnerHandler = new QuoteCartsListActivity.BusinessPartnerHandler();
        event.observe(this, new ObserverWrapper(businessPartnerHandler));
        LiveData filterText = this.getCartViewModel().getFilterText();
        QuoteCartsListActivity.FilterTextHandler filterTextHandler = new QuoteCartsListActivity.FilterTextHandler();
        filterText.observe(this, new ObserverWrapper(filterTextHandler));
        event = this.getPartnerViewModel().getReloadEvent();
        QuoteCartsListActivity.ReloadHandler reloadHandler = new QuoteCartsListActivity.ReloadHandler();
        event.observe(this, new ObserverWrapper(reloadHandler));
        current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        // The sort list button opens the sort dialog through onSearchClearClick.
        current.appBar.sortListButton.setOnClickListener(v -> onSearchClearClick(this, v));
        current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            textBinding = current;
        }

        // Each change swaps the filter icon and restarts an 800 ms delay before the text reaches
        // the view model.
        textBinding.appBar.filterEditText.addTextChangedListener(new TextWatcher() {
            // At most one pending Timer: it is cancelled and replaced on every text change.
            private Timer timer = new Timer();

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Non-empty text shows a clear icon whose click empties the field; empty text
                // restores the search icon and removes the click listener. Example: typing one
                // letter then deleting it gives the clear icon, then the search icon with no
                // listener.
                if(s.length() > 0) {
                    ActivityQuoteCartsListBinding current = QuoteCartsListActivity.getBinding(QuoteCartsListActivity.this);
                    ActivityQuoteCartsListBinding iconBinding = null;
                    if(current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        current = null;
                    }

                    current.appBar.filterImageView.setImageResource(R.drawable.ic_clear_grey_48dp);
                    current = QuoteCartsListActivity.getBinding(QuoteCartsListActivity.this);
                    if(current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        iconBinding = current;
                    }

                    View searchIcon = iconBinding.appBar.filterImageView;
                    QuoteCartsListActivity activity = QuoteCartsListActivity.this;
                    searchIcon.setOnClickListener(v -> onTextChanged$lambda$0(activity, v));
                } else {
                    ActivityQuoteCartsListBinding current = QuoteCartsListActivity.getBinding(QuoteCartsListActivity.this);
                    ActivityQuoteCartsListBinding iconBinding = null;
                    if(current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        current = null;
                    }

                    current.appBar.filterImageView.setImageResource(R.drawable.ic_search_grey_48dp);
                    current = QuoteCartsListActivity.getBinding(QuoteCartsListActivity.this);
                    if(current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        iconBinding = current;
                    }

                    iconBinding.appBar.filterImageView.setOnClickListener(null);
                }

                // Restart the delay so the filter is applied only after typing pauses
                this.timer.cancel();
                // A cancelled Timer cannot schedule again, so a fresh one is built each time.
                // Example: keystrokes 300 ms apart keep cancelling each other, and only the last
                // one's task runs, 800 ms after typing stops.
                this.timer = new Timer();
                this.timer.schedule(new FilterSearchTask(QuoteCartsListActivity.this, s), 800L);
            }

            // Clearing the text re-enters onTextChanged with empty text, which restores the search
            // icon and schedules an empty filter.
            private static final void onTextChanged$lambda$0(QuoteCartsListActivity this$0, View v) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ActivityQuoteCartsListBinding current = QuoteCartsListActivity.getBinding(this$0);
                if(current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    current = null;
                }

                current.appBar.filterEditText.setText(null);
            }
        });
    }

    /**
     * Turns the cart model's refresh event into onCartsChanged; its payload is cast to Void and
     * not used.
     */
    final class CartsChangedHandler extends Lambda implements Function1 {
        public final void handle(Void it) {
            onCartsChanged(QuoteCartsListActivity.this);
        }

        @Override
        public Object invoke(Object value) {
            this.handle((Void)value);
            return Unit.INSTANCE;
        }

        CartsChangedHandler() {
            super(1);
        }
    }

    /**
     * Forwards the selected business partner to openBusinessPartnerCart through
     * onBusinessPartnerSelected.
     */
    final class BusinessPartnerHandler extends Lambda implements Function1 {
        public final void handle(BusinessPartner businessPartner) {
            onBusinessPartnerSelected(QuoteCartsListActivity.this, businessPartner);
        }

        @Override
        public Object invoke(Object value) {
            this.handle((BusinessPartner)value);
            return Unit.INSTANCE;
        }

        BusinessPartnerHandler() {
            super(1);
        }
    }

    /**
     * Forwards emitted filter text to setSearchText; a null emission fails the non-null check and
     * throws.
     */
    final class FilterTextHandler extends Lambda implements Function1 {
        public final void handle(String filterText) {
            Intrinsics.checkNotNullParameter(filterText, "filterText");
            onFilterTextSelected(QuoteCartsListActivity.this, filterText);
        }

        @Override
        public Object invoke(Object value) {
            this.handle((String)value);
            return Unit.INSTANCE;
        }

        FilterTextHandler() {
            super(1);
        }
    }

    /**
     * Turns the order detail model's reload event into refreshOrders on the cart model.
     */
    final class ReloadHandler extends Lambda implements Function1 {
        public final void handle(Void v) {
            getCartViewModelOf(QuoteCartsListActivity.this).refreshOrders();
        }

        @Override
        public Object invoke(Object value) {
            this.handle((Void)value);
            return Unit.INSTANCE;
        }

        ReloadHandler() {
            super(1);
        }
    }

    /**
     * Click handler of the sort list button; it shows the sort dialog.
     */
    private static final void onSearchClearClick(QuoteCartsListActivity $this, View v) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        $this.showSortDialog();
    }

    /**
     * Writes the view model's filter text back into the edit field only when it differs. Without
     * the comparison, setText would fire onTextChanged, schedule another filter task, and the text
     * would keep echoing between the field and the view model.
     */
    private final void setSearchText(String searchText) {
        ActivityQuoteCartsListBinding current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        if(!Intrinsics.areEqual(searchText, current.appBar.filterEditText.getText().toString())) {
            current = this.binding;
            if(current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                current = null;
            }

            current.appBar.filterEditText.setText(searchText);
        }
    }

    /**
     * Static bridges that let the handler lambdas reach private instance methods.
     */
    public static final void onCartsChanged(QuoteCartsListActivity $this) {
        $this.reloadCartsIfShown();
    }

    public static final void onBusinessPartnerSelected(QuoteCartsListActivity $this, BusinessPartner businessPartner) {
        $this.openBusinessPartnerCart(businessPartner);
    }

    public static final void onFilterTextSelected(QuoteCartsListActivity $this, String filterText) {
        $this.setSearchText(filterText);
    }

    /**
     * A non-null quoteCartFragment means the layout embeds the quote cart pane, so the partner
     * goes to the order detail model; otherwise QuoteCartActivity is launched with the partner
     * under KEY_BUSINESS_PARTNER, and its result reloads the list.
     */
    private final void openBusinessPartnerCart(BusinessPartner businessPartner) {
        ActivityQuoteCartsListBinding current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        if(current.appBar.contentBinding.quoteCartFragment != null) {
            this.getPartnerViewModel().setOrder(businessPartner);
        } else {
            this.resultLauncher.launch((new Intent(this, QuoteCartActivity.class)).putExtra("KEY_BUSINESS_PARTNER", businessPartner));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // This item id is handled as up navigation by onBackPressed; every other item goes to the
        // superclass.
        if(item.getItemId() == 16908332) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The dialog opens on the cart model's current sort mode and reports back through
     * onSortSelected, since this activity is its callback; it is tagged with the dialog class's
     * simple name.
     */
    private final void showSortDialog() {
        SortOptionsDialogFragment.companion.create(this.getCartViewModel().getSortMode(), SORT_OPTION_IDS, this).show(this.getSupportFragmentManager(), SortOptionsDialogFragment.class.getSimpleName());
    }

    /**
     * Called by the sort dialog after a choice; the mode is handed to the cart model unchanged.
     */
    @Override
    public void onSortSelected(int sortMode) {
        this.getCartViewModel().setSortMode(sortMode);
    }

    /**
     * A refresh event matters only when the quote cart pane is embedded; without the pane it is
     * ignored here.
     */
    private final void reloadCartsIfShown() {
        ActivityQuoteCartsListBinding current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        if(current.appBar.contentBinding.quoteCartFragment != null) {
            this.getCartViewModel().notifyReload();
        }

    }

}
