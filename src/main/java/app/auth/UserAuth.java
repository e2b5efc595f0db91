/*
 * Runs the app's account calls against a backend. Each method builds a positional string array,
 * passes it with a remote method name to a new DataSynchronizer, and reads the reply by index from
 * the list that download fills. The UserSession passed in supplies the parameters and also
 * receives results such as the access token, id and level. CatalogCache receives the user email,
 * the company id and a copy of the token. signIn needs an access token: when it is missing, it
 * runs loginWithPassword first and then calls itself again. Server error codes that arrive as
 * exception messages become localized ServerException or Exception messages, and any other
 * exception is rethrown.
 */
package app.auth;

import android.content.Context;
import android.text.TextUtils;

import app.catalog.CatalogCache;
import app.device.DataSynchronizer;
import app.device.ServerException;
import app.model.UserSession;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.fcm.MyFirebaseMessagingService;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * autorizacion de usuario
 */
public final class UserAuth {

    /**
     * Single instance that the static login methods use to reach the private fetchToken methods;
     * the constructor is private, so this is the only one.
     */
    public static final UserAuth instance = new UserAuth();

    /**
     * Refrescar el token GCM del usuario en el servidor
     *
     * @param user clase de sesión de usuario
     */
    public static void registerGcmId(UserSession user) {
        // The reply list is never read, and every exception is caught and only printed, so a
        // caller cannot tell whether the server accepted the token.
        try {
            ArrayList<String> haspResultList = new ArrayList<>();
            // An empty or null user id is sent as "0", since TextUtils.isEmpty is true for both;
            // every call here that sends an id follows this rule.
            new DataSynchronizer(
                    user.getServerAddress(),
                    "RegisterUserGcmId",
                    new String[]{"android", user.getTenant(), user.getUserName(), TextUtils.isEmpty(user.getId()) ? "0" : user.getId(), user.getAccessToken(), SmartApplication.globals.getDeviceId(), user.getSessionToken()},
                    10000,
                    1).download(haspResultList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inicia la sesión en el servidor y obtiene los datos de sesión y la hora del servidor
     *
     * @param ctx     contexto
     */
    public static HashMap signIn(Context ctx, UserSession user) throws ServerException, IOException {
        HashMap hashMapResult;
        try {
            // Without an access token, the method logs in with the password first. That call
            // either sets a non-null token or throws, so the recursive call takes the else branch
            // and recurses only once.
            if (user.getAccessToken() == null) {
                loginWithPassword(ctx, user);
                hashMapResult = signIn(ctx, user);
            } else {
                // A non-empty FCM token that differs from the stored session token replaces it
                // before sign-in, so the server receives the current push token as the last
                // parameter.
                if(!TextUtils.isEmpty(MyFirebaseMessagingService.token) && !MyFirebaseMessagingService.token.equals(user.getSessionToken())) {
                    user.setSessionToken(MyFirebaseMessagingService.token);
                }
                List<String> haspResultList = new ArrayList<>();
                new DataSynchronizer(
                        user.getServerAddress(),
                        "SignIn",
                        new String[]{"android", user.getTenant(), user.getUserName(), TextUtils.isEmpty(user.getId()) ? "0" : user.getId(), user.getAccessToken(), SmartApplication.globals.getDeviceId(), user.getRole(), user.getSessionToken()},
                        10000,
                        1).download(haspResultList);

                // The reply is positional. Index 0 is stored as the user email, index 1 must parse
                // as an int company id, and indexes 2 to 5 fill the returned map. A shorter list
                // or a non-numeric index 1 throws, and the catch below rethrows that exception
                // because its message matches no case.
                CatalogCache.setUserEmail(haspResultList.get(0));
                CatalogCache.SessionQueries.setUserCompanyId(Integer.parseInt(haspResultList.get(1)));

                hashMapResult = new HashMap(4);
                hashMapResult.put("SYNC_SESSION_ID", haspResultList.get(2));
                hashMapResult.put("SERVER_TIME_ZONE_ID", haspResultList.get(3));
                hashMapResult.put("SERVER_TIME_ZONE_RAW_OFFSET", haspResultList.get(4));
                hashMapResult.put("SERVER_TIME_IN_MILLIS", haspResultList.get(5));
            }
        } catch (Exception e) {
            // Known server codes clear the access token and the CatalogCache phone value, so the
            // next signIn starts again through loginWithPassword; each code maps to its own
            // localized message. WRONG_VALIDATION_CODE is not listed here and falls through to the
            // rethrow.
            if (e.getMessage() != null) {
                switch (e.getMessage()) {
                    case "Unauthorized":
                    case "NOT_AUTHORIZED":
                        user.setAccessToken(null);
                        CatalogCache.setUserPhone(null);
                        throw new ServerException(ctx.getString(R.string.user_not_authorized));
                    case "NOT_REGISTERED":
                        user.setAccessToken(null);
                        CatalogCache.setUserPhone(null);
                        throw new ServerException(ctx.getString(R.string.user_not_exist_in_server));
                    case "WRONG_PASSWORD":
                        user.setAccessToken(null);
                        CatalogCache.setUserPhone(null);
                        throw new ServerException(ctx.getString(R.string.user_wrong_password));
                    case "DISABLED":
                        user.setAccessToken(null);
                        CatalogCache.setUserPhone(null);
                        throw new ServerException(ctx.getString(R.string.user_disabled));
                }
            }
            // An IOException is wrapped in a new one whose cause is the original. Every other
            // exception, including a ServerException from loginWithPassword, is rethrown
            // unchanged. The compiler accepts this because the try block can only throw
            // ServerException, IOException or unchecked exceptions.
            if (e instanceof IOException) {
                throw new IOException(e);
            } else {
                throw e;
            }
        }
        return hashMapResult;
    }

    /**
     * Obtiene token de autorizacion relacionada con usuario y contraseña
     *
     * @param ctx context
     * @return string token
     * @throws ServerException error desde el servidor backend
     * @throws IOException     error de entrada/salida
     */
    private String fetchTokenWithPassword(Context ctx, UserSession user) throws ServerException, IOException {
        try {

            List<String> haspResultList = new ArrayList<>();
            new DataSynchronizer(
                    user.getServerAddress(),
                    "GetAuthTokenWithUserPassword",
                    new String[]{"android", user.getTenant(), user.getUserName(), TextUtils.isEmpty(user.getId()) ? "0" : user.getId(), SmartApplication.globals.getDeviceId(), ctx.getString(R.string.app_auth_token), user.getRole()},
                    10000,
                    1).download(haspResultList);
            // Only the first element of the reply is used as the token; an empty reply makes get
            // throw, and that exception reaches the rethrow below.
            return haspResultList.get(0);
        } catch (Exception e) {
            // Unlike in signIn, this translation changes no state; clearing the cached value on
            // failure is left to loginWithPassword and loginWithValidationCode.
            if (e.getMessage() != null) {
                switch (e.getMessage()) {
                    case "Unauthorized":
                    case "NOT_AUTHORIZED":
                        throw new ServerException(ctx.getString(R.string.user_not_authorized));
                    case "NOT_REGISTERED":
                        throw new ServerException(ctx.getString(R.string.user_not_exist_in_server));
                    case "WRONG_PASSWORD":
                        throw new ServerException(ctx.getString(R.string.user_wrong_password));
                    case "WRONG_VALIDATION_CODE":
                        throw new ServerException(ctx.getString(R.string.user_wrong_validation_code));
                    case "DISABLED":
                        throw new ServerException(ctx.getString(R.string.user_disabled));
                }
            }
            if (e instanceof IOException) {
                throw new IOException(e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Obtiene token de autorizacion relacionada con usuario y codigo de validacion
     *
     * @param ctx context
     * @return string token
     * @throws ServerException error desde el servidor backend
     * @throws IOException     error de entrada/salida
     */
    private String fetchTokenWithValidationCode(Context ctx, UserSession user) throws ServerException, IOException {
        try {

            List<String> haspResultList = new ArrayList<>();
            // Sends the same parameter array as fetchTokenWithPassword; only the remote method
            // name differs.
            new DataSynchronizer(
                    user.getServerAddress(),
                    "GetAuthTokenWithValidationCode",
                    new String[]{"android", user.getTenant(), user.getUserName(), TextUtils.isEmpty(user.getId()) ? "0" : user.getId(), SmartApplication.globals.getDeviceId(), ctx.getString(R.string.app_auth_token), user.getRole()},
                    10000,
                    1).download(haspResultList);
            return haspResultList.get(0);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                switch (e.getMessage()) {
                    case "Unauthorized":
                    case "NOT_AUTHORIZED":
                        throw new ServerException(ctx.getString(R.string.user_not_authorized));
                    case "NOT_REGISTERED":
                        throw new ServerException(ctx.getString(R.string.user_not_exist_in_server));
                    case "WRONG_PASSWORD":
                        throw new ServerException(ctx.getString(R.string.user_wrong_password));
                    case "WRONG_VALIDATION_CODE":
                        throw new ServerException(ctx.getString(R.string.user_wrong_validation_code));
                    case "DISABLED":
                        throw new ServerException(ctx.getString(R.string.user_disabled));
                }
            }
            if (e instanceof IOException) {
                throw new IOException(e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Cierra la sesión en el servidor y obtiene la zona horaria y la hora del servidor
     *
     * @param ctx     contexto
     */
    public static HashMap signOut(Context ctx, UserSession user, String syncSessionId, long clientSideSignedInTimeMs) throws ServerException, IOException {
        HashMap hashMapResult;

        try {
            List<String> haspResultList = new ArrayList<>();
            // The call sends the client-side signed-in time as a decimal string, followed by the
            // sync session id; signIn returns such an id under SYNC_SESSION_ID.
            new DataSynchronizer(
                    user.getServerAddress(),
                    "SignOut",
                    new String[]{"android", user.getTenant(), user.getUserName(), TextUtils.isEmpty(user.getId()) ? "0" : user.getId(), user.getAccessToken(), SmartApplication.globals.getDeviceId(), String.valueOf(clientSideSignedInTimeMs), syncSessionId},
                    10000,
                    1).download(haspResultList);

            // This reply starts directly with the time zone, so indexes 0 to 2 fill the same three
            // keys that signIn reads from indexes 3 to 5.
            hashMapResult = new HashMap(3);
            hashMapResult.put("SERVER_TIME_ZONE_ID", haspResultList.get(0));
            hashMapResult.put("SERVER_TIME_ZONE_RAW_OFFSET", haspResultList.get(1));
            hashMapResult.put("SERVER_TIME_IN_MILLIS", haspResultList.get(2));
        } catch (Exception e) {
            // Error codes are translated as in fetchTokenWithPassword, and unlike signIn this
            // leaves the access token in place.
            if (e.getMessage() != null) {
                switch (e.getMessage()) {
                    case "Unauthorized":
                    case "NOT_AUTHORIZED":
                        throw new ServerException(ctx.getString(R.string.user_not_authorized));
                    case "NOT_REGISTERED":
                        throw new ServerException(ctx.getString(R.string.user_not_exist_in_server));
                    case "WRONG_PASSWORD":
                        throw new ServerException(ctx.getString(R.string.user_wrong_password));
                    case "WRONG_VALIDATION_CODE":
                        throw new ServerException(ctx.getString(R.string.user_wrong_validation_code));
                    case "DISABLED":
                        throw new ServerException(ctx.getString(R.string.user_disabled));
                }
            }
            if (e instanceof IOException) {
                throw new IOException(e);
            } else {
                throw e;
            }
        }
        return hashMapResult;
    }

    /**
     * Crear el user en el backend, con user y pass
     */
    public static void signUpWithPassword(Context ctx, UserSession user) throws Exception {
        try {
            List<String> haspResultList = new ArrayList<>();
            // Besides the common fields, sign-up sends only the e-mail, role and session token,
            // with no id and no access token; the reply then supplies the id, level and token.
            new DataSynchronizer(
                    user.getServerAddress(),
                    "SignUpWithUserPassword",
                    new String[]{"android", user.getTenant(), user.getUserName(), SmartApplication.globals.getDeviceId(), ctx.getString(R.string.app_auth_token), user.getEmail(), user.getRole(), user.getSessionToken()},
                    10000,
                    1).download(haspResultList);

            // 0 id_server
            // 1 level
            // 2 access_token
            user.setId((haspResultList.get(0)));
            // Level must parse as an int. If it doesn't, the id is already set and the token
            // unchanged, and the NumberFormatException is rethrown as is.
            user.setLevel(Integer.parseInt(haspResultList.get(1)));
            user.setAccessToken(haspResultList.get(2));
        } catch (Exception e) {
            // Errors become plain Exception rather than ServerException, hence the throws
            // Exception clause; the extra code AUTHORIZED is reported as an already consumed
            // validation code.
            if (e.getMessage() != null) {
                switch (e.getMessage()) {
                    case "Unauthorized":
                    case "NOT_AUTHORIZED":
                        throw new Exception(ctx.getString(R.string.user_not_authorized));
                    case "AUTHORIZED":
                        throw new Exception(ctx.getString(R.string.validation_code_already_consumed));
                    case "NOT_REGISTERED":
                        throw new Exception(ctx.getString(R.string.user_not_exist_in_server));
                    case "WRONG_PASSWORD":
                        throw new Exception(ctx.getString(R.string.user_wrong_password));
                    case "WRONG_VALIDATION_CODE":
                        throw new Exception(ctx.getString(R.string.user_wrong_validation_code));
                    case "DISABLED":
                        throw new Exception(ctx.getString(R.string.user_disabled));
                }
            }
            if (e instanceof IOException) {
                throw new IOException(e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Crear el user en el backend, con user y code de validaicon
     */
    public static void signUpWithValidationCode(Context ctx, UserSession user) throws Exception {
        try {
            List<String> haspResultList = new ArrayList<>();
            // Same parameters and reply layout as signUpWithPassword, under a different remote
            // method name.
            new DataSynchronizer(
                    user.getServerAddress(),
                    "SignUpWithValidationCode",
                    new String[]{"android", user.getTenant(), user.getUserName(), SmartApplication.globals.getDeviceId(), ctx.getString(R.string.app_auth_token), user.getEmail(), user.getRole(), user.getSessionToken()},
                    10000,
                    1).download(haspResultList);

            // 0 id_server
            // 1 level
            // 2 access_token
            user.setId((haspResultList.get(0)));
            user.setLevel(Integer.parseInt(haspResultList.get(1)));
            user.setAccessToken(haspResultList.get(2));
        } catch (Exception e) {
            if (e.getMessage() != null) {
                switch (e.getMessage()) {
                    case "Unauthorized":
                    case "NOT_AUTHORIZED":
                        throw new Exception(ctx.getString(R.string.user_not_authorized));
                    case "AUTHORIZED":
                        throw new Exception(ctx.getString(R.string.validation_code_already_consumed));
                    case "NOT_REGISTERED":
                        throw new Exception(ctx.getString(R.string.user_not_exist_in_server));
                    case "WRONG_PASSWORD":
                        throw new Exception(ctx.getString(R.string.user_wrong_password));
                    case "WRONG_VALIDATION_CODE":
                        throw new Exception(ctx.getString(R.string.user_wrong_validation_code));
                    case "DISABLED":
                        throw new Exception(ctx.getString(R.string.user_disabled));
                }
            }

            if (e instanceof IOException) {
                throw new IOException(e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Loguear usuario en el backend, con user y pass
     *
     * @param ctx  con texto para la aplicación
     */
    public static void loginWithPassword(Context ctx, UserSession user) throws ServerException, IOException {
        try {
            // A null user makes the method return without doing anything.
            if (user != null) {
                try {
                    String tokenResult = instance.fetchTokenWithPassword(ctx, user);
                    // The token is stored both on the session and through
                    // CatalogCache.setUserPhone; a null reply becomes a ServerException instead of
                    // being stored.
                    if (tokenResult != null) {
                        user.setAccessToken(tokenResult);
                        CatalogCache.setUserPhone(tokenResult);
                    } else {
                        throw new ServerException(ctx.getString(R.string.user_session_token_null));
                    }
                } catch (IOException ioe) {
                    // The original IOException and its message are dropped and replaced by a
                    // localized server address message.
                    throw new IOException(ctx.getString(R.string.error_server_address_ioexception));
                } catch (ServerException e) {
                    // A failed login clears the CatalogCache value set on success, then the
                    // ServerException goes up unchanged.
                    CatalogCache.setUserPhone(null);
                    //Usuario y contraseña con errores
                    throw e;
                }
            }
        } catch (Throwable t) {
            // Every Throwable goes to sneakyThrow, which throws the same object again, so
            // ServerException, IOException and unchecked errors all reach the caller unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * Loguear usuario en el backend, con user y código de validación
     */
    public static void loginWithValidationCode(Context ctx, UserSession user) throws ServerException, IOException {
        // Works like loginWithPassword but uses the validation code token call and has no outer
        // Throwable catch; a null user again does nothing.
        if (user != null) {
            try {
                String tokenResult = instance.fetchTokenWithValidationCode(ctx, user);
                if (tokenResult != null) {
                    user.setAccessToken(tokenResult);
                    CatalogCache.setUserPhone(tokenResult);
                } else {
                    throw new ServerException(ctx.getString(R.string.user_session_token_null));
                }
            } catch (IOException ioe) {
                throw new IOException(ctx.getString(R.string.error_server_address_ioexception));
            } catch (ServerException e) {
                CatalogCache.setUserPhone(null);
                //Usuario y contraseña con errores
                throw e;
            }
        }
    }

    private UserAuth() {}

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the thrown object keeps its
        // real class. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t); the method never returns.
        throw (T) thrown;
    }

}
