/*
 * Builds a ViewPager2 of eight PageFragment pages, each created for its position. The pager is
 * linked to a TabLayout so the tabs follow the pages. The skip view finishes the activity.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.binding.WelcomeScreenSlideActivityBinding;

/**
 * The welcome slides that SplashScreen shows on the first start: the eight PageFragment pages with
 * a dot per page; skip, or the last page's button, closes it.
 */
public final class WelcomeScreenSlideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelcomeScreenSlideActivityBinding binding = WelcomeScreenSlideActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // FragmentStateAdapter can destroy off-screen pages and recreate them, so each page comes
        // only from its position.
        binding.appBar.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return PageFragment.companion.create(position);
            }

            @Override
            public int getItemCount() {
                // A fixed count, so create receives positions 0 through 7.
                return 8;
            }
        });
        // The empty configure callback leaves each tab without text or icon; attach keeps tab
        // selection and pager scrolling in step in both directions.
        new TabLayoutMediator(binding.appBar.tabDots, binding.appBar.pager, (tab, position) -> {
        }).attach();
        binding.appBar.skipTextView.setOnClickListener(v -> finish());
    }
}
