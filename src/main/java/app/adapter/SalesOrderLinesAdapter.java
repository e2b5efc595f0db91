/*
 * Lists the lines of a sales order using one of two layouts, chosen by a flag fixed at
 * construction: an editable layout with SalesOrderLineViewHolder or a compact read-only layout
 * with CompactSalesOrderLineViewHolder. Display flags and a default promo text are loaded from
 * AppSettings each time setLines is called. They are passed with each line and the listener to
 * BaseSalesOrderLineViewHolder.bindSalesOrderLine. Single-line changes go through addLine,
 * removeLine and replaceLine, and each one edits the list and sends the matching item
 * notification.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppSettings;
import app.ecommerce.viewholder.BaseSalesOrderLineViewHolder;
import app.ecommerce.viewholder.CompactSalesOrderLineViewHolder;
import app.ecommerce.viewholder.SalesOrderLineViewHolder;
import app.model.PlaceholderRecord;
import app.ui.binding.QuoteCartItemBinding;
import app.ui.binding.QuoteCartUserPriceItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

public final class SalesOrderLinesAdapter extends RecyclerView.Adapter<BaseSalesOrderLineViewHolder> {
    private final SalesOrderLineListener listener;
    private final boolean editable;
    private List<PlaceholderRecord> lines;

    /**
     * Until setLines runs, these flags are false and defaultPromoText is null; a line added with
     * addLine before then would bind with those values, so setLines must be called first.
     */
    private boolean showInternalCode;
    private boolean showQuantity;
    private boolean showPrice;
    private boolean showTax;
    private boolean showSubtotal;
    private boolean showTotal;
    private String defaultPromoText;

    public interface SalesOrderLineListener {
        void onLineRemoved(final PlaceholderRecord salesOrderLine);

        void onLineEdited(final int temporaryLine, final PlaceholderRecord salesOrderLine);

        void onLineQuantityChanged(final int temporaryLine, final PlaceholderRecord salesOrderLine);

        void onLineDiscountChanged(final int temporaryLine, final PlaceholderRecord salesOrderLine);

        void onLinePriceChanged(final int temporaryLine, final PlaceholderRecord salesOrderLine);
    }

    public SalesOrderLinesAdapter(@NonNull final SalesOrderLineListener mCallback, final boolean editable) {
        this.listener = mCallback;
        this.editable = editable;
        this.lines = new ArrayList<>();
    }

    private void loadSettings(@NonNull final Context context) {
        defaultPromoText = AppSettings.formatPromoText(context.getString(R.string.promo_label_default_text));
        // The internal-code flag is read from isShowPrices.
        showInternalCode = AppSettings.isShowPrices();
        showQuantity = AppSettings.isShowQuantity();
        showPrice = AppSettings.isShowPrice();
        showTax = AppSettings.isShowTax();
        showSubtotal = AppSettings.isShowSubtotal();
        showTotal = AppSettings.isShowTotal();
    }

    public void addLine(final int position, @NonNull final PlaceholderRecord salesOrderLine) {
        // The position may run from 0 to size inclusive; with 3 lines, position 3 appends, and
        // anything outside that range throws IndexOutOfBoundsException. This edits the list object
        // given to setLines.
        lines.add(position, salesOrderLine);
        notifyItemInserted(position);
    }

    public List<PlaceholderRecord> getLines() {
        return lines;
    }

    public PlaceholderRecord getLine(final int position) {
        return lines.get(position);
    }

    @Override
    public BaseSalesOrderLineViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final BaseSalesOrderLineViewHolder viewHolder;
        // viewType is ignored; editable is fixed for the adapter's life, so all of its rows share
        // one layout.
        if (editable) {
            final QuoteCartUserPriceItemBinding binding = QuoteCartUserPriceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new SalesOrderLineViewHolder(binding);
        } else {
            final QuoteCartItemBinding binding = QuoteCartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new CompactSalesOrderLineViewHolder(binding);
        }
        return viewHolder;
    }

    public void removeLine(final int position) {
        // The position must be from 0 to size-1, and rows after it shift down by one.
        lines.remove(position);
        notifyItemRemoved(position);
    }

    public void setLines(@NonNull final Context context, @NonNull final List<PlaceholderRecord> salesOrderLines) {
        // Settings are read again on every setLines, so a new list also picks up changed
        // AppSettings values and the context's current promo string.
        loadSettings(context);
        this.lines = salesOrderLines;
        notifyDataSetChanged();
    }

    public void replaceLine(final int position, @NonNull final PlaceholderRecord salesOrderLine) {
        // The line count is unchanged, so only this row is rebound.
        lines.set(position, salesOrderLine);
        notifyItemChanged(position);
    }

    public void bindLine(@NonNull final BaseSalesOrderLineViewHolder viewHolder, final int position) {
        viewHolder.bindSalesOrderLine(
                lines.get(position),
                listener,
                defaultPromoText,
                showInternalCode,
                showQuantity,
                showPrice,
                showTax,
                showSubtotal,
                showTotal
        );
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public long getItemId(int position) {
        return lines.get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSalesOrderLineViewHolder viewHolder, int position) {
        bindLine(viewHolder, position);
    }
}
