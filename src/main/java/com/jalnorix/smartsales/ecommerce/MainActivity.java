/*
 * Home screen with a navigation drawer, a search field that opens SearchActivity and a barcode
 * scan button. A scan returns through onActivityResult, where the barcode is turned into a product
 * id; the id is held in a field until onResume opens ProductDetailActivity for it and then clears
 * it. On each resume the drawer is shown or hidden according to AppUtils, and at the root of the
 * task the back button has to be pressed twice within 2000 ms to leave. onCreate also registers
 * the cached user with the messaging service.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalnorix.smartsales.ecommerce.fcm.MyFirebaseMessagingService;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.catalog.CatalogCache;
import app.ui.binding.ActivityMainBinding;
import app.model.UserSession;
import app.repository.ProductRepository;
import app.device.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final Companion Companion = new Companion(null);
    private ActivityMainBinding binding;
    /**
     * Set by the first back press at the task root and cleared 2000 ms later; while it is true, a
     * second press leaves the screen.
     */
    private boolean backPressedOnce;
    /**
     * Product id from the last scan, held between onActivityResult and onResume; 0 means there is
     * nothing to open.
     */
    private int scannedProductId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Tapping the search field opens SearchActivity rather than searching in place.
     */
    private static final void onCreate$lambda$0(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.startActivity(new Intent(mainActivity, (Class<?>) SearchActivity.class));
    }

    /** The scan button starts the barcode scanner; its result comes back to onActivityResult. */
    private static final void onCreate$lambda$1(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        new IntentIntegrator(mainActivity).initiateScan();
    }

    /**
     * Runs 2000 ms after the first back press and ends the window in which a second press exits.
     */
    private static final void _get_onBackPressed_$lambda$2(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.backPressedOnce = false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Each item id is handled by AppUtils; returning true reports every item as handled.
        AppUtils.handleNavigationItem(this, menuItem.getItemId());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 49374 is treated as a scan result; any other code goes to the
        // superclass.
        if (requestCode == 49374) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // A null result or null contents counts as no capture: the id is reset and a toast is
            // shown.
            if (result != null && result.getContents() != null) {
                ProductRepository productRepository = new ProductRepository();
                String contents = result.getContents();
                Intrinsics.checkNotNullExpressionValue(contents, "getContents(...)");
                // The product itself is not opened here; onResume opens it, and only when this id
                // is above 0.
                this.scannedProductId = productRepository.getProductIdByBarcode(contents);
            } else {
                this.scannedProductId = 0;
                Toast.makeText(this, getString(R.string.no_barcode_captured), Toast.LENGTH_SHORT).show();
            }
            // Runs after both the capture and no-capture paths.
            AppUtils.afterBarcodeScan(this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        ActivityMainBinding activityMainBinding = this.binding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMainBinding = null;
        }
        // An open drawer takes the back press: it is closed and nothing else happens.
        if (activityMainBinding.drawerLayout.isDrawerOpen(8388611)) {
            ActivityMainBinding activityMainBinding2 = this.binding;
            if (activityMainBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityMainBinding2 = null;
            }
            activityMainBinding2.drawerLayout.closeDrawer(8388611);
            return;
        }
        // Outside the task root back works as usual; at the root, for example, presses at 0 ms and
        // 1500 ms leave, while a second press at 2500 ms only shows the toast again.
        if (isTaskRoot()) {
            if (this.backPressedOnce) {
                super.onBackPressed();
                return;
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, R.string.click_back_again_to_exit, Toast.LENGTH_SHORT).show();
                // A no-argument Handler posts on the current thread's looper, here the UI thread,
                // where the flag is also read.
                new Handler().postDelayed(() -> _get_onBackPressed_$lambda$2(this), 2000L);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMainBinding activityMainBindingInflate = ActivityMainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(activityMainBindingInflate, "inflate(...)");
        // The binding is stored before the setup calls below, since each of them reads
        // this.binding.
        this.binding = activityMainBindingInflate;
        if (activityMainBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMainBindingInflate = null;
        }
        setContentView(activityMainBindingInflate.getRoot());
        ActivityMainBinding activityMainBinding = this.binding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMainBinding = null;
        }
        Toolbar toolbar = activityMainBinding.appBarBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        AppUtils.setupToolbar(this, toolbar, false);
        ActivityMainBinding activityMainBinding2 = this.binding;
        if (activityMainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMainBinding2 = null;
        }
        setSupportActionBar(activityMainBinding2.appBarBinding.toolbar);
        ActivityMainBinding activityMainBinding3 = this.binding;
        if (activityMainBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMainBinding3 = null;
        }
        // This activity is the drawer's item listener, so menu taps arrive in
        // onNavigationItemSelected.
        AppUtils.setupNavigationDrawer(this, this, activityMainBinding3.appBarBinding.toolbar);
        ActivityMainBinding activityMainBinding4 = this.binding;
        if (activityMainBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMainBinding4 = null;
        }
        activityMainBinding4.appBarBinding.searchProductEditText.setOnClickListener(view -> onCreate$lambda$0(this, view));
        ActivityMainBinding activityMainBinding5 = this.binding;
        if (activityMainBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMainBinding5 = null;
        }
        activityMainBinding5.appBarBinding.imageSearchBar.setOnClickListener(view -> onCreate$lambda$1(this, view));
        MyFirebaseMessagingService.Companion companion = MyFirebaseMessagingService.companion;
        // CatalogCache must already hold a user; if it is null, checkNotNull throws
        // NullPointerException and onCreate fails.
        UserSession user = CatalogCache.getUser();
        Intrinsics.checkNotNull(user);
        companion.registerUser(user);
    }

    @Override
    protected void onPostResume() {
        // The session check runs on every resume, before super.onPostResume.
        AppUtils.checkSession(this);
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityMainBinding activityMainBinding = null;
        // Drawer visibility is re-evaluated on every resume, so a change made while another screen
        // was open shows up on return.
        if (!AppUtils.shouldShowDrawer(this)) {
            ActivityMainBinding activityMainBinding2 = this.binding;
            if (activityMainBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                activityMainBinding = activityMainBinding2;
            }
            activityMainBinding.drawerLayout.setVisibility(View.GONE);
        } else {
            ActivityMainBinding activityMainBinding3 = this.binding;
            if (activityMainBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityMainBinding3 = null;
            }
            // Only a drawer whose visibility value is 8 is set back to VISIBLE; any other state is
            // left as it is.
            if (activityMainBinding3.drawerLayout.getVisibility() == 8) {
                ActivityMainBinding activityMainBinding4 = this.binding;
                if (activityMainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    activityMainBinding = activityMainBinding4;
                }
                activityMainBinding.drawerLayout.setVisibility(View.VISIBLE);
            }
        }
        // onActivityResult runs before onResume, so a scanned product opens right after the
        // scanner returns; resetting the id to 0 stops later resumes from opening it again.
        if (this.scannedProductId > 0) {
            startActivity(new Intent(this, (Class<?>) ProductDetailActivity.class).putExtra("KEY_PRODUCT_ID", this.scannedProductId));
            this.scannedProductId = 0;
        }
    }
}
