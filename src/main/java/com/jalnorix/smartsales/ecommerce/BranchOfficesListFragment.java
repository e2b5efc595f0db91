/*
 * Builds the adapter when the view is created. It then loads the partners and the current partner
 * on the executor, posts both to the adapter on the main thread, and hides the progress view.
 * Choosing a row sets CatalogCache's current partner and the adapter's selection together. The
 * binding is cleared in onDestroyView.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.BranchOfficesAdapter;
import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.repository.BusinessPartnerRepository;
import app.ui.binding.FragmentBranchOfficesListBinding;

import java.util.List;

/**
 * The branch offices (the business partners of the catalog); each row starts a session with its
 * office, and the office of the current session is marked.
 */
public final class BranchOfficesListFragment extends Fragment {

    private FragmentBranchOfficesListBinding binding;
    private BranchOfficesAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBranchOfficesListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda refers to the adapter field, which is already assigned by the time any row
        // can be chosen.
        adapter = new BranchOfficesAdapter(partner -> {
            CatalogCache.setCurrentBusinessPartner(partner);
            adapter.setSelectedPartner(partner);
        });
        binding.branchOfficesList.setAdapter(adapter);
        SmartApplication.executor.execute(() -> {
            final List<BusinessPartner> offices = BusinessPartnerRepository.getBusinessPartners();
            // Read on the worker thread alongside the list, then both go to the adapter in a
            // single setPartners call.
            final BusinessPartner current = CatalogCache.getCurrentBusinessPartner();
            SmartApplication.mainHandler.post(() -> {
                // A null binding means the view was destroyed before the load finished, so the
                // loaded data is dropped.
                if (binding != null) {
                    adapter.setPartners(offices, current);
                    binding.progressContainer.getRoot().setVisibility(View.GONE);
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
