package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.device.AppUtils;
import app.ui.binding.UpdateBusinessPartnerBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Actividad para editar los datos del cliente (Business Partner).
 * Aloja el fragmento {@link UpdateBusinessPartnerFragment} y gestiona la navegación con el botón atrás.
 */
public final class UpdateBusinessPartnerActivity extends AppCompatActivity {
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    private UpdateBusinessPartnerBinding binding; //Binding to display the layout's views

    /**
     * The edit fragment, if it is the one in the container, is asked to confirm leaving; otherwise
     * the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        // The fragment is looked up by the container's id, so anything other than the edit
        // fragment is simply passed over.
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.appBar.fragmentUpdateBusinessPartner.getId());
        if (fragment instanceof UpdateBusinessPartnerFragment) {
            ((UpdateBusinessPartnerFragment) fragment).confirmLeave();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UpdateBusinessPartnerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        if (getSupportActionBar() != null) {
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public static final Companion companion = new UpdateBusinessPartnerActivity.Companion((DefaultConstructorMarker)null);

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow goes through onBackPressed so the same leave confirmation runs; the event
        // is then marked as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
