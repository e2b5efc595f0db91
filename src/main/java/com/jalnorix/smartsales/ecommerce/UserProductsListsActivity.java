/*
 * Inflates the lists screen, titles its toolbar and wires the app bar's filter field to the
 * fragment declared in the layout. Every text change is forwarded straight to the fragment's
 * filterLists. The session is checked whenever the activity resumes.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import app.device.AppUtils;
import app.ui.binding.UserProductsListsActivityBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * The user's product lists (drawer item), the wish list first, in UserProductsListsFragment (from
 * the layout); the app bar's field filters them by name.
 */
public final class UserProductsListsActivity extends AppCompatActivity {

    private UserProductsListsActivityBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserProductsListsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        binding.appBar.toolbarTitleTextView.setText(R.string.nav_user_products_lists);
        // Only onTextChanged acts; the before and after callbacks stay empty.
        binding.appBar.filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Filters on every keystroke with no delay, looking the fragment up by id each time;
            // the cast assumes the layout holds a UserProductsListsFragment under that id.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((UserProductsListsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_user_products_lists)).filterLists(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onPostResume() {
        // Checked before the superclass step on every resume.
        AppUtils.checkSession(this);
        super.onPostResume();
    }
}
