/*
 * Shows a contact screen list that mixes three kinds of rows, chosen by the runtime class of each
 * entry: ExtendedRecord entries become company rows, String entries become title rows and Contact
 * entries become bank account rows. getItemViewType maps an entry to a view type constant,
 * onCreateViewHolder inflates the matching binding and holder for that constant, and
 * onBindViewHolder hands the entry back to the holder, which casts it to the type it expects. The
 * three steps must agree on one mapping, since a mismatch surfaces as an IllegalArgumentException
 * or a ClassCastException. The entries are copied once at construction and are only read
 * afterwards.
 */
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

public final class MixedItemAdapter extends RecyclerView.Adapter {
    /**
     * Private copy of the constructor's list; the adapter only reads it, so the count and the
     * entry at each position stay fixed for the adapter's lifetime.
     */
    private final List<Object> items;
    public static final Companion Companion = new Companion(null);
    /**
     * View type constants; getItemViewType returns them and onCreateViewHolder switches on them,
     * so both must use the same values.
     */
    private static final int VIEW_TYPE_COMPANY = 1;
    private static final int VIEW_TYPE_TEXT = 2;
    private static final int VIEW_TYPE_BANK_ACCOUNT = 3;

    /**
     * Common base for the three row holders, so the adapter can bind any entry through one call
     * without knowing its type.
     */
    public static abstract class MixedItemViewHolder extends RecyclerView.ViewHolder {
        public MixedItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

        /**
         * Rejects a null entry, then passes it to the subclass, which casts it to its own type; a
         * holder given an entry of another type fails with ClassCastException.
         */
        public final void bind(Object item) {
            Intrinsics.checkNotNullParameter(item, "item");
            bindItem(item);
        }

        public abstract void bindItem(Object item);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index itself, so the entry at position 3 has id 3; since the list never
        // changes, each id keeps pointing at the same entry.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created by onCreateViewHolder is a MixedItemViewHolder, so this cast holds
        // for them.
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
        // Any value other than the three constants ends here with IllegalArgumentException; bank
        // account is the only case left after this check.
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

    @Override
    public int getItemViewType(int position) {
        // Checked in this order: a company record gives 1, a String gives 2, a Contact gives 3;
        // anything else throws, null included, since instanceof is false for null.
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

    public MixedItemAdapter(List<? extends Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Copies into a new ArrayList so later changes to the caller's list do not alter what this
        // adapter shows.
        this.items = new ArrayList(data);
    }

    /**
     * Shows a Contact as a bank row: its label as the bank name, its value as the account number
     * and its hint in the e-mail line.
     */
    public static final class BankAccountViewHolder extends MixedItemViewHolder {
        private final ContactUsBankAccountSectionItemBinding binding;

        public BankAccountViewHolder(ContactUsBankAccountSectionItemBinding contactUsBankAccountSectionItemBinding) {
            super(contactUsBankAccountSectionItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(contactUsBankAccountSectionItemBinding, "binding");
            this.binding = contactUsBankAccountSectionItemBinding;
        }

        @Override
        public void bindItem(Object item) {
            bindItem((Contact) item);
        }

        public void bindItem(Contact bankAccount) {
            Intrinsics.checkNotNullParameter(bankAccount, "bankAccount");
            this.binding.bankNameTextView.setText(bankAccount.getLabel());
            this.binding.accountNumberTextView.setText(bankAccount.getValue());
            // TextUtils.isEmpty is true for both null and an empty hint, so either hides the
            // e-mail line; setting VISIBLE in the other branch undoes a GONE left by an earlier
            // binding of a recycled holder.
            if (!TextUtils.isEmpty(bankAccount.getHint())) {
                this.binding.emailTextView.setText(bankAccount.getHint());
                this.binding.emailTextView.setVisibility(View.VISIBLE);
            } else {
                this.binding.emailTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds no state; the public constructor ignores its marker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Fills the company row; the mapping of record fields to views is given in the comment inside
     * bindItem.
     */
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
            // Fields as CompanyDao fills them: kind = tax id, street = address, postal code = phone,
            // phone = fax, region = e-mail, email = web page, country = contact center phone.
            // Each field is hidden when empty and made visible again when it has a value, so a
            // recycled holder shows the data of the company it is bound to.
            if (!TextUtils.isEmpty(company.getName())) {
                this.binding.companyNameTextView.setText(company.getName());
                this.binding.companyNameTextView.setVisibility(View.VISIBLE);
            } else {
                this.binding.companyNameTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(company.getKind())) {
                this.binding.companyTaxIdTextView.setText(company.getKind());
                this.binding.companyTaxIdTextView.setVisibility(View.VISIBLE);
            } else {
                this.binding.companyTaxIdTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(company.getStreet())) {
                this.binding.addressTextView.setText(company.getStreet());
                // Address and contact center hide their label together with their value, while the
                // phone, fax and e-mail lines hide a whole table row.
                this.binding.addressLabelTextView.setVisibility(View.VISIBLE);
                this.binding.addressTextView.setVisibility(View.VISIBLE);
            } else {
                this.binding.addressLabelTextView.setVisibility(View.GONE);
                this.binding.addressTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(company.getPostalCode())) {
                this.binding.masterPhoneTextView.setText(company.getPostalCode());
                this.binding.masterPhoneTableRow.setVisibility(View.VISIBLE);
            } else {
                this.binding.masterPhoneTableRow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(company.getPhone())) {
                this.binding.faxNumberTextView.setText(company.getPhone());
                this.binding.faxTableRow.setVisibility(View.VISIBLE);
            } else {
                this.binding.faxTableRow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(company.getRegion())) {
                this.binding.emailAddressTextView.setText(company.getRegion());
                this.binding.emailAddressTableRow.setVisibility(View.VISIBLE);
            } else {
                this.binding.emailAddressTableRow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(company.getEmail())) {
                this.binding.webPageTextView.setText(company.getEmail());
                this.binding.webPageTextView.setVisibility(View.VISIBLE);
            } else {
                this.binding.webPageTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(company.getCountry())) {
                this.binding.contactCenterPhoneTextView.setText(company.getCountry());
                this.binding.contactCenterLabelTextView.setVisibility(View.VISIBLE);
                this.binding.contactCenterPhoneTextView.setVisibility(View.VISIBLE);
            } else {
                this.binding.contactCenterLabelTextView.setVisibility(View.GONE);
                this.binding.contactCenterPhoneTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Title row: the String entry itself becomes the text, with no empty check, so an empty string
     * leaves the title visible but blank.
     */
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
            this.binding.titleTextView.setText(item);
        }
    }
}
