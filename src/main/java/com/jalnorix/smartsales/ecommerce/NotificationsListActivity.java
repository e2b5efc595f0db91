package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.device.AppUtils;
import app.pager.NotificationPagerAdapter;
import app.ui.binding.ActivityNotificationsListBinding;

/**
 * The notification history in two tabs (availability changes of the wish list, order tracking),
 * opened by the notifiers and the drawer; the settings button opens the notification settings.
 */
public final class NotificationsListActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityNotificationsListBinding binding = ActivityNotificationsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.toolbarTitleTextView.setText(R.string.nav_notifications);

        binding.appBar.pager.setAdapter(new NotificationPagerAdapter(getSupportFragmentManager(), getLifecycle()));
        // Each tab is labelled with the title at its position in NotificationPagerAdapter.TITLE_IDS.
        new TabLayoutMediator(binding.appBar.tabLayout, binding.appBar.pager,
                (tab, position) -> tab.setText(NotificationPagerAdapter.TITLE_IDS[position])).attach();

        binding.appBar.settingsFab.setOnClickListener(v ->
                startActivity(new Intent(this, SettingsNotificationsActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
