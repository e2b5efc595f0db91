/*
 * Inflates its layout through view binding and gives the toolbar an up arrow. It then serves as
 * the host that the embedded fragment calls back into. The fragment's title and count message go
 * to the toolbar's custom title and subtitle views. A cleared list resets the subtitle to a zero
 * count. The session is checked every time the activity resumes.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.device.AppUtils;
import app.ui.binding.UserProductsListDetailsBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * One user product list: hosts UserProductsListDetailFragment (from the layout), which reads the
 * list's name from KEY_USER_PRODUCTS_LIST_NAME and reports its title and product count here. A
 * deleted list closes the screen.
 */
public final class UserProductsListDetailsActivity extends AppCompatActivity
        implements UserProductsListDetailFragment.ProductsListHost {

    private UserProductsListDetailsBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserProductsListDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Left empty: this host keeps no reference to the fragment.
     */
    @Override
    public void setListener(final Fragment fragment) {
    }

    /**
     * An overload taking String, separate from Activity.setTitle(CharSequence), so only the custom
     * title view changes, not the window title.
     */
    @Override
    public void setTitle(final String title) {
        binding.appBar.toolbarTitleTextView.setText(title);
    }

    @Override
    public void setListName(final String listName) {
    }

    @Override
    public boolean isMenuVisible() {
        return true;
    }

    @Override
    public void showCountMessage(final String message) {
        binding.appBar.toolbarSubtitleTextView.setText(message);
    }

    @Override
    public void onListDeleted() {
        finish();
    }

    @Override
    public void onListCleared() {
        // The subtitle is rebuilt from products_included with a count of 0, the same format the
        // fragment's count message uses.
        showCountMessage(getString(R.string.products_included, 0));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to the
        // screen below instead of starting a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        // Runs before the superclass step each time the activity comes back to the foreground.
        AppUtils.checkSession(this);
        super.onPostResume();
    }
}
