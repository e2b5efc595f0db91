/*
 * Lists the lines of a shopping cart order, one Charge per row, and reports taps on a row to an
 * OrderLineListener given at construction. setOrderLines reads the display flags and promotion
 * label from AppSettings and installs the list; onBindViewHolder then passes the line, listener,
 * label and flags to OrderLineViewHolder.bind, which fills the row and chooses which amount views
 * appear. addLine, updateLine and removeLine edit the installed list in place and send the
 * matching single-item notification, so the list set last is shared between the caller and the
 * adapter. Until setOrderLines runs, every flag is false and the label is null.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.model.Charge;
import app.model.Product;
import app.order.OrderLineFiller;
import app.ui.binding.ShoppingCartItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderLineAdapter extends RecyclerView.Adapter {
    /**
     * Receives row events; the holder calls it from click listeners with the line that was bound
     * and, for two of the callbacks, the row's position at click time.
     */
    public interface OrderLineListener {
        void onDeleteLine(Charge charge);

        void onLineClick(Charge charge, int position);

        void onQuantityClick(Charge charge, int position);
    }

    private OrderLineListener callback;
    /**
     * Starts empty and is replaced, not copied, by setOrderLines; the add, update and remove
     * methods mutate whichever list is held at the time.
     */
    private List<Charge> orderLines = new ArrayList();
    /**
     * Display settings read by loadSettings and passed unchanged to each bind; changes in
     * AppSettings reach the rows only when setOrderLines runs again.
     */
    private String promoText;
    private boolean showDetails;
    private boolean showPrice;
    private boolean showSubTotal;
    private boolean showTax;
    private boolean showTotal;
    private boolean showTotalPrice;

    public static final class OrderLineViewHolder extends RecyclerView.ViewHolder {
        private final ShoppingCartItemBinding binding;

        public OrderLineViewHolder(ShoppingCartItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Every view this method may hide is set visible again when its condition holds, so a
         * recycled holder never keeps the visibility of the line it showed before.
         */
        public final void bind(final Charge orderLine, final OrderLineListener callback, String promoText, boolean showDetails, boolean showPrice, boolean showTax, boolean showTotalPrice, boolean showSubTotal, boolean showTotal) {
            Intrinsics.checkNotNullParameter(orderLine, "orderLine");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The image is looked up by the line's id, not by anything on the product.
            AppUtils.loadProductImage(orderLine.getId(), this.binding.productImage);
            Product product = orderLine.getItem();
            // A line without a product fails here with NullPointerException; every later read of
            // the product repeats the same check.
            Intrinsics.checkNotNull(product);
            // Any nonzero quantity limit, negative included, shows the promotion label with
            // promoText; a limit of 0 hides it.
            if (product.getQuantityLimit() != 0) {
                this.binding.hasPromotion.setText(promoText);
                this.binding.hasPromotion.setVisibility(View.VISIBLE);
            } else {
                this.binding.hasPromotion.setVisibility(View.GONE);
            }
            TextView nameView = this.binding.productName;
            Product productForName = orderLine.getItem();
            Intrinsics.checkNotNull(productForName);
            nameView.setText(productForName.getName());
            Product productForCode = orderLine.getItem();
            Intrinsics.checkNotNull(productForCode);
            // The product reference is its internal code.
            if (TextUtils.isEmpty(productForCode.getReference())) {
                this.binding.productInternalCode.setVisibility(View.GONE);
            } else {
                this.binding.productInternalCode.setVisibility(View.VISIBLE);
                TextView internalCodeView = this.binding.productInternalCode;
                Context context = internalCodeView.getContext();
                Product productForCodeLabel = orderLine.getItem();
                Intrinsics.checkNotNull(productForCodeLabel);
                String string = context.getString(R.string.product_internal_code_html, productForCodeLabel.getReference());
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                internalCodeView.setText(AppUtils.fromHtml(string));
            }
            // With details off, all five amount views are hidden whatever the other flags say, and
            // fillOrderLine is not called.
            if (showDetails) {
                Product productToFill = orderLine.getItem();
                Intrinsics.checkNotNull(productToFill);
                // Called with the quantity, the product and the line before any price text is
                // read, so whatever it sets on them is what the views below display.
                OrderLineFiller.fillOrderLine(orderLine.getQuantity(), productToFill, orderLine);
                TextView priceView = this.binding.productPrice;
                if (showPrice) {
                    Context context = priceView.getContext();
                    Product productForPrice = orderLine.getItem();
                    Intrinsics.checkNotNull(productForPrice);
                    String string = context.getString(R.string.product_price_label, productForPrice.getPriceText());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    priceView.setText(AppUtils.fromHtml(string));
                    this.binding.productPrice.setVisibility(View.VISIBLE);
                } else {
                    priceView.setVisibility(View.GONE);
                }
                TextView taxView = this.binding.productTax;
                if (showTax) {
                    Context context = taxView.getContext();
                    Product productForTax = orderLine.getItem();
                    Intrinsics.checkNotNull(productForTax);
                    String string = context.getString(R.string.product_tax, productForTax.getDiscountedPriceText());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    taxView.setText(AppUtils.fromHtml(string));
                    this.binding.productTax.setVisibility(View.VISIBLE);
                } else {
                    taxView.setVisibility(View.GONE);
                }
                TextView totalPriceView = this.binding.productTotalPrice;
                if (showTotalPrice) {
                    Context context = totalPriceView.getContext();
                    Product productForPartner = orderLine.getItem();
                    Intrinsics.checkNotNull(productForPartner);
                    // The partner name comes from CatalogCache, keyed by the product's stock level
                    // count, and is shown beside the plain final price.
                    String partnerName = CatalogCache.getPartnerName(productForPartner.getStockLevelCount());
                    Product productForTotal = orderLine.getItem();
                    Intrinsics.checkNotNull(productForTotal);
                    String string = context.getString(R.string.product_total_price_detail_html, partnerName, productForTotal.getFinalPriceTextPlain());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    totalPriceView.setText(AppUtils.fromHtml(string));
                    this.binding.productTotalPrice.setVisibility(View.VISIBLE);
                } else {
                    totalPriceView.setVisibility(View.GONE);
                }
                TextView subTotalView = this.binding.subTotalLineTextView;
                // The subtotal shows the line's formatted gross amount and the total below shows
                // its formatted fee, both rendered from HTML string resources.
                if (showSubTotal) {
                    Context context = subTotalView.getContext();
                    String string = context.getString(R.string.order_sub_total_line_amount_html, orderLine.formatGross());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    subTotalView.setText(AppUtils.fromHtml(string));
                    this.binding.subTotalLineTextView.setVisibility(View.VISIBLE);
                } else {
                    subTotalView.setVisibility(View.GONE);
                }
                TextView totalView = this.binding.totalLineTextView;
                if (showTotal) {
                    Context context = totalView.getContext();
                    String string = context.getString(R.string.order_total_line_amount_html, orderLine.formatFee());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    totalView.setText(AppUtils.fromHtml(string));
                    this.binding.totalLineTextView.setVisibility(View.VISIBLE);
                } else {
                    totalView.setVisibility(View.GONE);
                }
            } else {
                this.binding.productPrice.setVisibility(View.GONE);
                this.binding.productTax.setVisibility(View.GONE);
                this.binding.productTotalPrice.setVisibility(View.GONE);
                this.binding.subTotalLineTextView.setVisibility(View.GONE);
                this.binding.totalLineTextView.setVisibility(View.GONE);
            }
            this.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OrderLineAdapter.OrderLineViewHolder.bind$lambda$2(callback, orderLine, view);
                }
            });
            // Tax exempt lines get the error background with black text, others the accent
            // background; both branches set both colors, so a recycled holder is always repainted.
            if (orderLine.isTaxExempt()) {
                View view = this.binding.qtyOrdered;
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorQtyOrderedError));
                this.binding.qtyOrdered.setTextColor(ContextCompat.getColor(this.binding.qtyOrdered.getContext(), R.color.black));
            } else {
                View view = this.binding.qtyOrdered;
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorAccentMedium));
                this.binding.qtyOrdered.setTextColor(ContextCompat.getColor(this.binding.qtyOrdered.getContext(), R.color.textColorAccent));
            }
            // String.valueOf is needed because setText with an int would be taken as a string
            // resource id.
            this.binding.qtyOrdered.setText(String.valueOf(orderLine.getQuantity()));
            this.binding.qtyOrdered.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OrderLineAdapter.OrderLineViewHolder.bind$lambda$1(callback, orderLine, OrderLineViewHolder.this, view);
                }
            });
            this.binding.deleteItemButtonImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OrderLineAdapter.OrderLineViewHolder.bind$lambda$0(callback, orderLine, OrderLineViewHolder.this, view);
                }
            });
        }

        private static final void bind$lambda$0(OrderLineListener orderLineListener, Charge charge, OrderLineViewHolder orderLineViewHolder, View view) {
            // The position is read at click time, so a row shifted by inserts or removals reports
            // its current index; RecyclerView gives NO_POSITION, which is -1, when the holder has
            // no position in this adapter.
            orderLineListener.onLineClick(charge, orderLineViewHolder.getBindingAdapterPosition());
        }

        private static final void bind$lambda$1(OrderLineListener orderLineListener, Charge charge, OrderLineViewHolder orderLineViewHolder, View view) {
            orderLineListener.onQuantityClick(charge, orderLineViewHolder.getBindingAdapterPosition());
        }

        private static final void bind$lambda$2(OrderLineListener orderLineListener, Charge charge, View view) {
            orderLineListener.onDeleteLine(charge);
        }
    }

    /**
     * The listener is required; it is the only one every row reports to.
     */
    public OrderLineAdapter(OrderLineListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    /**
     * Passes the default promo string resource to AppSettings.getPromoLabelText and reads the six
     * display flags; called only from setOrderLines.
     */
    private final void loadSettings(Context context) {
        String string = context.getString(R.string.promo_label_default_text);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.promoText = AppSettings.getPromoLabelText(string);
        this.showDetails = AppSettings.isShowOrderLineDetails();
        this.showPrice = AppSettings.isShowProductPrice();
        this.showTax = AppSettings.isShowProductTax();
        this.showSubTotal = AppSettings.isShowSubTotalLineAmount();
        this.showTotal = AppSettings.isShowTotalLineAmount();
        this.showTotalPrice = AppSettings.isShowProductTotalPrice();
    }

    public final void addLine(int position, Charge orderLine) {
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        // List.add shifts later lines down by one, and a position outside 0 to size throws
        // IndexOutOfBoundsException before any notification; for example [A, B] with addLine(1, C)
        // gives [A, C, B] and notifies an insertion at 1.
        this.orderLines.add(position, orderLine);
        notifyItemInserted(position);
    }

    public final List<Charge> getOrderLines() {
        return this.orderLines;
    }

    @Override
    public long getItemId(int position) {
        // Uses the line's own id rather than its position, so the id follows the line when lines
        // move.
        return this.orderLines.get(position).getId();
    }

    public final Charge getLine(int position) {
        return this.orderLines.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder below, so the cast holds.
        bindViewHolder((OrderLineViewHolder) holder, position);
    }

    public void bindViewHolder(OrderLineViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        viewHolder.bind(this.orderLines.get(position), this.callback, this.promoText, this.showDetails, this.showPrice, this.showTax, this.showTotalPrice, this.showSubTotal, this.showTotal);
    }

    @Override
    public OrderLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ShoppingCartItemBinding binding = ShoppingCartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new OrderLineViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.orderLines.size();
    }

    public final void removeLine(int position) {
        // Removing first and notifying second keeps getItemCount in step with the notification;
        // [A, B, C] with removeLine(1) leaves [A, C], and C's row becomes position 1.
        this.orderLines.remove(position);
        notifyItemRemoved(position);
    }

    public final void setOrderLines(Context context, List<Charge> orderLines) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        // Settings are loaded before the list is installed, so the full rebind that
        // notifyDataSetChanged triggers uses the fresh flags.
        loadSettings(context);
        // Keeps the caller's list itself; edits through this adapter change it, and edits made
        // directly on it show only after some notification.
        this.orderLines = orderLines;
        notifyDataSetChanged();
    }

    public final void updateLine(int position, Charge orderLine) {
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        // Replaces one line in place and rebinds only that row; the index must be below the list
        // size.
        this.orderLines.set(position, orderLine);
        notifyItemChanged(position);
    }
}
