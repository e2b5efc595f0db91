/*
 * Reads open back orders from the app's internal database and turns the rows into Shipment,
 * Ledger, StockLevel and Ticket objects for the UI layer. Each query method sends the whole SQL
 * statement through the content resolver's selection argument, binds any ? from the
 * selection-argument array, and maps result columns to setters by position. A back order counts as
 * open while its UPDATE_TIME is null. markUpdated stamps that column, which drops the row from
 * every query here except findProductsByOrder. Query failures are printed and swallowed, so
 * callers get an empty or partly filled list instead of an exception.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.Invoice;
import app.model.Shipment;
import app.model.Ledger;
import app.model.Product;
import app.model.StockLevel;
import app.model.Ticket;

import java.util.ArrayList;
import java.util.List;

public final class BackOrderQueries {

	/**
	 * All methods are static, so this shared instance carries no state; the private constructor
	 * keeps it the only one.
	 */
	public static final BackOrderQueries instance = new BackOrderQueries();

	private BackOrderQueries() { }

	static public List<Shipment> findPartnersByProduct(final int productId) {
		final ArrayList<Shipment> backOrders = new ArrayList<>();
		// Read once per call so every row in the result uses the same display-name format.
		final boolean lastNameFirst = AppSettings.isLastNameFirst();
		Cursor cursor = null;
		try {
			// Only open back orders for the given product are returned, newest first; the inner
			// join drops any back order whose partner row is missing.
			cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri,
					null,
					"SELECT BO.BACK_ORDER_ID, BP.BUSINESS_PARTNER_ID, BP.INTERNAL_CODE, BP.TAX_ID, BP.NAME, " +
							" BO.ECOMMERCE_ORDER_ID, BO.QTY_REQUESTED, BO.QTY_BACK_ORDERED, BP.PRICE_LIST_ID " +
							" FROM BACK_ORDER BO " +
							" INNER JOIN BUSINESS_PARTNER BP ON BP.BUSINESS_PARTNER_ID = BO.BUSINESS_PARTNER_ID " +
							" WHERE BO.PRODUCT_ID = ? AND BO.UPDATE_TIME IS NULL " +
							" ORDER BY BO.CREATE_TIME DESC",
					new String[] { String.valueOf(productId) }, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					// Pre-sizing to the row count avoids repeated growth; an empty cursor skips
					// the loop and returns an empty list.
					backOrders.ensureCapacity(cursor.getCount());
					while (cursor.moveToNext()) {
						Shipment backOrder = new Shipment();
						backOrder.setId(cursor.getInt(0));
						backOrder.getPartner().setId(cursor.getInt(1));
						backOrder.getPartner().setInternalCode(cursor.getString(2));
						backOrder.getPartner().setTaxId(cursor.getString(3));
						backOrder.getPartner().setName(cursor.getString(4));
						// Builds the label from the internal code when last-name-first is on,
						// otherwise from the tax id; for example, code "C12" and name "North
						// Depot" give "C12, North Depot".
						backOrder.getPartner().setDisplayName((lastNameFirst ?
								backOrder.getPartner().getInternalCode() : backOrder.getPartner().getTaxId()) +
								", " + backOrder.getPartner().getName());
						backOrder.setCount(cursor.getInt(5));
						backOrder.setPackages(cursor.getInt(6));
						backOrder.setNumber(cursor.getInt(7));
						backOrder.getPartner().setPriceListId(cursor.getInt(8));
						backOrders.add(backOrder);
					}
				}
			}
		} catch (final Exception e) {
			// Rows already mapped before a failure stay in the returned list.
			e.printStackTrace();
		} finally {
			// Closing in finally releases the cursor whether mapping finishes, throws or the
			// cursor was empty.
			if (cursor != null) {
				cursor.close();
			}
		}
		return backOrders;
	}

	static public List<Ledger> findPartnerSummaries() {
		final ArrayList<Ledger> summaries = new ArrayList<>();
		final boolean lastNameFirst = AppSettings.isLastNameFirst();
		Cursor cursor = null;
		try {
			// Groups open back orders by partner, so each partner appears once, with the number of
			// its open rows selected twice.
			cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri,
					null,
					"SELECT BP.BUSINESS_PARTNER_ID, BP.INTERNAL_CODE, BP.TAX_ID, BP.NAME, " +
							" COUNT(BP.BUSINESS_PARTNER_ID), COUNT(BP.BUSINESS_PARTNER_ID) " +
							" FROM BACK_ORDER BO " +
							" INNER JOIN BUSINESS_PARTNER BP ON BP.BUSINESS_PARTNER_ID = BO.BUSINESS_PARTNER_ID " +
							" WHERE BO.UPDATE_TIME IS NULL " +
							" GROUP BY BP.BUSINESS_PARTNER_ID, BP.INTERNAL_CODE, BP.TAX_ID, BP.NAME " +
							" ORDER BY BO.CREATE_TIME DESC",
					null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					summaries.ensureCapacity(cursor.getCount());
					while (cursor.moveToNext()) {
						Ledger summary = new Ledger();
						summary.getPartner().setId(cursor.getInt(0));
						summary.getPartner().setInternalCode(cursor.getString(1));
						summary.getPartner().setTaxId(cursor.getString(2));
						summary.getPartner().setName(cursor.getString(3));
						summary.getPartner().setDisplayName((lastNameFirst ?
								summary.getPartner().getInternalCode() : summary.getPartner().getTaxId()) +
								", " + summary.getPartner().getName());
						// Debit and credit both receive that per-partner row count; a partner with
						// three open back orders gets 3 in each.
						summary.setDebit(cursor.getInt(4));
						summary.setCredit(cursor.getInt(5));
						summaries.add(summary);
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return summaries;
	}

	static public List<StockLevel> findProductSummaries() {
		final ArrayList<StockLevel> summaries = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Totals open back orders per product; the inner joins to brand, subcategory and
			// category leave out products lacking any of those rows.
			cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri,
					null,
					"SELECT P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, " +
							" P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, P.COMMERCIAL_PACKAGE, " +
							" P.INVENTORY_PACKAGE_UNITS, P.INVENTORY_PACKAGE, C.CATEGORY_ID, " +
							" SUM(BO.QTY_REQUESTED), SUM(BO.QTY_BACK_ORDERED) " +
							" FROM BACK_ORDER BO " +
							" INNER JOIN PRODUCT P ON P.PRODUCT_ID = BO.PRODUCT_ID " +
							" INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
							" INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
							" INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
							" LEFT JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID " +
							" WHERE BO.UPDATE_TIME IS NULL " +
							" GROUP BY P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, " +
							" P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, P.COMMERCIAL_PACKAGE, " +
							" P.INVENTORY_PACKAGE_UNITS, P.INVENTORY_PACKAGE, C.CATEGORY_ID " +
							" ORDER BY BO.CREATE_TIME desc ",
					null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					summaries.ensureCapacity(cursor.getCount());
					while (cursor.moveToNext()) {
						// The product id is stored through setLevel and the category id through
						// setSortOrder, so readers of these StockLevel objects must use those
						// getters to recover them.
						Product product = new Product(0, cursor.getString(3), cursor.getString(4));
						product.setLevel(cursor.getInt(0));
						product.setWeight(cursor.getInt(1));
						product.setCategory(cursor.getInt(2));
						product.getCommercialPackage().setPriority(cursor.getInt(5));
						product.getCommercialPackage().setText(cursor.getString(6));
						product.getInventoryPackage().setPriority(cursor.getInt(7));
						product.getInventoryPackage().setText(cursor.getString(8));
						product.setSortOrder(cursor.getInt(9));
						StockLevel stockLevel = new StockLevel(product);
						// Gets SUM of QTY_REQUESTED; for two open rows asking 3 and 5 units this
						// is 8. The next line gets the matching SUM of QTY_BACK_ORDERED.
						stockLevel.setOnHand(cursor.getInt(10));
						stockLevel.setReserved(cursor.getInt(11));
						stockLevel.setIncoming(CatalogCache.countProductImages(cursor.getInt(0)));
						summaries.add(stockLevel);
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return summaries;
	}

	static public StockLevel findProductById(final int productId) {
		// Non-positive ids return null without touching the database.
		if (productId > 0) {
			StockLevel stockLevel = null;
			Cursor cursor = null;
			try {
				cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri,
						null,
						"SELECT P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, " +
								" P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, P.COMMERCIAL_PACKAGE, " +
								" P.INVENTORY_PACKAGE_UNITS, P.INVENTORY_PACKAGE, C.CATEGORY_ID, " +
								" SUM(BO.QTY_REQUESTED), SUM(BO.QTY_BACK_ORDERED) " +
								" FROM BACK_ORDER BO " +
								" INNER JOIN PRODUCT P ON P.PRODUCT_ID = BO.PRODUCT_ID " +
								" INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
								" INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
								" INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
								" LEFT JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = BO.PRODUCT_ID " +
								" WHERE BO.PRODUCT_ID = ? AND BO.UPDATE_TIME IS NULL " +
								" GROUP BY P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, " +
								" P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, P.COMMERCIAL_PACKAGE, " +
								" P.INVENTORY_PACKAGE_UNITS, P.INVENTORY_PACKAGE, C.CATEGORY_ID " +
								" ORDER BY BO.CREATE_TIME DESC ",
						new String[] { String.valueOf(productId) }, null);
				if (cursor != null) {
					// Only the first row is read; with a single product id bound there is one
					// group per matching product and category pair.
					if (cursor.moveToNext()) {
						// Fields are set one by one here, unlike the constructor form used in
						// findProductSummaries, but with the same column-to-setter mapping.
						final Product product = new Product();
						product.setLevel(cursor.getInt(0));
						product.setWeight(cursor.getInt(1));
						product.setCategory(cursor.getInt(2));
						product.setName(cursor.getString(3));
						product.setReference(cursor.getString(4));
						product.getCommercialPackage().setPriority(cursor.getInt(5));
						product.getCommercialPackage().setText(cursor.getString(6));
						product.getInventoryPackage().setPriority(cursor.getInt(7));
						product.getInventoryPackage().setText(cursor.getString(8));
						product.setSortOrder(cursor.getInt(9));
						stockLevel = new StockLevel(product);
						stockLevel.setOnHand(cursor.getInt(10));
						stockLevel.setReserved(cursor.getInt(11));
						stockLevel.setIncoming(CatalogCache.countProductImages(cursor.getInt(0)));
					}
				}
			} catch (final Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			// Null when no open back order exists for the product or when the query failed.
			return stockLevel;
		} else {
			return null;
		}
	}

	static public List<Ticket> findProductsByPartner(final int businessPartnerId) {
		final ArrayList<Ticket> products = new ArrayList<>();
		Cursor cursor = null;
		try {
			// DISTINCT removes identical rows that the left joins could repeat. PLL.PRODUCT_ID at
			// index 14 is null unless the back order's user has an active line for the product in
			// the list with the empty name, and the literal 0 at index 16 keeps the later columns
			// at fixed positions.
			cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri, null,
					"SELECT DISTINCT P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, P.DESCRIPTION, P.PURPOSE, P.ORIGIN, " +
							" P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, P.COMMERCIAL_PACKAGE, P.INVENTORY_PACKAGE_UNITS, P.INVENTORY_PACKAGE, C.CATEGORY_ID, " +
							" P.PRODUCT_TAX_ID, PLL.PRODUCT_ID, P.REFERENCE_ID, 0, P.BAR_CODE, BO.BACK_ORDER_ID, BO.ECOMMERCE_ORDER_ID, BO.QTY_REQUESTED, BO.QTY_BACK_ORDERED " +
							" FROM BACK_ORDER BO " +
							" INNER JOIN PRODUCT P ON P.PRODUCT_ID = BO.PRODUCT_ID " +
							" INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
							" INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
							" INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
							" LEFT JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID " +
							" LEFT JOIN PRODUCT_LIST_LINE PLL ON PLL.PRODUCT_ID = P.PRODUCT_ID AND PLL.USER_ID = BO.USER_ID AND PLL.PRODUCT_LIST_NAME = '' AND PLL.IS_ACTIVE = 'Y' " +
							" WHERE BO.BUSINESS_PARTNER_ID = ? AND BO.UPDATE_TIME IS NULL " +
							" ORDER BY BO.CREATE_TIME DESC",
					new String[] { String.valueOf(businessPartnerId) }, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					products.ensureCapacity(cursor.getCount());
					while (cursor.moveToNext()) {
						final Product product = new Product();
						// The product columns come first and the whole cursor is handed to
						// fillFromCursor; this method then reads the back-order values itself from
						// index 18 on.
						ProductInfoLoader.ProductMapper.fillFromCursor(product, cursor);
						Ticket ticket = new Ticket(product);
						// Indices 18 to 21 hold back-order id, e-commerce order id, requested and
						// back-ordered quantities, in the order of the select list.
						ticket.setLevel(cursor.getInt(18));
						ticket.setCode(cursor.getInt(19));
						ticket.setUnits(cursor.getInt(20));
						ticket.setSerial(cursor.getInt(21));
						products.add(ticket);
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return products;
	}

	static public List<Ticket> findProductsByOrder(final Invoice order) {
		final ArrayList<Ticket> products = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Unlike the other queries this one has no UPDATE_TIME filter, so back orders already
			// marked updated are still returned for the order.
			cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri, null,
					"SELECT DISTINCT P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, P.DESCRIPTION, P.PURPOSE, P.ORIGIN, " +
							" P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, P.COMMERCIAL_PACKAGE, P.INVENTORY_PACKAGE_UNITS, P.INVENTORY_PACKAGE, C.CATEGORY_ID, " +
							" P.PRODUCT_TAX_ID, PLL.PRODUCT_ID, P.REFERENCE_ID, 0, P.BAR_CODE, BO.BACK_ORDER_ID, BO.QTY_REQUESTED, BO.QTY_BACK_ORDERED " +
							" FROM BACK_ORDER BO " +
							" INNER JOIN PRODUCT P ON P.PRODUCT_ID = BO.PRODUCT_ID " +
							" INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
							" INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
							" INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
							" LEFT JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID " +
							" LEFT JOIN PRODUCT_LIST_LINE PLL ON PLL.PRODUCT_ID = P.PRODUCT_ID AND PLL.USER_ID = BO.USER_ID AND PLL.PRODUCT_LIST_NAME = '' AND PLL.IS_ACTIVE = 'Y' " +
							" WHERE BO.ECOMMERCE_ORDER_ID = ? " +
							" ORDER BY BO.CREATE_TIME DESC",
					new String[] { String.valueOf(order.getLevel()) }, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					products.ensureCapacity(cursor.getCount());
					while (cursor.moveToNext()) {
						final Product product = new Product();
						ProductInfoLoader.ProductMapper.fillFromCursor(product, cursor);
						Ticket ticket = new Ticket(product);
						// This select list omits ECOMMERCE_ORDER_ID, so the quantities sit one
						// index lower than in findProductsByPartner: requested at 19, back-ordered
						// at 20.
						ticket.setLevel(cursor.getInt(18));
						ticket.setUnits(cursor.getInt(19));
						ticket.setSerial(cursor.getInt(20));
						products.add(ticket);
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return products;
	}

	/**
	 * Closes one back order by stamping the current time and the current user's id, marking it
	 * inactive and resetting SEQUENCE_ID to 0. Once UPDATE_TIME is set, the open-only queries
	 * above no longer return the row. There is no try/catch here, so a failing update or a missing
	 * user reaches the caller as an exception.
	 */
	static public void markUpdated(final long backOrderId) {
		SmartApplication.globals.getContentResolver().update(UserInternalDBContentProvider.contentUri, null,
				"UPDATE BACK_ORDER SET UPDATE_TIME = ?, USER_ID = ?, IS_ACTIVE ='N', SEQUENCE_ID = 0 " +
						" WHERE BACK_ORDER_ID = ? ",
				new String[] { DeviceInfo.Clock.now(), CatalogCache.getUser().getId(), String.valueOf(backOrderId) });
	}
}
