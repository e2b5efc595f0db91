/*
 * Sets up the toolbar, a ViewPager2 fed by ListFragmentBase, and tabs titled from
 * ListFragmentBase.TITLE_IDS. It then routes the search text and the sort button to the visible
 * page, which is looked up each time by its fragment tag. The search field and the page's own
 * filter are kept in step both ways. Typing refilters the page only when the text differs. A page
 * reporting a list update pushes its filter into the search field, if it is the current page. A
 * partner chosen on either page opens the details screen with the partner as an extra, and each
 * resume checks the session.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import app.device.AppUtils;
import app.model.BusinessPartner;
import app.pager.ListFragmentBase;
import app.ui.binding.BusinessPartnersListActivityBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * The business partners: the server's partners and the ones the user registered, in the two
 * pages of ListFragmentBase. The search field filters, and the sort button sorts, the page shown;
 * a chosen partner opens BusinessPartnerDetailsActivity.
 */
public final class BusinessPartnersListActivity extends AppCompatActivity
        implements BusinessPartnerListFragment.BusinessPartnerListener, UserBusinessPartnersFragment.BusinessPartnerListener {

    private BusinessPartnersListActivityBinding binding;

    /** The page shown; FragmentStateAdapter tags each page's fragment "f" + its position. */
    private ListFragmentBase.ListFragmentHost getCurrentPage() {
        Fragment page = getSupportFragmentManager().findFragmentByTag("f" + binding.appBar.contentLayout.pager.getCurrentItem());
        // Null while the page fragment is not created or is not a ListFragmentHost, so callers
        // check before use.
        return page instanceof ListFragmentBase.ListFragmentHost ? (ListFragmentBase.ListFragmentHost) page : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BusinessPartnersListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.toolbarTitleTextView.setText(R.string.nav_business_partners);

        binding.appBar.contentLayout.pager.setAdapter(new ListFragmentBase(getSupportFragmentManager(), getLifecycle()));
        new TabLayoutMediator(binding.appBar.tabLayoutBusinessPartner, binding.appBar.contentLayout.pager,
                (tab, position) -> tab.setText(ListFragmentBase.TITLE_IDS[position])).attach();

        binding.appBar.sortListButton.setOnClickListener(view -> {
            if (getCurrentPage() != null) {
                getCurrentPage().showSortFilterDialog();
            }
        });
        binding.appBar.filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ListFragmentBase.ListFragmentHost page = getCurrentPage();
                // Without this comparison, setText in onListUpdated would send the same filter
                // straight back to the page. For example, a page restored with filter "ab" sets
                // the field to "ab", and the watcher then sees equal text and does nothing.
                if (page != null && !page.getFilterText().equals(s.toString())) {
                    page.onFilterChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The page that was just listed shows its empty view when it has no rows, and the search field
     * shows its filter.
     */
    @Override
    public void onListUpdated(@NonNull ListFragmentBase.ListFragmentHost host) {
        // Setting the empty view on every update lets the ListView switch between its rows and
        // that view by itself, depending on whether its adapter is empty.
        host.getListView().setEmptyView(host.getEmptyView());
        // Only the visible page may change the search field; an update from a page in the
        // background leaves the field as the user typed it.
        if (host == getCurrentPage() && !host.getFilterText().equals(binding.appBar.filterEditText.getText().toString())) {
            binding.appBar.filterEditText.setText(host.getFilterText());
        }
    }

    @Override
    public void onListChanged(@NonNull ListFragmentBase.ListFragmentHost fragmentHost) {
        onListUpdated(fragmentHost);
    }

    @Override
    public void onBusinessPartnerSelected(@NonNull ListFragmentBase.ListFragmentHost host, @NonNull BusinessPartner businessPartner) {
        // The partner goes into the intent as an extra, so BusinessPartner must be Parcelable or
        // Serializable for this putExtra call to compile.
        startActivity(new Intent(this, BusinessPartnerDetailsActivity.class).putExtra("KEY_BUSINESS_PARTNER", businessPartner));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        AppUtils.checkSession(this);
        super.onPostResume();
    }
}
