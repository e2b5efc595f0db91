/*
 * Reads the main page sections and their products. loadSections maps each active section row to a
 * Cart with an empty product list. findAll then fills every section with its first products
 * through getSectionProducts, which costs one product query per section. The products come from
 * ProductRepository.list, so they follow the current partner's price list and the catalog's
 * availability filter.
 */
package app.repository;

import android.database.Cursor;

import app.model.Cart;
import app.model.Product;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The product sections of the main page (MAINPAGE_PRODUCT_SECTION, MAINPAGE_PRODUCT), each as a
 * Cart: level is the section id, code its name, note its description.
 */
public final class ProductSectionRepository {

    /** How many products of each section the main page shows. */
    private static final int MAIN_PAGE_PRODUCTS = 12;

    private static List<Cart> loadSections(String where, String... args) {
        ArrayList<Cart> sections = new ArrayList<>();
        // where is appended after the IS_ACTIVE filter and before ORDER BY PRIORITY, so it must
        // begin with AND; an empty string lists every active section.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT MAINPAGE_PRODUCT_SECTION_ID, NAME, DESCRIPTION FROM MAINPAGE_PRODUCT_SECTION "
                        + " WHERE IS_ACTIVE = 'Y' " + where + " ORDER BY PRIORITY",
                args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // The product list starts empty, and getMainPageSection returns it that way.
                sections.add(new Cart(cursor.getInt(0), new ArrayList<>(), cursor.getString(1), cursor.getString(2), null));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sections;
    }

    /** Every section, by priority, with its first products. */
    public static List<Cart> findAll() {
        List<Cart> sections = loadSections("");
        for (Cart section : sections) {
            // Each section gets at most MAIN_PAGE_PRODUCTS products, in MAINPAGE_PRODUCT priority
            // order.
            section.setProducts(getSectionProducts(section.getLevel(), MAIN_PAGE_PRODUCTS));
        }
        return sections;
    }

    /** The section without its products, or null. */
    public static Cart getMainPageSection(int sectionId) {
        List<Cart> sections = loadSections(" AND MAINPAGE_PRODUCT_SECTION_ID = ?", String.valueOf(sectionId));
        return sections.isEmpty() ? null : sections.get(0);
    }

    /** The catalog products of the section by priority, at most limit of them (null: all). */
    public static List<Product> getSectionProducts(int sectionId, Integer limit) {
        // The price list is read at each call. The arguments run user id, price list id when
        // restricted, section id and limit, and a null limit becomes -1, which lists every product
        // of the section.
        return ProductRepository.list(ProductInfoLoader.currentPriceListId(),
                " INNER JOIN MAINPAGE_PRODUCT MP ON MP.PRODUCT_ID = P.PRODUCT_ID ",
                " WHERE MP.MAINPAGE_PRODUCT_SECTION_ID = ? AND MP.IS_ACTIVE = 'Y' ORDER BY MP.PRIORITY LIMIT ?",
                String.valueOf(sectionId), ProductRepository.limit(limit));
    }

    private ProductSectionRepository() {}
}
