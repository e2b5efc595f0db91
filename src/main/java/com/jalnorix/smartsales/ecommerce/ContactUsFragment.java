/*
 * Shows company contact details and bank accounts in one RecyclerView. The view is inflated in
 * onCreateView. onViewCreated reads the section title, then hands list building to
 * SmartApplication.executor. The built MixedItemAdapter is kept in a field and attached to the
 * list through a post to SmartApplication.mainHandler.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedItemAdapter;
import app.model.ExtendedRecord;
import app.repository.BankAccounts;
import app.repository.CompanyDao;
import app.ui.binding.ContactUsFragmentBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ContactUsFragment extends Fragment {

    private ContactUsFragmentBinding binding;

    private MixedItemAdapter contactAdapter;

    private String bankAccountsTitle;

    /**
     * Returns a mixed list: the company record (an empty ExtendedRecord when none is stored),
     * then, only if accounts exist, the title string followed by every account. With two accounts
     * the list holds four items; with none it holds just the record. The capacity of 3 is only an
     * initial size.
     */
    private List buildContactItems() {
        // company details first, then a bank accounts header followed by the accounts
        List data = new ArrayList<>(3);

        ExtendedRecord record = CompanyDao.getCompany();
        if (record == null) {
            record = new ExtendedRecord();
        }
        data.add(record);
        Collection bankAccounts = BankAccounts.getBankAccounts();
        if (!bankAccounts.isEmpty()) {
            String categoryTitle = bankAccountsTitle;
            data.add(categoryTitle);
            data.addAll(bankAccounts);
        }
        return data;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        ContactUsFragmentBinding binding = ContactUsFragmentBinding.inflate(inflater, container, false);

        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView contactRecyclerView = binding.contactUsRecyclerView;
        contactRecyclerView.setHasFixedSize(true);
        // Must be set before the executor task runs, since buildContactItems reads this field for
        // the bank accounts header instead of calling getString itself.
        bankAccountsTitle = getString(R.string.bank_accounts);
        final ContactUsFragment fragment = this;
        SmartApplication.executor.execute(
                () -> populateAdapter(fragment)
        );
    }

    private static void populateAdapter(final ContactUsFragment fragment) {
        fragment.contactAdapter = new MixedItemAdapter(fragment.buildContactItems());
        SmartApplication.mainHandler.post(
                () -> bindAdapter(fragment)
        );
    }

    private static void bindAdapter(final ContactUsFragment fragment) {
        final RecyclerView contactRecyclerView = fragment.binding.contactUsRecyclerView;
        contactRecyclerView.setAdapter(fragment.contactAdapter);
    }
}
