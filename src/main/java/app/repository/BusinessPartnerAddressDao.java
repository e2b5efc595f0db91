/*
 * Reads and writes business partner addresses in the internal database. Partners that are
 * DetailedRecord instances have user-owned addresses in UBP_ADDRESS. Those can be inserted,
 * updated and soft-deactivated for the current CatalogCache user, while other partners' addresses
 * are only read from BP_ADDRESS. Loaded rows and written rows share one field mapping on
 * Promotion, so objects returned by loadAddresses can be passed back to updateAddress. Write
 * statements go through the content resolver's update with positional arguments.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.BusinessPartner;
import app.model.DetailedRecord;
import app.model.EmptyRecord2;
import app.model.Promotion;
import app.model.Remark;
import app.model.UserSession;

public final class BusinessPartnerAddressDao {
    private BusinessPartnerAddressDao() {
    }

    /**
     * Marks every address of the given user business partner inactive instead of deleting rows,
     * limited to the current user's rows. loadAddresses then skips them because it reads only
     * IS_ACTIVE = 'Y'. SEQUENCE_ID is reset to 0 here just as updateAddress does.
     */
    public static void deactivateAddresses(DetailedRecord userBusinessPartner) {
        SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null,
                "UPDATE UBP_ADDRESS SET IS_ACTIVE = 'N', SEQUENCE_ID = 0 WHERE USER_BUSINESS_PARTNER_ID = ? AND USER_ID = ?",
                new String[]{String.valueOf(userBusinessPartner.getId()), CatalogCache.getUser().getId()});
    }

    public static List<Promotion> loadAddresses(BusinessPartner businessPartner) {
        final ArrayList<Promotion> result = new ArrayList<>();
        // The partner's runtime type picks both the table and the id column. DetailedRecord
        // partners read only active UBP_ADDRESS rows by USER_BUSINESS_PARTNER_ID, and other
        // partners read all BP_ADDRESS rows by BUSINESS_PARTNER_ID. The left join keeps addresses
        // whose type has no ADDRESS_TYPE row, leaving the description null.
        try (Cursor addressCursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                businessPartner instanceof DetailedRecord
                        ? "select BPA.UBP_ADDRESS_ID, BPA.ADDRESS_TYPE_ID, "
                        + " BPA.TERRITORIAL_DIVISION_ITEM_ID, BPA.POSTAL_CODE, BPA.STREET, BPA.ADDRESS, AT.DESCRIPTION "
                        + " from UBP_ADDRESS BPA "
                        + " left join ADDRESS_TYPE AT ON AT.ADDRESS_TYPE_ID = "
                        + " BPA.ADDRESS_TYPE_ID "
                        + " where BPA.USER_BUSINESS_PARTNER_ID = ? AND BPA.IS_ACTIVE = 'Y'"
                        : "select BPA.BP_ADDRESS_ID, BPA.ADDRESS_TYPE_ID, "
                        + " BPA.TERRITORIAL_DIVISION_ITEM_ID, BPA.POSTAL_CODE, BPA.STREET, BPA.ADDRESS, AT.DESCRIPTION "
                        + " from BP_ADDRESS BPA "
                        + " left join ADDRESS_TYPE AT ON AT.ADDRESS_TYPE_ID = "
                        + " BPA.ADDRESS_TYPE_ID "
                        + " where BPA.BUSINESS_PARTNER_ID = ?"
                , new String[]{String.valueOf(businessPartner.getId())}, null)) {
            if (addressCursor != null && addressCursor.getCount() > 0) {
                result.ensureCapacity(addressCursor.getCount());
                while (addressCursor.moveToNext()) {
                    // DetailedRecord partners get EmptyRecord2 instances, the type insertAddress
                    // and updateAddress accept; other partners get plain Promotion objects.
                    final Promotion address = businessPartner instanceof DetailedRecord ? new EmptyRecord2() : new Promotion();
                    // Column 0 is the address id, ADDRESS_TYPE_ID goes to priority, POSTAL_CODE to
                    // subtitle, STREET to title and ADDRESS to footer. insertAddress and
                    // updateAddress write these same fields back to the same columns.
                    address.setId(addressCursor.getInt(0));
                    address.setPriority(addressCursor.getInt(1));
                    address.setSubtitle(addressCursor.getString(3));
                    address.setTitle(addressCursor.getString(4));
                    address.setFooter(addressCursor.getString(5));
                    // The address type id is read a second time to pair it with its possibly null
                    // description in the Remark detail.
                    final Remark addressType = new Remark(addressCursor.getInt(1), addressCursor.getString(6));
                    address.setDetail(addressType);
                    result.add(address);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static void insertAddress(BusinessPartner businessPartner, EmptyRecord2 userBusinessPartnerAddress) {
        // requireNonNull throws NullPointerException when no user is cached, before an id is
        // generated or anything is written.
        final UserSession user = Objects.requireNonNull(CatalogCache.getUser());
        //INSERTAR DIRECCION EN EL UBP_ADDRESS
        userBusinessPartnerAddress.setId(IdGenerator.generateId(user, "UBP_ADDRESS"));
        // The twelve arguments bind the twelve placeholders in column order.
        // TERRITORIAL_DIVISION_ITEM_ID is always written as "0", DEVICE_MAC_ADDRESS as "NOT
        // AVAILABLE", and CREATE_TIME comes from DeviceInfo.Clock.now().
        SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null,
                "INSERT INTO UBP_ADDRESS (UBP_ADDRESS_ID, "
                        + " USER_BUSINESS_PARTNER_ID, USER_ID, ADDRESS_TYPE_ID, TERRITORIAL_DIVISION_ITEM_ID, "
                        + " POSTAL_CODE, STREET, ADDRESS, CREATE_TIME, APP_VERSION, DEVICE_MAC_ADDRESS, APP_USER_NAME) "
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) "
                , new String[]{String.valueOf(userBusinessPartnerAddress.getId()), String.valueOf(businessPartner.getId()), user.getId(), String.valueOf(userBusinessPartnerAddress.getPriority()), "0", userBusinessPartnerAddress.getSubtitle(), userBusinessPartnerAddress.getTitle(), userBusinessPartnerAddress.getFooter(), DeviceInfo.Clock.now(), SmartApplication.globals.getAppVersionName(), "NOT AVAILABLE", user.getUserName()});
    }

    public static void updateAddress(EmptyRecord2 userBusinessPartnerAddress) {
        final UserSession user = Objects.requireNonNull(CatalogCache.getUser());
        // The last two arguments bind the WHERE clause, so only the row with this id owned by the
        // current user changes. UPDATE_TIME takes the current clock, TERRITORIAL_DIVISION_ITEM_ID
        // is set to "0" and SEQUENCE_ID returns to 0.
        SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null,
                "UPDATE UBP_ADDRESS SET ADDRESS_TYPE_ID = ?, "
                        + " TERRITORIAL_DIVISION_ITEM_ID = ?, POSTAL_CODE = ?, STREET = ?, ADDRESS = ?, "
                        + " UPDATE_TIME = ?, APP_VERSION = ?, DEVICE_MAC_ADDRESS = ?, APP_USER_NAME = ?,"
                        + " SEQUENCE_ID = 0 "
                        + " WHERE UBP_ADDRESS_ID = ? AND USER_ID = ?"
                , new String[]{String.valueOf(userBusinessPartnerAddress.getPriority()), "0", userBusinessPartnerAddress.getSubtitle(), userBusinessPartnerAddress.getTitle(), userBusinessPartnerAddress.getFooter(), DeviceInfo.Clock.now(), SmartApplication.globals.getAppVersionName(), "NOT AVAILABLE", user.getUserName(), String.valueOf(userBusinessPartnerAddress.getId()), user.getId()});
    }
}
