package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Contact;
import app.model.ExtendedRecord;
import app.ui.binding.ContactUsBankAccountSectionItemBinding;
import app.ui.binding.ContactUsCompanySectionItemBinding;
import app.ui.binding.ContactUsTitleSectionItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contact-us list that mixes company records, title strings and bank accounts; the runtime type of
 * each item chooses the view type.
 */
public final class MixedItemAdapter extends RecyclerView.Adapter {
    private final List<Object> items;
    public static final Companion Companion = new Companion(null);
    private static final int VIEW_TYPE_COMPANY = 1;
    private static final int VIEW_TYPE_TEXT = 2;
    private static final int VIEW_TYPE_BANK_ACCOUNT = 3;

    public static abstract class MixedItemViewHolder extends RecyclerView.ViewHolder {
        public MixedItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

        public final void bind(Object item) {
            Intrinsics.checkNotNullParameter(item, "item");
            bindItem(item);
        }

        public abstract void bindItem(Object item);
    }

    /**
     * Uses the position as the id, so ids are stable only while the list is not reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MixedItemViewHolder) holder, position);
    }

    public void bindViewHolder(MixedItemViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        viewHolder.bind(this.items.get(position));
    }

    @Override
    public MixedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == VIEW_TYPE_TEXT) {
            ContactUsTitleSectionItemBinding binding = ContactUsTitleSectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new TextItemViewHolder(binding);
        }
        if (viewType == VIEW_TYPE_COMPANY) {
            ContactUsCompanySectionItemBinding binding = ContactUsCompanySectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new CompanyViewHolder(binding);
        }
        // Any view type other than the three constants is rejected.
        if (viewType != VIEW_TYPE_BANK_ACCOUNT) {
            throw new IllegalArgumentException();
        }
        ContactUsBankAccountSectionItemBinding binding = ContactUsBankAccountSectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BankAccountViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Order of checks decides the type; any other item class, or null, throws
     * IllegalArgumentException.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof ExtendedRecord) {
            return VIEW_TYPE_COMPANY;
        }
        if (this.items.get(position) instanceof String) {
            return VIEW_TYPE_TEXT;
        }
        if (this.items.get(position) instanceof Contact) {
            return VIEW_TYPE_BANK_ACCOUNT;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Copies the data, so later changes to the caller's list are not reflected.
     */
    public MixedItemAdapter(List<? extends Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.items = new ArrayList(data);
    }

    public static final class BankAccountViewHolder extends MixedItemViewHolder {
        private final ContactUsBankAccountSectionItemBinding binding;

        public BankAccountViewHolder(ContactUsBankAccountSectionItemBinding contactUsBankAccountSectionItemBinding) {
            super(contactUsBankAccountSectionItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(contactUsBankAccountSectionItemBinding, "binding");
            this.binding = contactUsBankAccountSectionItemBinding;
        }

        /**
         * The cast holds because getItemViewType sends only Contact items to this holder.
         */
        @Override
        public void bindItem(Object item) {
            bindItem((Contact) item);
        }

        public void bindItem(Contact bankAccount) {
            Intrinsics.checkNotNullParameter(bankAccount, "bankAccount");
            this.binding.bankName.setText(bankAccount.getBankName());
            this.binding.accountNumber.setText(bankAccount.getAccountNumber());
            if (!TextUtils.isEmpty(bankAccount.getDescription())) {
                this.binding.description.setText(bankAccount.getDescription());
                this.binding.description.setVisibility(0);
            } else {
                this.binding.description.setVisibility(8);
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public static final class CompanyViewHolder extends MixedItemViewHolder {
        private final ContactUsCompanySectionItemBinding binding;

        public CompanyViewHolder(ContactUsCompanySectionItemBinding contactUsCompanySectionItemBinding) {
            super(contactUsCompanySectionItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(contactUsCompanySectionItemBinding, "binding");
            this.binding = contactUsCompanySectionItemBinding;
        }

        @Override
        public void bindItem(Object item) {
            bindItem((ExtendedRecord) item);
        }

        public void bindItem(ExtendedRecord company) {
            Intrinsics.checkNotNullParameter(company, "company");
            // Name and tax id are hidden when empty but never made visible again, so a recycled
            // holder that was hidden once stays hidden; the other fields restore visibility.
            if (!TextUtils.isEmpty(company.getName())) {
                this.binding.companyName.setText(company.getName());
            } else {
                this.binding.companyName.setVisibility(8);
            }
            if (!TextUtils.isEmpty(company.getTaxId())) {
                this.binding.companyTaxId.setText(company.getTaxId());
            } else {
                this.binding.companyTaxId.setVisibility(8);
            }
            if (!TextUtils.isEmpty(company.getAddress())) {
                this.binding.address.setText(company.getAddress());
                this.binding.addressLabel.setVisibility(0);
                this.binding.address.setVisibility(0);
            } else {
                this.binding.addressLabel.setVisibility(8);
                this.binding.address.setVisibility(8);
            }
            if (!TextUtils.isEmpty(company.getPhoneNumber())) {
                this.binding.phoneNumber.setText(company.getPhoneNumber());
                this.binding.phoneNumberContainer.setVisibility(0);
            } else {
                this.binding.phoneNumberContainer.setVisibility(8);
            }
            if (!TextUtils.isEmpty(company.getFaxNumber())) {
                this.binding.faxNumber.setText(company.getFaxNumber());
                this.binding.faxNumberContainer.setVisibility(0);
            } else {
                this.binding.faxNumberContainer.setVisibility(8);
            }
            if (!TextUtils.isEmpty(company.getEmail())) {
                this.binding.email.setText(company.getEmail());
                this.binding.emailContainer.setVisibility(0);
            } else {
                this.binding.emailContainer.setVisibility(8);
            }
            if (!TextUtils.isEmpty(company.getWebsite())) {
                this.binding.website.setText(company.getWebsite());
                this.binding.website.setVisibility(0);
            } else {
                this.binding.website.setVisibility(8);
            }
            if (!TextUtils.isEmpty(company.getContactPerson())) {
                this.binding.contactPerson.setText(company.getContactPerson());
                this.binding.contactPersonLabel.setVisibility(0);
                this.binding.contactPerson.setVisibility(0);
            } else {
                this.binding.contactPersonLabel.setVisibility(8);
                this.binding.contactPerson.setVisibility(8);
            }
        }
    }

    public static final class TextItemViewHolder extends MixedItemViewHolder {
        private final ContactUsTitleSectionItemBinding binding;

        public TextItemViewHolder(ContactUsTitleSectionItemBinding contactUsTitleSectionItemBinding) {
            super(contactUsTitleSectionItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(contactUsTitleSectionItemBinding, "binding");
            this.binding = contactUsTitleSectionItemBinding;
        }

        @Override
        public void bindItem(Object item) {
            bindItem((String) item);
        }

        public void bindItem(String item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.title.setText(item);
        }
    }
}
