/*
 * Sends raw SQL from ContentResolver calls to the remote server on behalf of the signed-in user
 * and returns the results as a Cursor or a changed-row count. Each call reads an optional timeout
 * from the Uri and takes the user from CatalogCache. It then calls DataSynchronizer with
 * "ExecuteRemoteQuery" or "ExecuteRemoteUpdate", passing credentials, the device id and the SQL as
 * positional strings. Every failure is rethrown as an SQLException. Unlike
 * SyncRemoteDBContentProvider, it sends "true" as the seventh argument and substitutes "0" for an
 * empty user id. The content Uri is exposed through getContentUri.
 */
package com.jalnorix.smartsales.ecommerce.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;

import app.device.DataSynchronizer;
import app.device.RemoteCursorFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.model.UserSession;

public final class UserRemoteDBContentProvider extends ContentProvider {

    public static final Companion Companion = new Companion(null);

    private static final Uri contentUri;

    /**
     * Returns the Uri built in the static initializer. Companion.getContentUri delegates here.
     */
    public static final Uri getContentUri() {
        return contentUri;
    }

    @Override
    public boolean onCreate() {
        // Returns true without any setup. The user and server are looked up on each call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Integer timeout;
        try {
            // A non-numeric timeout parameter throws, is caught and becomes null, so it falls back
            // to the default exactly as a missing one does.
            timeout = uri.getQueryParameter("UserRemoteDBContentProvider.KEY_CONNECTION_TIMEOUT_VALUE") != null ? Integer.valueOf(uri.getQueryParameter("UserRemoteDBContentProvider.KEY_CONNECTION_TIMEOUT_VALUE")) : null;
        } catch (Exception ex) {
            timeout = null;
        }
        if (timeout == null) {
            timeout = AppSettings.getDefaultTimeoutMs();
        }
        try {
            List responseList = new ArrayList<>();
            UserSession user = CatalogCache.getUser();
            Intrinsics.checkNotNull(user);
            new DataSynchronizer(user.getServerAddress(), "ExecuteRemoteQuery",
                    new String[] {"android", user.getTenant(), user.getUserName(), TextUtils.isEmpty(user.getId()) ? "0" : user.getId(), user.getAccessToken(), SmartApplication.globals.getDeviceId(), "true", selection}, timeout, 1).download(responseList);
            // An empty response skips the cursor and leads to the null return at the end.
            if (responseList.size() > 0) {
                return RemoteCursorFactory.Companion.createCursor(responseList);
            }
        } catch (Exception ex) {
            String errorMessage;
            if (ex instanceof IOException) {
                // In query, I/O failures get this fixed literal message. update reads the string
                // resource instead.
                errorMessage = "La conexión no puede ser establecida.";
            } else {
                errorMessage = ex.getMessage();
                Intrinsics.checkNotNull(errorMessage);
            }
            // The caller always receives an SQLException, whatever the original exception type
            // was.
            throw new SQLException(errorMessage);
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Integer timeout;
        try {
            timeout = uri.getQueryParameter("UserRemoteDBContentProvider.KEY_CONNECTION_TIMEOUT_VALUE") != null ? Integer.valueOf(uri.getQueryParameter("UserRemoteDBContentProvider.KEY_CONNECTION_TIMEOUT_VALUE")) : null;
        } catch (Exception ex) {
            timeout = null;
        }
        if (timeout == null) {
            timeout = AppSettings.getDefaultTimeoutMs();
        }
        try {
            List responseList = new ArrayList<>();
            UserSession user = CatalogCache.getUser();
            Intrinsics.checkNotNull(user);
            // These are the same eight arguments as in query, including the "0" fallback for an
            // empty id.
            String[] arguments = {"android", user.getTenant(), user.getUserName(), TextUtils.isEmpty(user.getId()) ? "0" : user.getId(), user.getAccessToken(), SmartApplication.globals.getDeviceId(), "true", selection};
            DataSynchronizer synchronizer = new DataSynchronizer(user.getServerAddress(), "ExecuteRemoteUpdate",
                    arguments, timeout, 1);
            synchronizer.download(responseList);
            // The first response element is parsed as the row count. An empty list or a
            // non-integer value throws and is rethrown by the catch as an SQLException.
            return Integer.parseInt((String) responseList.get(0));
        } catch (Exception ex) {
            String errorMessage;
            if (ex instanceof IOException) {
                Intrinsics.checkNotNull(getContext());
                // update takes its I/O message from resources, which needs a non-null Context.
                errorMessage = getContext().getString(R.string.error_server_address_ioexception);
            } else {
                errorMessage = ex.getMessage();
                Intrinsics.checkNotNull(errorMessage);
            }
            Intrinsics.checkNotNull(errorMessage);
            throw new SQLException(errorMessage);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Does no work and reports zero rows deleted.
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Nothing is inserted, and the method always returns null.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "arg0");
        // No MIME type is reported.
        return null;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }

        public final Uri getContentUri() {
            // Gives callers that go through the Companion the same Uri as the static
            // getContentUri.
            return UserRemoteDBContentProvider.getContentUri();
        }
    }

    static {
        // The authority must match the provider's registration for resolver calls to reach this
        // class.
        Uri uri = Uri.parse("content://com.jalnorix.smartsales.ecommerce.febeca.providers.UserRemoteDBContentProvider");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        contentUri = uri;
    }
}
