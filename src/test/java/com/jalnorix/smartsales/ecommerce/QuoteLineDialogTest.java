/*
 * Seeds the user's internal database with raw SQL, signs a seller in, and drives the quote-line
 * dialog against a cart line that is already stored. The @Before method inserts one product with
 * its category, subcategory, brand, tax and price row, and one partner, before it starts the
 * catalog session. The test builds the line with the order helpers, stores it and reads it back,
 * then opens the dialog on that stored line. The dialog loads its data off the main thread, so
 * every check goes through await, which sleeps and idles the main looper in turn.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.DetailedRecord;
import app.model.PlaceholderRecord;
import app.model.Product;
import app.model.UserSession;
import app.order.SalesOrderLineHelper;
import app.repository.BusinessPartnerRepository;
import app.repository.OrderRepositoryKt;
import app.repository.ProductRepository;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The quote-line dialog (ProductLineFragment) as a seller edits a quote-cart line: the fields' hints, the quantity rule and the saved line. */
@RunWith(RobolectricTestRunner.class)
public class QuoteLineDialogTest {

    private Context context;

    /**
     * Turns every argument into a string with String.valueOf (2.5 becomes "2.5", 16 becomes "16")
     * and hands the statement to the internal-database provider's update call as its selection,
     * with the strings as selection arguments; the returned count is ignored.
     */
    private static void sync(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null, sql, values);
    }

    /** Runs the main looper until the condition holds (the dialog works on the executor, then posts to Main). */
    private static void await(Supplier<Boolean> condition) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep between tries, so about five seconds in all;
        // each idle runs whatever the dialog posted to the main thread, and the closing assertion
        // fails the test if the condition still doesn't hold.
        for (int i = 0; i < 500 && !condition.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, condition.get());
    }

    @Before
    public void signInWithACatalog() {
        context = RuntimeEnvironment.getApplication();
        // The user session is set before any rows are inserted, and initializeSession runs only
        // after the last insert.
        CatalogCache.setUser(new UserSession("seller", "7", "token", "http://app-server.example", 1, "secret", "seller@example.com"), true);
        sync("INSERT INTO CATEGORY (CATEGORY_ID, NAME) VALUES (?, ?)", 1, "Tools");
        sync("INSERT INTO SUBCATEGORY (SUBCATEGORY_ID, CATEGORY_ID, NAME) VALUES (?, ?, ?)", 2, 1, "Hammers");
        sync("INSERT INTO BRAND (BRAND_ID, NAME) VALUES (?, ?)", 3, "Acme");
        sync("INSERT INTO PRODUCT_TAX (PRODUCT_TAX_ID, PERCENTAGE, NAME) VALUES (?, ?, ?)", 4, 16, "VAT");
        // Product 10 has 2 commercial package units, and both quantities the test stores (2 and 6)
        // are whole multiples of it, so only the zero quantity is refused.
        sync("INSERT INTO PRODUCT (PRODUCT_ID, INTERNAL_CODE, SUBCATEGORY_ID, BRAND_ID, NAME, COMMERCIAL_PACKAGE_UNITS, "
                + "COMMERCIAL_PACKAGE, INVENTORY_PACKAGE_UNITS, INVENTORY_PACKAGE, PRODUCT_TAX_ID, BAR_CODE) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 10, "1001", 2, 3, "Claw hammer", 2, "BOX", 1, "UN", 4, "7591");
        // Price list 0 matches the partner's PRICE_LIST_ID below: a price of 2.5 plus 0.4 of tax
        // (16% of 2.5) gives the total of 2.9.
        sync("INSERT INTO PRODUCT_PRICE_AVAILABILITY (PRODUCT_ID, PRODUCT_PRICE_ID, PRICE_LIST_ID, PRICE, TAX, TOTAL_PRICE, "
                + "AVAILABILITY, CURRENCY_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", 10, 1, 0, 2.5, 0.4, 2.9, 100, 1);
        sync("INSERT INTO BUSINESS_PARTNER (BUSINESS_PARTNER_ID, PRICE_LIST_ID, INTERNAL_CODE, NAME, COMMERCIAL_NAME, TAX_ID) "
                + "VALUES (?, ?, ?, ?, ?, ?)", 20, 0, "C-20", "Hardware Ltd", "Hardware", "J-20");
        // Runs after every insert, so anything the session reads from these tables already
        // includes the seeded rows.
        CatalogCache.initializeSession();
    }

    @Test
    public void aQuantityOfZeroIsRefusedAndAPositiveOneUpdatesTheLine() throws Exception {
        BusinessPartner partner = BusinessPartnerRepository.loadBusinessPartner(20);
        Product product = new ProductRepository().getProductById(10);
        // The line's code is the partner id, and the 2 passed to fillSalesOrderLine is the
        // quantity that the assertions below read back.
        PlaceholderRecord line = new PlaceholderRecord();
        line.setCode(partner.getId());
        SalesOrderLineHelper.fillSalesOrderLine(2, product, line);
        OrderRepositoryKt.addSalesOrderLine(context, line);
        // The dialog gets the line as the repository returns it, looked up by product 10 and the
        // partner, rather than the object that was just built.
        PlaceholderRecord stored = OrderRepositoryKt.getSalesOrderLine(10, partner);

        // A bare FragmentActivity taken through setup to the resumed state is enough to host the
        // dialog fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a line of a given partner: no partner to choose, the line's values in the fields
        ProductLineFragment dialog = ProductLineFragment.Factory.create(product, new DetailedRecord(20, "Hardware Ltd", "Hardware"), stored, 0, 0);
        dialog.show(activity.getSupportFragmentManager(), "line");
        // Returns only once the dialog's main layout is visible, so the field hints and values are
        // filled in before they are read.
        Dialog window = awaitDialog(dialog);
        // each field says what it takes
        assertEquals(List.of("Price", "Tax rate (%)", "Quantity"), Stream.of(R.id.product_price_editText, R.id.product_tax_editText,
                R.id.qty_requested_editText).map(id -> String.valueOf(((EditText) window.findViewById(id)).getHint())).collect(Collectors.toList()));
        EditText quantity = window.findViewById(R.id.qty_requested_editText);
        assertEquals("2", quantity.getText().toString());

        // A quantity of zero must raise the invalid-quantity toast and leave the stored quantity
        // at 2.
        quantity.setText("0");
        window.findViewById(R.id.update_quote_cart).performClick();
        String refused = context.getString(R.string.invalid_qty_requested);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, OrderRepositoryKt.getSalesOrderLine(10, partner).getQuantity());

        // A positive quantity saves the line: the success toast is awaited first, then the stored
        // quantity must be 6.
        quantity.setText("6");
        window.findViewById(R.id.update_quote_cart).performClick();
        String updated = context.getString(R.string.quote_updated_successfully);
        await(() -> updated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, OrderRepositoryKt.getSalesOrderLine(10, partner).getQuantity());
    }

    /**
     * The null check on getDialog comes first in the condition, so findViewById is never called
     * before the dialog exists.
     */
    private static Dialog awaitDialog(ProductLineFragment dialog) throws InterruptedException {
        await(() -> dialog.getDialog() != null
                && dialog.getDialog().findViewById(R.id.main_layout).getVisibility() == android.view.View.VISIBLE);
        return dialog.getDialog();
    }
}
