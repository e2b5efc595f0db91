/*
 * Assembles, for one user, the ordered list of per-table sync Profiles that getTables exposes. The
 * constructor parses the saved configuration and the current configuration id once, then walks a
 * fixed sequence of table blocks. Each block asks loadTable for a saved entry and builds its own
 * default Profile only when that returns null. The parsed configuration and the id are passed into
 * every loadTable call, and loadTable reads no field of the object. Several defaults also depend
 * on AppSettings flags and on the user's id and level at construction time, so a list built
 * earlier does not follow later changes to them.
 */
package app.sync;

import com.jalnorix.smartsales.ecommerce.SmartApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import app.catalog.AppSettings;
import app.model.Profile;
import app.model.UserSession;

/**
 * Builds the ordered list of per-table sync settings for one user. Each table comes from the saved
 * sync configuration when that applies, and from the built-in defaults below when it does not.
 * Profile fields are used as loadTable maps them: active is client-to-server, verified is
 * server-to-client, phone and email are the client-to-server selection and where clause, address
 * and city are the server-to-client selection and where clause, and zip is the sync way priority.
 */
public final class UserSyncTableList {

    /**
     * Insertion order follows the order of the blocks in the constructor. Reordering the blocks
     * changes the order in which callers see the tables.
     */
    private final List tables;

    /**
     * A null tableSyncConfig means every table. Otherwise a table is only considered when its name
     * is a key of tableSyncConfig; the key's value is never read. Names absent from
     * tableSyncConfig are skipped silently, and an empty object yields an empty list.
     */
    public UserSyncTableList(UserSession user, JSONObject tableSyncConfig) {
        // The list is created before any block runs and only grows. Each block adds exactly one
        // Profile or nothing, so the size equals the number of tables that pass the
        // tableSyncConfig filter.
        this.tables = new ArrayList<>();
        // This value is read once per construction. A null value skips both the parsing and the
        // configuration-id lookup, so SmartApplication.globals.getValue() is not consulted at all.
        String syncConfigJson = AppSettings.getSyncConfig();
        JSONObject syncConfig = null;
        // Stays 0 when no saved configuration exists or its JSON cannot be parsed. loadTable then
        // only uses entries whose validFrom..validTo range includes 0.
        int currentConfigurationId = 0;
        // Without a saved configuration, syncConfig stays null, loadTable returns null for every
        // table, and each block below builds its default.
        if (syncConfigJson != null) {
            try {
                // syncConfig is assigned before the id is parsed. A readable configuration with a
                // non-numeric id therefore keeps syncConfig set while the id stays 0, and entries
                // whose range covers 0 are still applied.
                syncConfig = new JSONObject(syncConfigJson);
                // The current configuration id is parsed as a base-10 integer from the global
                // value. A non-numeric value throws NumberFormatException, which is caught here
                // alongside JSONException and leaves the id at 0.
                currentConfigurationId = Integer.parseInt(SmartApplication.globals.getValue(), CharsKt.checkRadix(10));
            } catch (JSONException | NumberFormatException je) {
                // On a JSONException syncConfig stays null, so every table below falls back to its
                // built-in default.
                je.printStackTrace();
            }
        }
        // User-owned tables, from here through USER_TABLE_MAX_ID, sync both ways with priority
        // "C". Each client-to-server selection includes IS_ACTIVE and is limited to SEQUENCE_ID 0
        // or 1. The server-to-client selection drops IS_ACTIVE and appends SEQUENCE_ID.
        if (tableSyncConfig == null || tableSyncConfig.has("USER_BUSINESS_PARTNER")) {
            // The lookup runs first, and the default below is built only when it returns null. A
            // loaded Profile is used exactly as loadTable returned it, with no default field
            // filled in.
            Profile profile = this.loadTable(user, syncConfig, "USER_BUSINESS_PARTNER", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("USER_BUSINESS_PARTNER");
                profile.setActive(true);
                profile.setVerified(true);
                profile.setPhone("SELECT USER_BUSINESS_PARTNER_ID,USER_ID,PRICE_LIST_ID,NAME,COMMERCIAL_NAME,TAX_ID,OBSERVATION,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME FROM USER_BUSINESS_PARTNER");
                // The client-to-server where clause has no USER_ID test, so every local row with
                // SEQUENCE_ID 0 or 1 qualifies. Only the server-to-client clause set below is
                // limited to this user.
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT USER_BUSINESS_PARTNER_ID,USER_ID,PRICE_LIST_ID,NAME,COMMERCIAL_NAME,TAX_ID,OBSERVATION,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM USER_BUSINESS_PARTNER");
                // user.getId() is spliced into the SQL text as is. With id 42 the clause reads
                // WHERE USER_ID=42 AND IS_ACTIVE='Y'.
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                // Priority "C" is shared by every default up to USER_TABLE_MAX_ID, and also by
                // BACK_ORDER further down.
                profile.setZip("C");
            }
            // Both paths reach this add, so the table keeps the same position in the list whether
            // it came from the saved configuration or from the default.
            this.tables.add(profile);
        }
        // Every block repeats this filter test. A null tableSyncConfig includes the table, and so
        // does any key that is present, whatever its value, even false.
        if (tableSyncConfig == null || tableSyncConfig.has("UBP_ADDRESS")) {
            Profile profile = this.loadTable(user, syncConfig, "UBP_ADDRESS", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("UBP_ADDRESS");
                profile.setActive(true);
                profile.setVerified(true);
                // The row carries both USER_BUSINESS_PARTNER_ID and BUSINESS_PARTNER_ID. It also
                // carries ADDRESS_TYPE_ID and TERRITORIAL_DIVISION_ITEM_ID, and the ADDRESS_TYPE
                // and TERRITORIAL_DIVISION_ITEM tables are added much later in this list.
                profile.setPhone("SELECT UBP_ADDRESS_ID,USER_BUSINESS_PARTNER_ID,BUSINESS_PARTNER_ID,USER_ID,ADDRESS_TYPE_ID,TERRITORIAL_DIVISION_ITEM_ID,POSTAL_CODE,STREET,ADDRESS,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME FROM UBP_ADDRESS");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT UBP_ADDRESS_ID,USER_BUSINESS_PARTNER_ID,BUSINESS_PARTNER_ID,USER_ID,ADDRESS_TYPE_ID,TERRITORIAL_DIVISION_ITEM_ID,POSTAL_CODE,STREET,ADDRESS,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM UBP_ADDRESS");
                // The download filter checks only USER_ID and IS_ACTIVE. Neither partner id is
                // tested, and neither is the IS_ACTIVE of the related USER_BUSINESS_PARTNER row.
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("UBP_CONTACT_PERSON")) {
            Profile profile = this.loadTable(user, syncConfig, "UBP_CONTACT_PERSON", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("UBP_CONTACT_PERSON");
                profile.setActive(true);
                profile.setVerified(true);
                // Here the audit columns run APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS, unlike
                // the APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME order of USER_BUSINESS_PARTNER.
                // Column order is specific to each table, though it is the same in both selections
                // of this block.
                profile.setPhone("SELECT UBP_CONTACT_PERSON_ID,USER_ID,USER_BUSINESS_PARTNER_ID,BUSINESS_PARTNER_ID,CONTACT_PERSON_DEPARTURE_ID,NAME,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS FROM UBP_CONTACT_PERSON");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT UBP_CONTACT_PERSON_ID,USER_ID,USER_BUSINESS_PARTNER_ID,BUSINESS_PARTNER_ID,CONTACT_PERSON_DEPARTURE_ID,NAME,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS,SEQUENCE_ID FROM UBP_CONTACT_PERSON");
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("UBP_PHONE_NUMBER")) {
            Profile profile = this.loadTable(user, syncConfig, "UBP_PHONE_NUMBER", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("UBP_PHONE_NUMBER");
                profile.setActive(true);
                profile.setVerified(true);
                // The UBP_CONTACT_PERSON_ID column names the table added just before this one, so
                // UBP_CONTACT_PERSON precedes UBP_PHONE_NUMBER in the list.
                profile.setPhone("SELECT UBP_PHONE_NUMBER_ID,USER_ID,USER_BUSINESS_PARTNER_ID,BUSINESS_PARTNER_ID,UBP_CONTACT_PERSON_ID,PHONE_NUMBER,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS FROM UBP_PHONE_NUMBER");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT UBP_PHONE_NUMBER_ID,USER_ID,USER_BUSINESS_PARTNER_ID,BUSINESS_PARTNER_ID,UBP_CONTACT_PERSON_ID,PHONE_NUMBER,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS,SEQUENCE_ID FROM UBP_PHONE_NUMBER");
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("UBP_EMAIL")) {
            Profile profile = this.loadTable(user, syncConfig, "UBP_EMAIL", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("UBP_EMAIL");
                profile.setActive(true);
                profile.setVerified(true);
                // This block has the same shape as UBP_PHONE_NUMBER, with EMAIL in place of
                // PHONE_NUMBER. The two blocks are separate literals, so a column added to one is
                // not added to the other.
                profile.setPhone("SELECT UBP_EMAIL_ID,USER_ID,USER_BUSINESS_PARTNER_ID,BUSINESS_PARTNER_ID,UBP_CONTACT_PERSON_ID,EMAIL,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS FROM UBP_EMAIL");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT UBP_EMAIL_ID,USER_ID,USER_BUSINESS_PARTNER_ID,BUSINESS_PARTNER_ID,UBP_CONTACT_PERSON_ID,EMAIL,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS,SEQUENCE_ID FROM UBP_EMAIL");
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        // Added only when no saved configuration applies to this table
        Profile loadedOrder = (tableSyncConfig == null || tableSyncConfig.has("ECOMMERCE_ORDER"))
                ? this.loadTable(user, syncConfig, "ECOMMERCE_ORDER", currentConfigurationId) : null;
        // Unlike most blocks, this one tests the filter twice. If tableSyncConfig excludes the
        // table, loadedOrder is null and the else-if is false, so nothing is added. If the table
        // is included and a covering saved entry exists, the loaded Profile is added. If it is
        // included with no such entry, the default below is built. The outcome matches the
        // single-test blocks.
        if (loadedOrder != null) {
            this.tables.add(loadedOrder);
        } else if (tableSyncConfig == null || tableSyncConfig.has("ECOMMERCE_ORDER")) {
            // This is built only on the else-if path, after the filter has passed and loadTable
            // has returned null.
            Profile profile = new Profile();
            profile.setName("ECOMMERCE_ORDER");
            profile.setActive(true);
            profile.setVerified(true);
            // ECOMMERCE_SALES_ORDER_ID is part of the uploaded order row. The
            // ECOMMERCE_SALES_ORDER table, whose key has that name, is added two blocks later.
            profile.setPhone("SELECT ECOMMERCE_ORDER_ID,USER_ID,BUSINESS_PARTNER_ID,CURRENCY_ID,USER_BUSINESS_PARTNER_ID,ECOMMERCE_SALES_ORDER_ID,LINES_NUMBER,SUB_TOTAL,TAX,TOTAL,DOC_STATUS,DOC_TYPE,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME FROM ECOMMERCE_ORDER");
            profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
            profile.setAddress("SELECT ECOMMERCE_ORDER_ID,USER_ID,BUSINESS_PARTNER_ID,CURRENCY_ID,USER_BUSINESS_PARTNER_ID,ECOMMERCE_SALES_ORDER_ID,LINES_NUMBER,SUB_TOTAL,TAX,TOTAL,DOC_STATUS,DOC_TYPE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM ECOMMERCE_ORDER");
            // Rows must belong to this user and also reach the user in one of two ways: through an
            // active sales-rep assignment of the business partner, or through one of the user's
            // own active user business partners.
            profile.setCity("WHERE USER_ID=" + user.getId()
                    + " AND (BUSINESS_PARTNER_ID IN (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id="
                    + user.getId()
                    + " and is_active='Y') AND IS_ACTIVE='Y')  or USER_BUSINESS_PARTNER_ID IN (SELECT USER_BUSINESS_PARTNER_ID FROM USER_BUSINESS_PARTNER WHERE USER_ID="
                    + user.getId() + " AND IS_ACTIVE='Y'))  AND IS_ACTIVE='Y'");
            // user.getId() appears three times in the where clause above: once for the row's own
            // USER_ID and once in each subquery. For user 42, all three read 42, and the sales_rep
            // lookup inside uses the same id as the outer test.
            profile.setZip("C");
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("ECOMMERCE_ORDER_LINE")) {
            Profile profile = this.loadTable(user, syncConfig, "ECOMMERCE_ORDER_LINE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("ECOMMERCE_ORDER_LINE");
                profile.setActive(true);
                profile.setVerified(true);
                // Compared with the order header, the line adds PRODUCT_ID, PRICE_LIST_ID and the
                // price and tax columns. TAX_AMOUNT and SUB_TOTAL_LINE come after APP_USER_NAME
                // rather than beside the other amounts.
                profile.setPhone("SELECT ECOMMERCE_ORDER_LINE_ID,USER_ID,BUSINESS_PARTNER_ID,USER_BUSINESS_PARTNER_ID,ECOMMERCE_ORDER_ID,PRODUCT_ID,PRICE_LIST_ID,QTY_REQUESTED,SALES_PRICE,TAX_PERCENTAGE,TOTAL_LINE,DOC_TYPE,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,TAX_AMOUNT,SUB_TOTAL_LINE FROM ECOMMERCE_ORDER_LINE");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT ECOMMERCE_ORDER_LINE_ID,USER_ID,BUSINESS_PARTNER_ID,USER_BUSINESS_PARTNER_ID,ECOMMERCE_ORDER_ID,PRODUCT_ID,PRICE_LIST_ID,QTY_REQUESTED,SALES_PRICE,TAX_PERCENTAGE,TOTAL_LINE,DOC_TYPE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,TAX_AMOUNT,SUB_TOTAL_LINE,SEQUENCE_ID FROM ECOMMERCE_ORDER_LINE");
                // Same ownership rule as ECOMMERCE_ORDER, with the extra condition that lines of
                // doc type 'WL' are never sent to the client.
                profile.setCity("WHERE USER_ID=" + user.getId()
                        + " AND (BUSINESS_PARTNER_ID IN (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id="
                        + user.getId()
                        + " and is_active='Y') AND IS_ACTIVE='Y')  or USER_BUSINESS_PARTNER_ID IN (SELECT USER_BUSINESS_PARTNER_ID FROM USER_BUSINESS_PARTNER WHERE USER_ID="
                        + user.getId() + " AND IS_ACTIVE='Y'))  AND DOC_TYPE<>'WL' AND IS_ACTIVE='Y'");
                // The 'WL' exclusion above applies only to the download. The upload clause is
                // still SEQUENCE_ID IN (0,1), so local 'WL' lines with SEQUENCE_ID 0 or 1 are
                // still selected for upload.
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("ECOMMERCE_SALES_ORDER")) {
            Profile profile = this.loadTable(user, syncConfig, "ECOMMERCE_SALES_ORDER", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("ECOMMERCE_SALES_ORDER");
                profile.setActive(true);
                profile.setVerified(true);
                // Compared with ECOMMERCE_ORDER, this header adds VALID_TO after TOTAL and has no
                // link column to another order table.
                profile.setPhone("SELECT ECOMMERCE_SALES_ORDER_ID,USER_ID,BUSINESS_PARTNER_ID,CURRENCY_ID,USER_BUSINESS_PARTNER_ID,LINES_NUMBER,SUB_TOTAL,TAX,TOTAL,VALID_TO,DOC_STATUS,DOC_TYPE,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME FROM ECOMMERCE_SALES_ORDER");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT ECOMMERCE_SALES_ORDER_ID,USER_ID,BUSINESS_PARTNER_ID,CURRENCY_ID,USER_BUSINESS_PARTNER_ID,LINES_NUMBER,SUB_TOTAL,TAX,TOTAL,VALID_TO,DOC_STATUS,DOC_TYPE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM ECOMMERCE_SALES_ORDER");
                // Unlike ECOMMERCE_ORDER, this filter needs no sales-rep or user business partner
                // reach. The user's own active rows are enough.
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("ECOMMERCE_SALES_ORDER_LINE")) {
            Profile profile = this.loadTable(user, syncConfig, "ECOMMERCE_SALES_ORDER_LINE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("ECOMMERCE_SALES_ORDER_LINE");
                profile.setActive(true);
                profile.setVerified(true);
                // ECOMMERCE_SALES_ORDER_ID sits third here, right after USER_ID, whereas
                // ECOMMERCE_ORDER_LINE puts ECOMMERCE_ORDER_ID fifth. The two line tables do not
                // share a column order.
                profile.setPhone("SELECT ECOMMERCE_SALES_ORDER_LINE_ID,USER_ID,ECOMMERCE_SALES_ORDER_ID,BUSINESS_PARTNER_ID,USER_BUSINESS_PARTNER_ID,PRODUCT_ID,PRICE_LIST_ID,QTY_REQUESTED,SALES_PRICE,TAX_PERCENTAGE,TOTAL_LINE,DOC_TYPE,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,TAX_AMOUNT,SUB_TOTAL_LINE FROM ECOMMERCE_SALES_ORDER_LINE");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT ECOMMERCE_SALES_ORDER_LINE_ID,USER_ID,ECOMMERCE_SALES_ORDER_ID,BUSINESS_PARTNER_ID,USER_BUSINESS_PARTNER_ID,PRODUCT_ID,PRICE_LIST_ID,QTY_REQUESTED,SALES_PRICE,TAX_PERCENTAGE,TOTAL_LINE,DOC_TYPE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,TAX_AMOUNT,SUB_TOTAL_LINE,SEQUENCE_ID FROM ECOMMERCE_SALES_ORDER_LINE");
                // Unlike ECOMMERCE_ORDER_LINE, no DOC_TYPE 'WL' exclusion applies here, and no
                // ownership subquery is added.
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT_LIST")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT_LIST", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT_LIST");
                profile.setActive(true);
                profile.setVerified(true);
                // Neither selection names a key column of its own. USER_ID and NAME are the only
                // identifying columns, and PRODUCT_LIST_LINE selects a PRODUCT_LIST_NAME column.
                profile.setPhone("SELECT USER_ID,NAME,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME FROM PRODUCT_LIST");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT USER_ID,NAME,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM PRODUCT_LIST");
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT_LIST_LINE")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT_LIST_LINE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT_LIST_LINE");
                profile.setActive(true);
                profile.setVerified(true);
                // CURRENT_AVAILABILITY is sent in both directions alongside PRODUCT_ID. The filter
                // checks neither the parent list row nor the product.
                profile.setPhone("SELECT PRODUCT_LIST_NAME,USER_ID,PRODUCT_ID,CURRENT_AVAILABILITY,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME FROM PRODUCT_LIST_LINE");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT PRODUCT_LIST_NAME,USER_ID,PRODUCT_ID,CURRENT_AVAILABILITY,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM PRODUCT_LIST_LINE");
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("RECENT_SEARCH")) {
            Profile profile = this.loadTable(user, syncConfig, "RECENT_SEARCH", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("RECENT_SEARCH");
                // setVerified is called later in this block than in the neighbouring blocks. The
                // resulting profile is the same.
                profile.setActive(true);
                // Each row carries TEXT_TO_SEARCH together with PRODUCT_ID and SUBCATEGORY_ID
                // columns, in both selections.
                profile.setPhone("SELECT RECENT_SEARCH_ID,USER_ID,TEXT_TO_SEARCH,PRODUCT_ID,SUBCATEGORY_ID,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME FROM RECENT_SEARCH");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setVerified(true);
                profile.setAddress("SELECT RECENT_SEARCH_ID,USER_ID,TEXT_TO_SEARCH,PRODUCT_ID,SUBCATEGORY_ID,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM RECENT_SEARCH");
                // Only the 150 highest RECENT_SEARCH_IDs among the user's active rows are sent.
                // The inner query is wrapped in a derived table named AUX so that the LIMIT sits
                // inside a subquery that the IN clause reads from.
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND RECENT_SEARCH_ID IN (SELECT RECENT_SEARCH_ID FROM (SELECT RECENT_SEARCH_ID FROM RECENT_SEARCH WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y' ORDER BY RECENT_SEARCH_ID DESC LIMIT 150) AUX) ");
                // Only the server-to-client side is capped. The upload clause is still SEQUENCE_ID
                // IN (0,1), so every local row marked 0 or 1 is selected regardless of the 150
                // limit. The outer query has no IS_ACTIVE test of its own because the inner query
                // already keeps only active ids.
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT_RECENTLY_SEEN")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT_RECENTLY_SEEN", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT_RECENTLY_SEEN");
                profile.setActive(true);
                profile.setPhone("SELECT PRODUCT_RECENTLY_SEEN_ID,USER_ID,BUSINESS_PARTNER_ID,PRODUCT_ID,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME FROM PRODUCT_RECENTLY_SEEN");
                // recordRecentlySeen resets SEQUENCE_ID to 0 on every repeat view, which puts the
                // row back inside this SEQUENCE_ID IN (0,1) upload clause. Its inserts rely on the
                // column's own value.
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setVerified(true);
                profile.setAddress("SELECT PRODUCT_RECENTLY_SEEN_ID,USER_ID,BUSINESS_PARTNER_ID,PRODUCT_ID,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM PRODUCT_RECENTLY_SEEN");
                // Same top-150 rule as RECENT_SEARCH, ordered by PRODUCT_RECENTLY_SEEN_ID
                // descending.
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND " +
                        "PRODUCT_RECENTLY_SEEN_ID IN (SELECT PRODUCT_RECENTLY_SEEN_ID " +
                        "FROM (SELECT PRODUCT_RECENTLY_SEEN_ID FROM PRODUCT_RECENTLY_SEEN " +
                        "WHERE USER_ID=" + user.getId() + " AND " + "IS_ACTIVE='Y' ORDER BY PRODUCT_RECENTLY_SEEN_ID DESC LIMIT 150) AUX) ");
                // The cap ranks by PRODUCT_RECENTLY_SEEN_ID, which recordRecentlySeen leaves
                // unchanged on a repeat view. A repeat view moves a product to the top of
                // getRecentlySeenProducts but does not change its rank under this cap.
                // BUSINESS_PARTNER_ID is sent in both directions, although this filter tests only
                // USER_ID.
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("USER_COMPANY")) {
            Profile profile = this.loadTable(user, syncConfig, "USER_COMPANY", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("USER_COMPANY");
                profile.setActive(true);
                profile.setVerified(true);
                // The two selections of this block end their audit columns in different orders:
                // APP_USER_NAME,DEVICE_MAC_ADDRESS for upload and DEVICE_MAC_ADDRESS,APP_USER_NAME
                // for download.
                profile.setPhone("SELECT USER_ID,NAME,COMMERCIAL_NAME,TAX_ID,ADDRESS,CONTACT_PERSON,EMAIL_ADDRESS,CONTACT_CENTER_PHONE_NUMBER,PHONE_NUMBER,FAX_NUMBER,WEB_PAGE,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS FROM USER_COMPANY");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                // Unlike the other user-owned tables, this server-to-client selection keeps
                // IS_ACTIVE alongside SEQUENCE_ID.
                profile.setAddress("SELECT USER_ID,NAME,COMMERCIAL_NAME,TAX_ID,ADDRESS,CONTACT_PERSON,EMAIL_ADDRESS,CONTACT_CENTER_PHONE_NUMBER,PHONE_NUMBER,FAX_NUMBER,WEB_PAGE,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,DEVICE_MAC_ADDRESS,APP_USER_NAME,SEQUENCE_ID FROM USER_COMPANY");
                profile.setCity("WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y'");
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("USER_TABLE_MAX_ID")) {
            Profile profile = this.loadTable(user, syncConfig, "USER_TABLE_MAX_ID", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("USER_TABLE_MAX_ID");
                profile.setActive(true);
                profile.setVerified(true);
                // Neither selection has UPDATE_TIME, so CREATE_TIME is the only time column.
                // TABLE_NAME and ID are sent in both directions next to USER_ID.
                profile.setPhone("SELECT USER_ID,TABLE_NAME,ID,CREATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS FROM USER_TABLE_MAX_ID");
                profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
                profile.setAddress("SELECT USER_ID,TABLE_NAME,ID,CREATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS,SEQUENCE_ID FROM USER_TABLE_MAX_ID");
                // There is no IS_ACTIVE filter, so every row for the user is sent, and the
                // client-to-server selection has no IS_ACTIVE column.
                profile.setCity("WHERE USER_ID=" + user.getId());
                // This is the last "C" default of the user-owned group. After it, only BACK_ORDER
                // uses "C".
                profile.setZip("C");
            }
            this.tables.add(profile);
        }
        // A shared "active rows only" clause. COMPANY, CURRENCY and the simple-filtering branch of
        // PRODUCT_SHOPPING_RELATED use it. Changing it changes all three.
        String condition = "where IS_ACTIVE='Y'";
        // Tables from here on are mostly server-only reference data with priority "S". Their
        // defaults never call setActive, so client-to-server sync is left at whatever a new
        // Profile holds. The selections end in SEQUENCE_ID.
        if (tableSyncConfig == null || tableSyncConfig.has("COMPANY")) {
            // The server-only defaults call neither setPhone nor setEmail. The upload selection
            // and where clause are therefore also left at whatever a new Profile holds. Only the
            // name, the download flag, the download selection, the where clause and the priority
            // are set.
            Profile profile = this.loadTable(user, syncConfig, "COMPANY", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("COMPANY");
                profile.setVerified(true);
                // The download list has no USER_ID, and COMPANY rows are filtered only through the
                // shared condition.
                profile.setAddress("select " + "COMPANY_ID,NAME,COMMERCIAL_NAME,TAX_ID,ADDRESS,CONTACT_PERSON," + "EMAIL_ADDRESS,CONTACT_CENTER_PHONE_NUMBER,PHONE_NUMBER,FAX_NUMBER,WEB_PAGE," + "SEQUENCE_ID from " + "COMPANY");
                profile.setCity(condition);
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BANK_ACCOUNT")) {
            Profile profile = this.loadTable(user, syncConfig, "BANK_ACCOUNT", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BANK_ACCOUNT");
                profile.setVerified(true);
                profile.setAddress("SELECT " + "BANK_ACCOUNT_ID,CURRENCY_ID,BANK_NAME"
                        + ",ACCOUNT_NUMBER,EMAIL,PRIORITY,SEQUENCE_ID" + " FROM " + "BANK_ACCOUNT");
                // This filter is its own literal rather than condition, and it differs from it
                // only in letter case. Editing condition therefore does not reach BANK_ACCOUNT.
                profile.setCity("WHERE IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("CURRENCY")) {
            Profile profile = this.loadTable(user, syncConfig, "CURRENCY", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("CURRENCY");
                profile.setVerified(true);
                profile.setAddress("select " + "CURRENCY_ID,COUNTRY_NAME,CURRENCY_NAME," + "CODE,UNICODE_DECIMAL,UNICODE_HEX,SEQUENCE_ID" + " from " + "CURRENCY");
                profile.setCity(condition);
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT");
                profile.setVerified(true);
                profile.setAddress("select " + "PRODUCT_ID,SUBCATEGORY_ID,BRAND_ID," +
                        "NAME,DESCRIPTION,PURPOSE,OBSERVATION" + ",REFERENCE_ID," +
                        "ORIGIN,BAR_CODE,INTERNAL_CODE," + "COMMERCIAL_PACKAGE_UNITS," +
                        "COMMERCIAL_PACKAGE,INVENTORY_PACKAGE_UNITS,INVENTORY_PACKAGE," +
                        "PRODUCT_TAX_ID,SEQUENCE_ID" + " from " + "PRODUCT");
                // PRODUCT rows are filtered only by their own IS_ACTIVE. The user-profile rule
                // applied to PRODUCT_PRICE_AVAILABILITY further down does not limit this table.
                profile.setCity("where " + "IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PROMO")) {
            Profile profile = this.loadTable(user, syncConfig, "PROMO", currentConfigurationId);
            if (profile == null) {
                // The promo setting only shapes this default. A saved entry for PROMO is used as
                // loaded, and isPromoEnabled is not consulted for it.
                profile = new Profile();
                profile.setName("PROMO");
                profile.setVerified(true);
                // VALID_SINCE and VALID_TO are downloaded but not used in the filter, so an active
                // promo outside its dates is still sent.
                profile.setAddress("select " + "PROMO_ID,NAME,DESCRIPTION,IMAGE_FILE_NAME,VALID_SINCE," +
                        "VALID_TO,SEQUENCE_ID" + " from " + "PROMO");
                // The promo setting is read when the list is built. When promos are disabled,
                // "where 0=1" matches no row, so the table syncs empty instead of being dropped
                // from the list.
                if (AppSettings.isPromoEnabled()) {
                    profile.setCity("where IS_ACTIVE='Y'");
                } else {
                    profile.setCity("where 0=1");
                }
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PROMO_LINE")) {
            Profile profile = this.loadTable(user, syncConfig, "PROMO_LINE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PROMO_LINE");
                profile.setVerified(true);
                profile.setAddress("select " + "PROMO_LINE_ID,PROMO_ID,PRODUCT_ID,SEQUENCE_ID" + " from " + "PROMO_LINE");
                // When promos are disabled nothing is sent. With simple filtering, lines of active
                // promos are sent. Otherwise the lines are further limited to products that have
                // an active row in product_price_availability.
                profile.setCity(AppSettings.isPromoEnabled()
                        ? AppSettings.isSimpleFiltering()
                        ? "where PROMO_ID IN (SELECT PROMO_ID FROM PROMO WHERE IS_ACTIVE='Y') AND IS_ACTIVE='Y'"
                        : "where PROMO_ID IN (SELECT PROMO_ID FROM PROMO WHERE IS_ACTIVE='Y') AND PRODUCT_ID in (SELECT PRODUCT_ID FROM product_price_availability WHERE IS_ACTIVE='Y') AND IS_ACTIVE='Y'"
                        : "where 0=1");
                // The conditional above groups as promo ? (simple ? A : B) : none.
                // isSimpleFiltering is read only when promos are enabled, and with promos off the
                // result is "where 0=1" whatever the filtering mode.
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BRAND")) {
            Profile profile = this.loadTable(user, syncConfig, "BRAND", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BRAND");
                profile.setVerified(true);
                profile.setAddress("select " + "BRAND_ID,NAME,DESCRIPTION,SEQUENCE_ID" + " from " + "BRAND");
                // This filter is built by concatenation and reads the same as the IS_ACTIVE test
                // in condition. PRODUCT, CATEGORY and several blocks below do the same. Each is a
                // separate literal, so editing condition leaves them unchanged.
                profile.setCity("where " + "IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("CATEGORY")) {
            Profile profile = this.loadTable(user, syncConfig, "CATEGORY", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("CATEGORY");
                profile.setVerified(true);
                profile.setAddress("select " + "CATEGORY_ID,NAME,DESCRIPTION,SEQUENCE_ID" + " from " + "CATEGORY");
                profile.setCity("where " + "IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("MAINPAGE_PRODUCT")) {
            Profile profile = this.loadTable(user, syncConfig, "MAINPAGE_PRODUCT", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("MAINPAGE_PRODUCT");
                profile.setVerified(true);
                // Rows carry MAINPAGE_PRODUCT_SECTION_ID, yet this table is added before
                // MAINPAGE_PRODUCT_SECTION. Its filter checks neither the section's nor the
                // product's IS_ACTIVE.
                profile.setAddress("select " + "MAINPAGE_PRODUCT_SECTION_ID,PRODUCT_ID,PRIORITY,SEQUENCE_ID" + " from " + "MAINPAGE_PRODUCT");
                profile.setCity("where IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("MAINPAGE_PRODUCT_SECTION")) {
            Profile profile = this.loadTable(user, syncConfig, "MAINPAGE_PRODUCT_SECTION", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("MAINPAGE_PRODUCT_SECTION");
                profile.setVerified(true);
                // PRIORITY is downloaded as a column. No ORDER BY is applied by this selection.
                profile.setAddress("select " + "MAINPAGE_PRODUCT_SECTION_ID,NAME,DESCRIPTION,PRIORITY,SEQUENCE_ID" + " from " + "MAINPAGE_PRODUCT_SECTION");
                profile.setCity("where " + "IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT_PRICE_AVAILABILITY")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT_PRICE_AVAILABILITY", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT_PRICE_AVAILABILITY");
                profile.setVerified(true);
                // PRICE_LIST_ID is selected but not filtered, so rows for every price list pass.
                // getRecentlySeenProducts and getSimilarProducts pass the current price list id to
                // ProductRepository.list when reading.
                profile.setAddress("SELECT " + "PRODUCT_ID,PRODUCT_PRICE_ID,PRICE_LIST_ID,PRICE,AVAILABILITY,CURRENCY_ID,TAX,TOTAL_PRICE,SEQUENCE_ID" + " FROM " + "PRODUCT_PRICE_AVAILABILITY");
                // With user-profile filtering on: if the user's level has any row in
                // v_ids_user_profile_product_id2, only the products listed for that level in
                // v_ids_user_profile_product_id are sent. If it has none, all active rows are
                // sent. user.getLevel() is spliced into the SQL twice.
                profile.setCity(AppSettings.isUserProfileFiltered() ? "where case when (select count(USER_PROFILE_ID) from v_ids_user_profile_product_id2 where USER_PROFILE_ID = " + user.getLevel() + ") > 0  then PRODUCT_ID in (select product_id from v_ids_user_profile_product_id where USER_PROFILE_ID = " + user.getLevel() + ")  else IS_ACTIVE = 'Y' end" : "where IS_ACTIVE = 'Y'");
                // In the listed-products branch, the row's own IS_ACTIVE is not part of the test.
                // It matters only in the else branch and when user-profile filtering is off. For
                // level 3 with rows in v_ids_user_profile_product_id2, the clause reduces to
                // PRODUCT_ID in the products listed for level 3.
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT_IMAGE")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT_IMAGE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT_IMAGE");
                profile.setVerified(true);
                // The filter checks only the image row. An active image of an inactive product is
                // still sent.
                profile.setAddress("select " + "PRODUCT_ID,FILE_NAME,PRIORITY,SEQUENCE_ID" + " from " + "PRODUCT_IMAGE");
                profile.setCity("where " + "IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT_TAX")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT_TAX", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT_TAX");
                profile.setVerified(true);
                // PRODUCT selects PRODUCT_TAX_ID, and PRODUCT_TAX is added after PRODUCT in the
                // list.
                profile.setAddress("select " + "PRODUCT_TAX_ID,PERCENTAGE,NAME,SEQUENCE_ID" + " from " + "PRODUCT_TAX");
                profile.setCity("where " + "IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("SUBCATEGORY")) {
            Profile profile = this.loadTable(user, syncConfig, "SUBCATEGORY", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("SUBCATEGORY");
                profile.setVerified(true);
                // CATEGORY_ID is selected here, and CATEGORY itself is added a few blocks earlier.
                profile.setAddress("select " + "SUBCATEGORY_ID,CATEGORY_ID,NAME" +
                        ",DESCRIPTION,SEQUENCE_ID" + " from " + "SUBCATEGORY");
                profile.setCity("where " + "IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BANNER")) {
            Profile profile = this.loadTable(user, syncConfig, "BANNER", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BANNER");
                profile.setVerified(true);
                // A banner row can carry PRODUCT_ID, BRAND_ID, SUBCATEGORY_ID and CATEGORY_ID at
                // once, plus two image file names. The filter checks only the banner's own
                // IS_ACTIVE.
                profile.setAddress("select " + "BANNER_ID,NAME,DESCRIPTION,IMAGE_FILE_NAME_LANDS," +
                        "PRODUCT_ID,BRAND_ID,SUBCATEGORY_ID,CATEGORY_ID,IMAGE_FILE_NAME," +
                        "PRIORITY,SEQUENCE_ID" + " from " + "BANNER");
                profile.setCity("where IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BRAND_PROMOTIONAL_CARD")) {
            Profile profile = this.loadTable(user, syncConfig, "BRAND_PROMOTIONAL_CARD", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BRAND_PROMOTIONAL_CARD");
                profile.setVerified(true);
                // Each colour is stored as separate R, G and B columns, one set for the background
                // and one for the promotional text.
                profile.setAddress("select " + "BRAND_PROMOTIONAL_CARD_ID,BRAND_ID," +
                        "IMAGE_FILE_NAME,PROMOTIONAL_TEXT," +
                        "BACKGROUND_R_COLOR,BACKGROUND_G_COLOR,BACKGROUND_B_COLOR," +
                        "PROMOTIONAL_TEXT_R_COLOR,PROMOTIONAL_TEXT_G_COLOR," +
                        "PROMOTIONAL_TEXT_B_COLOR," + "PRIORITY,SEQUENCE_ID" + " from " +
                        "BRAND_PROMOTIONAL_CARD");
                profile.setCity("where IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BUSINESS_PARTNER")) {
            Profile profile = this.loadTable(user, syncConfig, "BUSINESS_PARTNER", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BUSINESS_PARTNER");
                profile.setVerified(true);
                profile.setAddress("select " + "BUSINESS_PARTNER_ID,PRICE_LIST_ID,INTERNAL_CODE," +
                        "NAME,COMMERCIAL_NAME,TAX_ID,OBSERVATION,SEQUENCE_ID" + " from " +
                        "BUSINESS_PARTNER");
                // Only business partners assigned to one of the user's active sales reps through
                // an active assignment are sent. The BP_* tables below reuse this same filter.
                profile.setCity("where BUSINESS_PARTNER_ID in (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y') AND IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("CONTACT_PERSON_DEPARTURE")) {
            Profile profile = this.loadTable(user, syncConfig, "CONTACT_PERSON_DEPARTURE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("CONTACT_PERSON_DEPARTURE");
                profile.setVerified(true);
                // These reference rows are not filtered by user. Both UBP_CONTACT_PERSON and
                // BP_CONTACT_PERSON select CONTACT_PERSON_DEPARTURE_ID.
                profile.setAddress("select " + "CONTACT_PERSON_DEPARTURE_ID,DESCRIPTION,PRIORITY," +
                        "SEQUENCE_ID" + " from " + "CONTACT_PERSON_DEPARTURE");
                profile.setCity("where IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BP_CONTACT_PERSON")) {
            Profile profile = this.loadTable(user, syncConfig, "BP_CONTACT_PERSON", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BP_CONTACT_PERSON");
                profile.setVerified(true);
                profile.setAddress("select " + "BP_CONTACT_PERSON_ID,BUSINESS_PARTNER_ID," +
                        "CONTACT_PERSON_DEPARTURE_ID,NAME,SEQUENCE_ID" + " from " +
                        "BP_CONTACT_PERSON");
                // This sales-rep clause is copied as text into BUSINESS_PARTNER and each BP_*
                // block. The same subquery also appears in INVOICE, INVOICE_LINE, INVOICE_IMAGE,
                // BACK_ORDER, RECOMMENDED_PRODUCT and the order ownership rules. Changing the rule
                // means editing each literal.
                profile.setCity("where BUSINESS_PARTNER_ID in (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y') AND IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BP_PHONE_NUMBER")) {
            Profile profile = this.loadTable(user, syncConfig, "BP_PHONE_NUMBER", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BP_PHONE_NUMBER");
                profile.setVerified(true);
                profile.setAddress("select " + "BP_PHONE_NUMBER_ID,BUSINESS_PARTNER_ID," +
                        "BP_CONTACT_PERSON_ID,PHONE_NUMBER,SEQUENCE_ID" + " from " +
                        "BP_PHONE_NUMBER");
                // Contact-person rows are not checked here. A number is sent when its partner
                // qualifies, even if its BP_CONTACT_PERSON row is inactive.
                profile.setCity("where BUSINESS_PARTNER_ID in (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y') AND IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BP_EMAIL")) {
            Profile profile = this.loadTable(user, syncConfig, "BP_EMAIL", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BP_EMAIL");
                profile.setVerified(true);
                profile.setAddress("select " + "BP_EMAIL_ID,BUSINESS_PARTNER_ID," +
                        "BP_CONTACT_PERSON_ID,EMAIL,SEQUENCE_ID" + " from " + "BP_EMAIL");
                // As with BP_PHONE_NUMBER, only the partner and the row's own IS_ACTIVE are
                // checked, not the contact person.
                profile.setCity("where BUSINESS_PARTNER_ID in (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y') AND IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("BP_ADDRESS")) {
            Profile profile = this.loadTable(user, syncConfig, "BP_ADDRESS", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("BP_ADDRESS");
                profile.setVerified(true);
                profile.setAddress("select " + "BP_ADDRESS_ID,BUSINESS_PARTNER_ID" +
                        ",ADDRESS_TYPE_ID,TERRITORIAL_DIVISION_ITEM_ID," +
                        "POSTAL_CODE,STREET,ADDRESS,SEQUENCE_ID" + " from " + "BP_ADDRESS");
                // ADDRESS_TYPE and TERRITORIAL_DIVISION_ITEM, whose ids are selected here, are
                // added in the blocks that follow.
                profile.setCity("where BUSINESS_PARTNER_ID in (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y') AND IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("ADDRESS_TYPE")) {
            Profile profile = this.loadTable(user, syncConfig, "ADDRESS_TYPE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("ADDRESS_TYPE");
                profile.setVerified(true);
                profile.setAddress("select " + "ADDRESS_TYPE_ID,DESCRIPTION,PRIORITY," + "SEQUENCE_ID" + " from " + "ADDRESS_TYPE");
                profile.setCity("where IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("TERRITORIAL_DIVISION_TYPE")) {
            Profile profile = this.loadTable(user, syncConfig, "TERRITORIAL_DIVISION_TYPE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("TERRITORIAL_DIVISION_TYPE");
                profile.setVerified(true);
                // A PARENT_TERRITORIAL_DIVISION_TYPE_ID column is selected. The filter tests only
                // each row's own IS_ACTIVE, not that of its parent.
                profile.setAddress("select " + "TERRITORIAL_DIVISION_TYPE_ID," +
                        "PARENT_TERRITORIAL_DIVISION_TYPE_ID,NAME,PRIORITY,SEQUENCE_ID" +
                        " from " + "TERRITORIAL_DIVISION_TYPE");
                profile.setCity("where IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("TERRITORIAL_DIVISION_ITEM")) {
            Profile profile = this.loadTable(user, syncConfig, "TERRITORIAL_DIVISION_ITEM", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("TERRITORIAL_DIVISION_ITEM");
                profile.setVerified(true);
                // The TERRITORIAL_DIVISION_TYPE block precedes this one, and the parent item
                // column is filtered in the same way as for types.
                profile.setAddress("select " + "TERRITORIAL_DIVISION_ITEM_ID," +
                        "TERRITORIAL_DIVISION_TYPE_ID," +
                        "PARENT_TERRITORIAL_DIVISION_ITEM_ID,NAME,SEQUENCE_ID" + " from " +
                        "TERRITORIAL_DIVISION_ITEM");
                profile.setCity("where IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("ORDER_TRACKING_STATE")) {
            Profile profile = this.loadTable(user, syncConfig, "ORDER_TRACKING_STATE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("ORDER_TRACKING_STATE");
                profile.setVerified(true);
                // A plain SQL string that is never passed through a formatter.
                String format = "SELECT ORDER_TRACKING_STATE_ID,TITLE,ICON_RES_NAME,ICON_FILE_NAME,PRIORITY,BACKGROUND_R_COLOR,BACKGROUND_G_COLOR,BACKGROUND_B_COLOR,BORDER_R_COLOR,BORDER_G_COLOR,BORDER_B_COLOR,TITLE_TEXT_R_COLOR,TITLE_TEXT_G_COLOR,TITLE_TEXT_B_COLOR,ICON_R_COLOR,ICON_G_COLOR,ICON_B_COLOR,IS_ALWAYS_VISIBLE,SEQUENCE_ID FROM ORDER_TRACKING_STATE";
                profile.setAddress(format);
                profile.setCity("WHERE IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("ORDER_TRACKING")) {
            Profile profile = this.loadTable(user, syncConfig, "ORDER_TRACKING", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("ORDER_TRACKING");
                profile.setVerified(true);
                profile.setAddress("SELECT " + "ORDER_TRACKING_ID,ECOMMERCE_ORDER_ID,USER_ID," +
                        "BUSINESS_PARTNER_ID,USER_BUSINESS_PARTNER_ID," +
                        "ORDER_TRACKING_STATE_ID,DETAILS,CREATE_TIME,SEQUENCE_ID" + " FROM " +
                        "ORDER_TRACKING");
                // Same ownership rule as ECOMMERCE_ORDER: the user's own rows, reached through the
                // sales rep or through one of the user's user business partners. Here the priority
                // is "S" and the table is server-only.
                String city = "WHERE USER_ID=" + user.getId() + " AND " +
                        "(BUSINESS_PARTNER_ID IN (SELECT BUSINESS_PARTNER_ID FROM " +
                        "SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from " +
                        "sales_rep where user_id=" + user.getId()
                        + " and is_active='Y') AND IS_ACTIVE='Y')  or " +
                        "USER_BUSINESS_PARTNER_ID IN (SELECT USER_BUSINESS_PARTNER_ID FROM " +
                        "USER_BUSINESS_PARTNER WHERE USER_ID=" + user.getId() + " AND IS_ACTIVE='Y')) " +
                        " AND IS_ACTIVE='Y'";
                profile.setCity(city);
                // ORDER_TRACKING_STATE, whose id is selected above, is added just before this
                // block.
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("INVOICE_TYPE")) {
            Profile profile = this.loadTable(user, syncConfig, "INVOICE_TYPE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("INVOICE_TYPE");
                profile.setVerified(true);
                // INVOICE selects INVOICE_TYPE_ID and is added three blocks later.
                profile.setAddress("SELECT INVOICE_TYPE_ID,NAME,PLURAL_NAME,DESCRIPTION,ABBREVIATED,LABEL,PLURAL_LABEL,SEQUENCE_ID FROM INVOICE_TYPE");
                profile.setCity("WHERE IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("INVOICE_LINE")) {
            Profile profile = this.loadTable(user, syncConfig, "INVOICE_LINE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("INVOICE_LINE");
                profile.setVerified(true);
                profile.setAddress("SELECT INVOICE_LINE_ID,INVOICE_ID,PRODUCT_ID,TAX_ID,QTY_ORDERED,QTY_INVOICED,TAX_BASE_AMOUNT,SUB_TOTAL_AMOUNT,TAX_PERCENTAGE,TAX_AMOUNT,DISCOUNT_PERCENTAGE,DISCOUNT_AMOUNT,TOTAL_AMOUNT,SEQUENCE_ID FROM INVOICE_LINE");
                // Lines follow their invoice: only lines of active invoices for the sales rep's
                // business partners are sent.
                profile.setCity("WHERE  INVOICE_ID IN (SELECT INVOICE_ID FROM INVOICE WHERE BUSINESS_PARTNER_ID IN (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y') AND IS_ACTIVE = 'Y')  AND IS_ACTIVE='Y'");
                // INVOICE_LINE and INVOICE_IMAGE are added before INVOICE itself. Their subqueries
                // select from INVOICE directly, using the same sales-rep rule as the INVOICE
                // block.
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("INVOICE_IMAGE")) {
            Profile profile = this.loadTable(user, syncConfig, "INVOICE_IMAGE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("INVOICE_IMAGE");
                profile.setVerified(true);
                profile.setAddress("SELECT INVOICE_NUMBER,FILE_NAME,PRIORITY,SEQUENCE_ID FROM INVOICE_IMAGE");
                // Images are matched to invoices by INVOICE_NUMBER, not INVOICE_ID.
                profile.setCity("WHERE  INVOICE_NUMBER IN (SELECT INVOICE_NUMBER FROM INVOICE WHERE BUSINESS_PARTNER_ID IN (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y') AND IS_ACTIVE = 'Y')  AND IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("INVOICE")) {
            Profile profile = this.loadTable(user, syncConfig, "INVOICE", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("INVOICE");
                profile.setVerified(true);
                profile.setAddress("SELECT INVOICE_ID,INVOICE_TYPE_ID,BUSINESS_PARTNER_ID,CURRENCY_ID,ECOMMERCE_ORDER_ID,INVOICE_NUMBER,LINES_NUMBER,TAX_BASE_AMOUNT,SUB_TOTAL_AMOUNT,TAX_AMOUNT,EXONERATED_AMOUNT,TOTAL_AMOUNT,PAID_AMOUNT,BALANCE_AMOUNT,BP_ADDRESS_ID,CREATE_DATE,EXPIRATION_DATE,SEQUENCE_ID FROM INVOICE");
                // There is no USER_ID test here. Every active invoice of a partner assigned to one
                // of the user's active sales reps is sent.
                profile.setCity("WHERE  BUSINESS_PARTNER_ID IN (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y')  AND IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        // Added only when no saved configuration applies to this table
        Profile loadedBackOrder = (tableSyncConfig == null || tableSyncConfig.has("BACK_ORDER"))
                ? this.loadTable(user, syncConfig, "BACK_ORDER", currentConfigurationId) : null;
        // This block has the same two-test shape as ECOMMERCE_ORDER. An excluded table adds
        // nothing, and a covering saved entry replaces the whole default.
        if (loadedBackOrder != null) {
            this.tables.add(loadedBackOrder);
        } else if (tableSyncConfig == null || tableSyncConfig.has("BACK_ORDER")) {
            Profile profile = new Profile();
            profile.setName("BACK_ORDER");
            profile.setActive(true);
            profile.setVerified(true);
            // This is the only default after USER_TABLE_MAX_ID that calls setActive(true) and sets
            // an upload selection and where clause.
            profile.setPhone("SELECT " + "ECOMMERCE_ORDER_ID,BUSINESS_PARTNER_ID,PRODUCT_ID,QTY_REQUESTED,QTY_BACK_ORDERED,USER_ID,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS" + " FROM " + "BACK_ORDER");
            profile.setEmail("WHERE SEQUENCE_ID IN (0,1)");
            // Unlike the user-owned tables, the download selection keeps IS_ACTIVE and appends
            // SEQUENCE_ID. The filter has no USER_ID test, only the sales-rep partner rule.
            profile.setAddress("SELECT " + "ECOMMERCE_ORDER_ID,BUSINESS_PARTNER_ID,PRODUCT_ID,QTY_REQUESTED,QTY_BACK_ORDERED,USER_ID,IS_ACTIVE,CREATE_TIME,UPDATE_TIME,APP_VERSION,APP_USER_NAME,DEVICE_MAC_ADDRESS,SEQUENCE_ID" + " FROM BACK_ORDER");
            String cityBackOrder = "WHERE BUSINESS_PARTNER_ID IN " + "(SELECT BUSINESS_PARTNER_ID FROM " + "SALES_REP_BUSINESS_PARTNER WHERE " + "SALES_REP_ID in (select sales_rep_id" + " from sales_rep where user_id=" + user.getId() + " and is_active='Y') " + "AND IS_ACTIVE='Y')  AND IS_ACTIVE='Y'";
            profile.setCity(cityBackOrder);
            profile.setZip("C");
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT_SIMILAR")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT_SIMILAR", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT_SIMILAR");
                profile.setVerified(true);
                // SimilarProducts applies IS_ACTIVE = 'Y' again when it reads these rows locally,
                // so a row is filtered both here and on read.
                profile.setAddress("select " + "PRODUCT_SIMILAR_ID,PRODUCT_ID," + "SIMILAR_PRODUCT_ID" + ",PRIORITY,SEQUENCE_ID" + " from " + "PRODUCT_SIMILAR");
                profile.setCity("where IS_ACTIVE='Y'");
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("PRODUCT_SHOPPING_RELATED")) {
            Profile profile = this.loadTable(user, syncConfig, "PRODUCT_SHOPPING_RELATED", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("PRODUCT_SHOPPING_RELATED");
                profile.setVerified(true);
                profile.setAddress("select " + "PRODUCT_ID,PRODUCT_RELATED_ID,"
                        + "TIMES" + ",SEQUENCE_ID" + " from " + "PRODUCT_SHOPPING_RELATED");
                // The condition is inverted. Simple filtering uses the shared active-only clause.
                // Otherwise both PRODUCT_ID and PRODUCT_RELATED_ID must have an active
                // price/availability row.
                profile.setCity(!AppSettings.isSimpleFiltering()
                        ? "where PRODUCT_ID in (SELECT PRODUCT_ID FROM product_price_availability WHERE IS_ACTIVE='Y') AND PRODUCT_RELATED_ID IN (SELECT PRODUCT_ID FROM product_price_availability WHERE IS_ACTIVE='Y') AND IS_ACTIVE='Y'"
                        : condition);
                // With simple filtering off, a pair such as (5, 9) is sent only when products 5
                // and 9 both have an active product_price_availability row and the pair row itself
                // is active.
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
        if (tableSyncConfig == null || tableSyncConfig.has("RECOMMENDED_PRODUCT")) {
            Profile profile = this.loadTable(user, syncConfig, "RECOMMENDED_PRODUCT", currentConfigurationId);
            if (profile == null) {
                profile = new Profile();
                profile.setName("RECOMMENDED_PRODUCT");
                profile.setVerified(true);
                profile.setAddress("SELECT " + "BUSINESS_PARTNER_ID,PRODUCT_ID,PRIORITY,CREATE_TIME,SEQUENCE_ID" + " FROM " + "RECOMMENDED_PRODUCT");
                // Requires both a sales-rep business partner and a product with an active
                // price/availability row.
                profile.setCity("WHERE BUSINESS_PARTNER_ID in (SELECT BUSINESS_PARTNER_ID FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID in (select sales_rep_id from sales_rep where user_id=" + user.getId() + " and is_active='Y') AND IS_ACTIVE='Y')  AND PRODUCT_ID IN (SELECT PRODUCT_ID FROM PRODUCT_PRICE_AVAILABILITY WHERE IS_ACTIVE='Y') AND IS_ACTIVE='Y'");
                // For example, a recommendation of product 9 to partner 5 needs three things:
                // partner 5 assigned through an active assignment to one of the user's active
                // sales reps, product 9 with an active PRODUCT_PRICE_AVAILABILITY row, and the
                // recommendation row's own IS_ACTIVE = 'Y'.
                profile.setZip("S");
            }
            this.tables.add(profile);
        }
    }

    /**
     * Returns the internal list itself, not a copy, so callers share the same instance.
     */
    public final List getTables() {
        // Each construction starts from a fresh list, so two UserSyncTableList objects never share
        // one. A change made through the returned reference is seen by every holder of it.
        return this.tables;
    }

    /**
     * Builds the table's sync settings from the saved configuration when its
     * validFrom..validTo range covers the given value; otherwise returns null.
     */
    public final Profile loadTable(UserSession user, JSONObject syncConfig, String tableName, int currentConfigurationId) {
        // Returns null when there is no saved configuration, no entry for the table, the id is out
        // of range, or the entry cannot be parsed. Every null makes the caller use its default.
        if (syncConfig != null && syncConfig.has(tableName)) {
            try {
                // The entry is read as a string and parsed again. An entry stored as a nested JSON
                // object rather than a JSON string does not parse the same way.
                JSONObject tableConfig = new JSONObject(syncConfig.getString(tableName));
                // Both bounds are inclusive and both keys are required. For example, with
                // validFrom 3 and validTo 5, ids 3, 4 and 5 use the entry, while 2 and 6 return
                // null.
                if (tableConfig.has("validFrom") && tableConfig.has("validTo") && tableConfig.getInt("validFrom") <= currentConfigurationId
                        && tableConfig.getInt("validTo") >= currentConfigurationId) {
                    // The entry replaces the default completely, with no default field merged in.
                    // An entry that sets only serverToClientWhereClause leaves both selections,
                    // the upload clause and the priority null.
                    Profile profile = new Profile();
                    // The name comes from the tableName argument, so a saved entry cannot rename
                    // its table.
                    profile.setName(tableName);
                    // A missing flag counts as false, so an entry with neither sync flag syncs in
                    // neither direction rather than falling back to the default.
                    profile.setActive(tableConfig.has("syncClientToServer") && tableConfig.getBoolean("syncClientToServer"));
                    profile.setVerified(tableConfig.has("syncServerToClient") && tableConfig.getBoolean("syncServerToClient"));
                    // A missing selection key yields null here, not the built-in default query.
                    profile.setPhone(tableConfig.has("clientToServerSelection") ? tableConfig.getString("clientToServerSelection") : null);
                    String clientWhereClause;
                    if (tableConfig.has("clientToServerWhereClause")) {
                        String string = tableConfig.getString("clientToServerWhereClause");
                        // Every case-sensitive occurrence of %USER_ID_PARAM% is replaced with the
                        // user id. For example, "USER_ID=%USER_ID_PARAM%" becomes "USER_ID=42" for
                        // user 42.
                        clientWhereClause = StringsKt.replace(string, "%USER_ID_PARAM%", user.getId(), false);
                    } else {
                        clientWhereClause = null;
                    }
                    profile.setEmail(clientWhereClause);
                    profile.setAddress(tableConfig.has("serverToClientSelection") ? tableConfig.getString("serverToClientSelection") : null);
                    String serverWhereClause;
                    if (tableConfig.has("serverToClientWhereClause")) {
                        String string = tableConfig.getString("serverToClientWhereClause");
                        // The substitution runs on both where clauses but not on the two
                        // selections. %USER_ID_PARAM% inside a selection string therefore stays as
                        // literal text.
                        serverWhereClause = StringsKt.replace(string, "%USER_ID_PARAM%", user.getId(), false);
                    } else {
                        serverWhereClause = null;
                    }
                    profile.setCity(serverWhereClause);
                    // Any string is accepted as the priority. It is not checked against the "C"
                    // and "S" that the defaults use.
                    profile.setZip(tableConfig.has("syncWayPriority") ? tableConfig.getString("syncWayPriority") : null);
                    return profile;
                }
            } catch (JSONException e) {
                // A malformed entry, or a key holding the wrong type, is logged and handled the
                // same as no entry, so the default is used.
                e.printStackTrace();
            }
        }
        return null;
    }
}
