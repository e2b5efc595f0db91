/*
 * Checks that the user set through CatalogCache is also the one UserRepository stores. Also checks
 * that AppSettings reads profile parameters from the sync database on every call, so rows inserted
 * in the middle of the test change its answers at once.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.UserSession;
import app.repository.UserRepository;

@RunWith(RobolectricTestRunner.class)
public class CatalogSessionTest {

    @Test
    public void signedInUserAndProfileParametersAreReadThroughTheSession() {
        // As the sign-up screens do: the user is stored and becomes the session user.
        CatalogCache.setUser(new UserSession("ana", "7", "token-1", "http://127.0.0.1:8080", 1, "pw-1", "ana@example.com"), true);
        UserSession user = CatalogCache.getUser();
        assertEquals("ana", user.getUserName());
        // The expected key starts with the 1 given to the constructor and ends with the user name.
        assertEquals("1_sample-tenant_ana", CatalogCache.getUserCacheKey());
        assertEquals("ana@example.com", UserRepository.loadActiveUser().getEmail());

        // A new password is the one the stored user and the session send at the next login.
        CatalogCache.setUserSessionToken("pw-2");
        // setUserSessionToken writes both the stored user row and the session object, and getRole
        // is where each of them returns the value.
        assertEquals("pw-2", UserRepository.loadActiveUser().getRole());
        assertEquals("pw-2", CatalogCache.getUser().getRole());

        // Level 1 defaults to salesman; the profile's stored parameters win over the defaults.
        assertTrue(AppSettings.isSalesman());
        assertEquals(50000, AppSettings.getConnectionTimeout());
        // The rows go straight into the sync database through its content provider; the integer
        // row and the 'N' boolean row are what the two assertions below observe.
        SmartApplication.Companion.getContentResolver2().update(SyncInternalDBContentProvider.contentUri, null,
                "INSERT INTO IDS_USER_PROFILE_APP_PARAMETER (USER_PROFILE_ID, APP_PARAMETER_ID, INTEGER_VALUE, BOOLEAN_VALUE) "
                        + "VALUES (1, 4, 30000, NULL), (1, 48, NULL, 'N')", null);
        assertEquals(30000, AppSettings.getConnectionTimeout());
        assertFalse(AppSettings.isSalesman());
    }
}
