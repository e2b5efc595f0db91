/*
 * Shows invoices through an InvoicesListViewModel, with a debounced search field, a sort dialog
 * and invoice selection. The view model pushes three streams back to the screen: a reload event
 * that runs applyFilterIfActive, a selection event that opens the chosen invoice, and the filter
 * text, which is mirrored into the search field. Typed text flows the other way: each change
 * restarts an 800 ms timer whose SearchDebounceTask passes the text to onFilterChanged on the UI
 * thread. A chosen invoice either opens InvoiceDetailsActivity, whose return refreshes the list,
 * or goes to a shared ItemListViewModel when the layout has a details container. Both view models
 * are created lazily on first access, which happens only from onCreate onward.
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

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.ui.binding.ActivityInvoicesListBinding;
import app.util.SingleLiveEvent;
import app.model.Invoice3;
import app.device.AppUtils;
import app.viewmodel.InvoicesListViewModel;
import app.viewmodel.ItemListViewModel;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Invoice list screen whose search field, sort dialog and row taps drive an InvoicesListViewModel;
 * tapping a row either opens the invoice or, while the search bar has a filter listener, marks it
 * as selected.
 */
public final class InvoicesListActivity extends AppCompatActivity implements SortOptionsDialogFragment.SortCallback {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreate; every read below checks it and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    private ActivityInvoicesListBinding binding;
    /**
     * Passed with the current sort mode to SortOptionsDialogFragment, which reports the user's
     * choice back through onSortSelected.
     */
    private static final int[] sortMenuIds = new int[]{R.id.sort_by_business_partner_name_asc, R.id.sort_by_business_partner_name_desc, R.id.sort_by_order_number_asc, R.id.sort_by_order_number_desc, R.id.sort_by_created_asc, R.id.sort_by_created_desc};
    /**
     * Registered in the constructor because registerForActivityResult has to be called before the
     * activity is started.
     */
    private final ActivityResultLauncher<Intent> invoiceDetailsLauncher;
    /**
     * ViewModelLazy holder for the list view model; the instance is created on the first getValue
     * call and reused after that.
     */
    private final Lazy listViewModel;
    /**
     * ViewModelLazy holder for the ItemListViewModel that receives invoices chosen while the
     * layout has a details container.
     */
    private final Lazy selectionViewModel;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Lets SearchDebounceTask, which is a separate class, reach the lazily created list view
     * model.
     */
    public static final InvoicesListViewModel access$getListViewModel(InvoicesListActivity activity) {
        return activity.getListViewModel();
    }

    private final ItemListViewModel getSelectionViewModel() {
        return (ItemListViewModel) this.selectionViewModel.getValue();
    }

    private final InvoicesListViewModel getListViewModel() {
        return (InvoicesListViewModel) this.listViewModel.getValue();
    }

    /**
     * The ActivityResult is ignored: whatever the details screen returns, even a cancel, the list
     * is refreshed.
     */
    private static final void onInvoiceDetailsResult$lambda$1(InvoicesListActivity invoicesListActivity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(invoicesListActivity, "this$0");
        invoicesListActivity.reloadInvoices();
    }

    private final void reloadInvoices() {
        getListViewModel().refresh();
    }

    private static final void onCreate$lambda$2(InvoicesListActivity invoicesListActivity, View view) {
        Intrinsics.checkNotNullParameter(invoicesListActivity, "this$0");
        invoicesListActivity.showSortDialog();
    }

    /**
     * Mirrors the view model's filter text into the search field.
     */
    private final void setSearchFieldText(String str) {
        ActivityInvoicesListBinding activityInvoicesListBinding = this.binding;
        if (activityInvoicesListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInvoicesListBinding = null;
        }
        // The text is written only when it differs, because setText re-fires the text watcher,
        // which would schedule another filter update for the same text on every emission.
        if (!Intrinsics.areEqual(str, activityInvoicesListBinding.invoicesAppBarBinding.filterEditText.getText().toString())) {
            ActivityInvoicesListBinding activityInvoicesListBinding2 = this.binding;
            if (activityInvoicesListBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityInvoicesListBinding2 = null;
            }
            activityInvoicesListBinding2.invoicesAppBarBinding.filterEditText.setText(str);
        }
    }

    /**
     * Runs on each reload event; only when the layout has a details container does it call
     * triggerError on the list view model, otherwise it does nothing.
     */
    private final void applyFilterIfActive() {
        ActivityInvoicesListBinding activityInvoicesListBinding = this.binding;
        if (activityInvoicesListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInvoicesListBinding = null;
        }
        if (activityInvoicesListBinding.invoicesAppBarBinding.content.detailsContainer != null) {
            getListViewModel().triggerError();
        }
    }

    /**
     * Selection routing depends on the inflated layout: with no details container the invoice
     * opens on its own screen, with one it is handed to the selection view model.
     */
    private final void openInvoice(Invoice3 invoice) {
        ActivityInvoicesListBinding activityInvoicesListBinding = this.binding;
        if (activityInvoicesListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInvoicesListBinding = null;
        }
        if (activityInvoicesListBinding.invoicesAppBarBinding.content.detailsContainer == null) {
            // Launching through invoiceDetailsLauncher instead of startActivity is what makes the
            // list refresh when the details screen returns.
            this.invoiceDetailsLauncher.launch(new Intent(this, (Class<?>) InvoiceDetailsActivity.class).putExtra("KEY_INVOICE", invoice));
        } else {
            // No new screen is started here; the invoice goes to the ItemListViewModel shared
            // through this activity's ViewModelStore.
            getSelectionViewModel().selectItem(invoice);
        }
    }

    private final void showSortDialog() {
        // The dialog starts from the view model's current sort mode, reports back to this activity
        // as its SortCallback, and is tagged with its own simple class name.
        SortOptionsDialogFragment.companion.create(getListViewModel().getSortMode(), sortMenuIds, this).show(getSupportFragmentManager(), SortOptionsDialogFragment.class.getSimpleName());
    }

    @Override  // com.jalnorix.smartsales.ecommerce.SortOptionsDialogFragment.SortCallback
    public void onSortSelected(int i) {
        // The chosen value is passed to the view model unchanged.
        getListViewModel().setSortMode(i);
    }

    public InvoicesListActivity() {
        // A lambda is used so the callback reaches this instance; registration here, during
        // construction, keeps it ahead of the activity's start.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onInvoiceDetailsResult$lambda$1(this, result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.invoiceDetailsLauncher = launcher;
        Function0 listFactoryProducer = ListViewModelFactoryProvider.INSTANCE;
        // INSTANCE is a non-null static, so the ternary always picks the InvoicesListViewModel
        // factory rather than the activity default; the extras producer gets null and so uses the
        // activity's default extras.
        this.listViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InvoicesListViewModel.class), new ActivityViewModelStoreProvider(this), listFactoryProducer == null ? new ActivityViewModelStoreOwnerProvider(this) : listFactoryProducer, new ActivityCreationExtrasProvider(null, this));
        Function0 detailFactoryProducer = DetailViewModelFactoryProvider.INSTANCE;
        // Same arrangement for the selection view model: DetailViewModelFactoryProvider.INSTANCE
        // is non-null, so ItemListViewModel's factory is used, with the activity's own store and
        // default extras.
        this.selectionViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ItemListViewModel.class), new DetailActivityViewModelStoreProvider(this), detailFactoryProducer == null ? new DetailActivityViewModelStoreOwnerProvider(this) : detailFactoryProducer, new DetailActivityCreationExtrasProvider(null, this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityInvoicesListBinding activityInvoicesListBindingInflate = ActivityInvoicesListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(activityInvoicesListBindingInflate, "inflate(...)");
        // The binding is stored before anything else, since every helper and listener below reads
        // this.binding.
        this.binding = activityInvoicesListBindingInflate;
        if (activityInvoicesListBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInvoicesListBindingInflate = null;
        }
        setContentView(activityInvoicesListBindingInflate.getRoot());
        ActivityInvoicesListBinding activityInvoicesListBinding = this.binding;
        if (activityInvoicesListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInvoicesListBinding = null;
        }
        Toolbar toolbar = activityInvoicesListBinding.invoicesAppBarBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        AppUtils.setupToolbar(this, toolbar, false);
        ActivityInvoicesListBinding activityInvoicesListBinding2 = this.binding;
        if (activityInvoicesListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInvoicesListBinding2 = null;
        }
        setSupportActionBar(activityInvoicesListBinding2.invoicesAppBarBinding.toolbar);
        // The up arrow is enabled only when setSupportActionBar has left an action bar in place.
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // All three observers below are bound to this activity's lifecycle, so they receive values
        // only while it is active and are removed when it is destroyed.
        SingleLiveEvent reloadEvent = getListViewModel().getReloadEvent();
        // Each reload event carries a Unit payload that is ignored; it only triggers
        // applyFilterIfActive.
        final class ReloadEventHandler extends Lambda implements Function1 {
            ReloadEventHandler() {
                super(1);
            }

            public final void invoke(Unit unused) {
                applyFilterIfActive();
            }

            /**
             * Untyped Function1 entry point used by LiveDataObserverWrapper: it casts the value,
             * delegates to the typed overload and returns Unit.
             */
            @Override
            public Object invoke(Object obj) {
                invoke((Unit) obj);
                return Unit.INSTANCE;
            }
        }
        final ReloadEventHandler reloadEventHandler = new ReloadEventHandler();
        reloadEvent.observe(this, new LiveDataObserverWrapper(reloadEventHandler));
        SingleLiveEvent selectionEvent = getListViewModel().getSelectionEvent();
        // Each invoice emitted by the selection event is routed through openInvoice.
        final class SelectionEventHandler extends Lambda implements Function1 {
            SelectionEventHandler() {
                super(1);
            }

            public final void invoke(Invoice3 invoice) {
                openInvoice(invoice);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Invoice3) obj);
                return Unit.INSTANCE;
            }
        }
        final SelectionEventHandler selectionEventHandler = new SelectionEventHandler();
        selectionEvent.observe(this, new LiveDataObserverWrapper(selectionEventHandler));
        LiveData filterText = getListViewModel().getFilterText();
        // Keeps the search field showing the view model's current filter text.
        final class FilterTextHandler extends Lambda implements Function1 {
            FilterTextHandler() {
                super(1);
            }

            public final void invoke(String text) {
                setSearchFieldText(text);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }
        }
        final FilterTextHandler filterTextHandler = new FilterTextHandler();
        filterText.observe(this, new LiveDataObserverWrapper(filterTextHandler));
        ActivityInvoicesListBinding activityInvoicesListBinding3 = this.binding;
        if (activityInvoicesListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInvoicesListBinding3 = null;
        }
        // The sort button only opens the dialog; the new sort mode arrives later through
        // onSortSelected.
        activityInvoicesListBinding3.invoicesAppBarBinding.sortListButton.setOnClickListener(view -> onCreate$lambda$2(this, view));
        ActivityInvoicesListBinding activityInvoicesListBinding4 = this.binding;
        if (activityInvoicesListBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInvoicesListBinding4 = null;
        }
        activityInvoicesListBinding4.invoicesAppBarBinding.filterEditText.addTextChangedListener(new TextWatcher() {
            // Holds the one pending search; a cancelled Timer can no longer schedule tasks, so
            // each change replaces it with a new one.
            private Timer debounceTimer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i3, int i4, int i5) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "s");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i3, int i4, int i5) {
                ActivityInvoicesListBinding activityInvoicesListBinding5 = null;
                // Non-empty text turns the icon into a clear button, while empty text restores the
                // search icon with no click handler.
                if (charSequence.length() > 0) {
                    ActivityInvoicesListBinding activityInvoicesListBinding6 = InvoicesListActivity.this.binding;
                    if (activityInvoicesListBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityInvoicesListBinding6 = null;
                    }
                    activityInvoicesListBinding6.invoicesAppBarBinding.filterImageView.setImageResource(R.drawable.ic_clear_grey_48dp);
                    ActivityInvoicesListBinding activityInvoicesListBinding7 = InvoicesListActivity.this.binding;
                    if (activityInvoicesListBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        activityInvoicesListBinding5 = activityInvoicesListBinding7;
                    }
                    View clearButton = activityInvoicesListBinding5.invoicesAppBarBinding.filterImageView;
                    final InvoicesListActivity invoicesListActivity = InvoicesListActivity.this;
                    // Tapping the clear icon empties the field, which re-enters onTextChanged with
                    // empty text, swaps the icon back and schedules an empty filter.
                    clearButton.setOnClickListener(view -> onTextChanged$lambda$1(invoicesListActivity, view));
                } else {
                    ActivityInvoicesListBinding activityInvoicesListBinding8 = InvoicesListActivity.this.binding;
                    if (activityInvoicesListBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityInvoicesListBinding8 = null;
                    }
                    activityInvoicesListBinding8.invoicesAppBarBinding.filterImageView.setImageResource(R.drawable.ic_search_grey_48dp);
                    ActivityInvoicesListBinding activityInvoicesListBinding9 = InvoicesListActivity.this.binding;
                    if (activityInvoicesListBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        activityInvoicesListBinding5 = activityInvoicesListBinding9;
                    }
                    // Without this reset, the search icon would keep clearing an already empty
                    // field when tapped.
                    activityInvoicesListBinding5.invoicesAppBarBinding.filterImageView.setOnClickListener(null);
                }
                // For example, typing "a" at 0 ms schedules a search for 800 ms; typing "b" at 300
                // ms cancels that one and schedules one for 1100 ms, so only the text after the
                // last keystroke reaches onFilterChanged.
                this.debounceTimer.cancel();
                this.debounceTimer = new Timer();
                this.debounceTimer.schedule(new SearchDebounceTask(InvoicesListActivity.this, charSequence), 800L);
            }

            private void onTextChanged$lambda$1(InvoicesListActivity invoicesListActivity, View view) {
                Intrinsics.checkNotNullParameter(invoicesListActivity, "this$0");
                ActivityInvoicesListBinding activityInvoicesListBinding5 = invoicesListActivity.binding;
                if (activityInvoicesListBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityInvoicesListBinding5 = null;
                }
                // Setting null leaves the field empty and fires onTextChanged like any other edit.
                activityInvoicesListBinding5.invoicesAppBarBinding.filterEditText.setText((CharSequence) null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any item id other than 16908332 goes to the superclass; that one id is handled as a back
        // press and consumed by returning true.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
