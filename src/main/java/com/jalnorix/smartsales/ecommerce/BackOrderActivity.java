/*
 * Sets up a toolbar, a ViewPager2 fed by FilterSearch, and tabs titled from
 * FilterSearch.TITLE_IDS. It then routes the search text and the sort button to whichever page
 * fragment is visible. That page is looked up each time by its fragment tag, so no reference to a
 * page fragment is kept across recreation. Pages report row clicks back through BackOrderListener,
 * and this activity opens the matching details screen with the clicked id. Each resume checks the
 * session.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import app.device.AppUtils;
import app.pager.FilterSearch;
import app.ui.binding.BackOrderActivityBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * The back orders, by product and by partner, in the two pages of FilterSearch. The search field
 * filters, and the sort button sorts, the page shown; a product opens
 * BackOrderProductDetailsActivity, a partner BackOrderBusinessPartnerDetailsActivity.
 */
public final class BackOrderActivity extends AppCompatActivity implements BackOrderProductsFragment.BackOrderListener {

    private BackOrderActivityBinding binding;

    /** The page shown; FragmentStateAdapter tags each page's fragment "f" + its position. */
    private FilterSearch.OnFilterChangedListener getCurrentPage() {
        // Returns null while the page's fragment is not yet created or does not implement the
        // listener, so every caller must test for null.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f" + binding.appBar.contentBinding.pager.getCurrentItem());
        return page instanceof FilterSearch.OnFilterChangedListener ? (FilterSearch.OnFilterChangedListener) page : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BackOrderActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        // getSupportActionBar can return null, hence the check before showing the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.toolbarTitleTextView.setText(R.string.nav_back_orders);

        binding.appBar.contentBinding.pager.setAdapter(new FilterSearch(getSupportFragmentManager(), getLifecycle()));
        // attach links tab n to page n, so TITLE_IDS must have one entry per page, or the title
        // lookup goes out of bounds.
        new TabLayoutMediator(binding.appBar.tabLayout, binding.appBar.contentBinding.pager,
                (tab, position) -> tab.setText(FilterSearch.TITLE_IDS[position])).attach();

        binding.appBar.sortListButton.setOnClickListener(view -> {
            if (getCurrentPage() != null) {
                getCurrentPage().showSortDialog(getSupportFragmentManager());
            }
        });
        // Each keystroke filters only the visible page; a page switched to later keeps whatever
        // filter it last received.
        binding.appBar.filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getCurrentPage() != null) {
                    // The text is sent on every change, with no check against the page's own
                    // filter text.
                    getCurrentPage().onFilterChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Option 0 is a product of the first page, option 1 a partner of the second; index is its id. */
    @Override
    public void onSortOptionSelected(int option, int index) {
        if (option == 0) {
            // index is the clicked row's id; for example, a product row with id 42 opens its
            // details with KEY_PRODUCT_ID 42.
            startActivity(new Intent(this, BackOrderProductDetailsActivity.class).putExtra("KEY_PRODUCT_ID", index));
        } else {
            // Any option other than 0 is taken as a partner.
            startActivity(new Intent(this, BackOrderBusinessPartnerDetailsActivity.class).putExtra("KEY_BUSINESS_PARTNER_ID", index));
        }
    }

    @Override
    public void updateListView(int index, ListView listView) {
        // Nothing to update here: each page shows its own empty view.
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen instead of navigating to a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        // The session is checked on every return to the screen, ahead of the superclass's
        // post-resume work.
        AppUtils.checkSession(this);
        super.onPostResume();
    }
}
