/*
 * Builds a map from invoice number to image file name for every INVOICE_IMAGE row whose PRIORITY
 * is 1.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.HashMap;

/**
 * Acceso a datos de las imágenes de factura.
 */
public final class InvoiceImageRepository {

    public static final InvoiceImageRepository INSTANCE = new InvoiceImageRepository();

    private InvoiceImageRepository() {
    }

    /**
     * Carga las imágenes de factura con prioridad (PRIORITY=1), en un
     * mapa número de factura -> nombre de archivo.
     */
    public static final HashMap loadInvoiceImages() {
        HashMap<String, String> list = new HashMap<>();
        try (final Cursor cursor = SmartApplication.Companion.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT INVOICE_NUMBER, FILE_NAME " +
                        "FROM INVOICE_IMAGE " +
                        "WHERE PRIORITY=1",
                null,
                null
        )) {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // A repeated invoice number keeps only the file name of the row read last.
                    list.put(cursor.getString(0), cursor.getString(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map comes back empty, never null, when there are no rows or the query throws.
        return list;
    }

}
