/*
 * Shows a tabbed search screen: a ViewPager2 fed by SearchPagerAdapter, with a TabLayout whose
 * labels come from SearchPagerAdapter.TITLE_IDS by page position. The toolbar becomes the action
 * bar, and its up arrow behaves like the back button.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.ui.binding.SearchActivityBinding;

import app.pager.SearchPagerAdapter;

import app.device.AppUtils;

public final class SearchActivity extends AppCompatActivity {

    /**
     * Tab labeler for TabLayoutMediator. Position -1 is skipped; otherwise the position indexes
     * TITLE_IDS, so that array needs an entry for every page the adapter returns.
     */
    private static final TabLayoutMediator.TabConfigurationStrategy COMPANION = (tab, position) -> {
        if (position != -1) {
            tab.setText(SearchPagerAdapter.TITLE_IDS[position]);
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SearchActivityBinding binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        final SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager(), getLifecycle());

        // Set up the ViewPager with the sections adapter.
        final ViewPager2 viewPager = findViewById(R.id.pager);
        // Keeps one page on each side of the current page created alongside it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The adapter must already be set on the pager before attach(), which then links tabs to
        // pages and labels each tab through COMPANION.
        new TabLayoutMediator(tabLayout, viewPager, COMPANION).attach();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The toolbar's up arrow is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
