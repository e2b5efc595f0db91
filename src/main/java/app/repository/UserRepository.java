/*
 * Manages the stored login user in the IDS_USER table through the sync content provider. saveUser
 * replaces the whole table with one user, and loadActiveUser reads the row flagged IS_ACTIVE = 'Y'
 * into a UserSession. The remaining methods change one or two columns of the row matching a user
 * group and user name. Only loadActiveUser catches exceptions, while the write methods let them
 * reach the caller and discard the affected-row count.
 */
package app.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;

import app.model.UserSession;

/**
 * Acceso a datos de la tabla IDS_USER.
 */
public final class UserRepository {

    public static final UserRepository INSTANCE = new UserRepository();

    private UserRepository() {
    }

    /**
     * Carga el usuario marcado como activo (IS_ACTIVE = 'Y').
     * Devuelve null si no hay nadie marcado como activo.
     */
    public static final UserSession loadActiveUser() {
        // Null when no active row exists or the query throws.
        UserSession user = null;
        // There are no selection arguments, because the filter is fixed in the SQL.
        try (Cursor cursor = SmartApplication.Companion.getContentResolver2().query(
                SyncInternalDBContentProvider.contentUri,
                null,
                "SELECT USER_PROFILE_ID, SERVER_USER_ID, USER_NAME, SERVER_ADDRESS, " +
                        " PASSWORD, AUTH_TOKEN, EMAIL_ADDRESS " +
                        "from IDS_USER where IS_ACTIVE = 'Y' ",
                null,
                null
        )) {
            // Constructor arguments do not follow column order, and USER_PROFILE_ID is read as an
            // int for the level.
            if (cursor != null && cursor.moveToNext()) {
                // el grupo del usuario queda con su valor por defecto
                user = new UserSession(
                        cursor.getString(2), // userName
                        cursor.getString(1), // id
                        cursor.getString(5), // accessToken
                        cursor.getString(3), // serverAddress
                        cursor.getInt(0),    // level
                        cursor.getString(4), // password
                        cursor.getString(6)  // email
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Blanks PASSWORD and AUTH_TOKEN of the row matching the user's tenant and name but keeps the
     * row itself. A null user does nothing, and when no row matches, nothing changes.
     */
    public static final void clearSession(UserSession user) {
        if (user != null) {
            SmartApplication.Companion.getContentResolver2().update(
                    SyncInternalDBContentProvider.contentUri,
                    new ContentValues(),
                    "UPDATE IDS_USER SET PASSWORD = NULL, AUTH_TOKEN = NULL WHERE USER_GROUP = ? AND USER_NAME = ?",
                    new String[]{
                            user.getTenant(), user.getUserName()
                    }
            );
        }
    }

    /**
     * Persiste el usuario.
     */
    public static final void saveUser(UserSession user) {
        // IDS_USER solo guarda UN usuario: el anterior se borra. Así la tabla
        // queda con una sola fila y la lectura es directa.
        SmartApplication.Companion.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "DELETE FROM IDS_USER",
                null
        );
        // Eight values are bound in column order. The level is stored as its decimal string, so 2
        // becomes "2", and USER_GROUP comes from getTenant, which the update methods later match
        // as userGroup.
        SmartApplication.Companion.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "INSERT INTO IDS_USER (USER_PROFILE_ID, SERVER_USER_ID, USER_NAME, SERVER_ADDRESS, " +
                        " USER_GROUP, PASSWORD, AUTH_TOKEN, EMAIL_ADDRESS) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new String[]{
                        String.valueOf(user.getLevel()), user.getId(), user.getUserName(),
                        user.getServerAddress(), user.getTenant(), user.getRole(),
                        user.getAccessToken(), user.getEmail()
                }
        );
    }

    /** Actualiza el token de acceso, sin tocar el resto del usuario. */
    public static final void updateAuthToken(String userGroup, String userName, String authToken) {
        // Keys on USER_GROUP plus USER_NAME. If no row matches, nothing changes and no error is
        // raised, since the row count is discarded.
        SmartApplication.Companion.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "UPDATE IDS_USER SET AUTH_TOKEN = ? WHERE USER_GROUP = ? AND USER_NAME = ?",
                new String[]{
                        authToken, userGroup, userName
                }
        );
    }

    /** Actualiza el address del server del usuario. */
    public static final void updateServerAddress(String userGroup, String userName, String serverAddress) {
        // Uses the same key and the same silent no-match behaviour as updateAuthToken, but changes
        // only SERVER_ADDRESS.
        SmartApplication.Companion.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "UPDATE IDS_USER SET SERVER_ADDRESS = ? WHERE USER_GROUP = ? AND USER_NAME = ?",
                new String[]{
                        serverAddress, userGroup, userName
                }
        );
    }

    /** Actualiza el email del usuario. */
    public static final void updateEmail(String userGroup, String userName, String userEmail) {
        // Only EMAIL_ADDRESS changes, under the same group and name key.
        SmartApplication.Companion.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "UPDATE IDS_USER SET EMAIL_ADDRESS = ? WHERE USER_GROUP = ? AND USER_NAME = ?",
                new String[]{
                        userEmail, userGroup, userName
                }
        );
    }

    /** Actualiza la clave del usuario. */
    public static final void updatePassword(String userGroup, String userName, String password) {
        // Overwrites PASSWORD for the matched row; clearSession is the call that sets it back to
        // NULL together with the token.
        SmartApplication.Companion.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "UPDATE IDS_USER SET PASSWORD = ? WHERE USER_GROUP = ? AND USER_NAME = ?",
                new String[]{
                        password, userGroup, userName
                }
        );
    }

    /** Actualiza el perfil del usuario. */
    public static final void updateUserProfileId(String userGroup, String userName, int userProfileId) {
        // The int profile id is bound as text, so 7 is sent as "7", which matches how saveUser
        // writes this column.
        SmartApplication.Companion.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "UPDATE IDS_USER SET USER_PROFILE_ID = ? WHERE USER_GROUP = ? AND USER_NAME = ?",
                new String[]{
                        String.valueOf(userProfileId), userGroup, userName
                }
        );
    }

}
