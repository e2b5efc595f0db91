/*
 * Exposes a per-user SQLite database to ContentResolver callers, who pass raw SQL as the
 * selection. CatalogCache.getUserCacheKey() names the database file, and the open connection is
 * cached together with the key it was opened for. It is reopened whenever that key changes. query
 * returns a Cursor from rawQuery, and update runs a statement. A successful update can also hand
 * the same SQL to SyncDataRealTimeWorker when the Uri asks for it. Both methods sleep and retry
 * themselves when the database is locked, counting attempts in a Uri parameter.
 */
package com.jalnorix.smartsales.ecommerce.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import app.database.IdsDatabaseHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.services.SyncDataRealTimeWorker;

import app.catalog.CatalogCache;

public final class UserInternalDBContentProvider extends ContentProvider {

    public static final Companion Companion = new Companion(null);
    public static final Uri contentUri;
    /**
     * Connection shared by query and update. It stays valid only while databaseName still equals
     * the current user cache key.
     */
    private SQLiteDatabase database;
    // The user database the field was opened for; another signed-in user gets their own file.
    private String databaseName;

    @Override
    public boolean onCreate() {
        // Returns true without opening anything, because the user database cannot be chosen until
        // a user cache key exists.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            // The connection is reopened when none exists or the cache key differs from the one
            // recorded. Example: after user "a" the field holds "a", and a call made under key "b"
            // opens b's file. When the key is null, the block is skipped and an existing
            // connection is reused.
            if ((database == null || !CatalogCache.getUserCacheKey().equals(databaseName)) && CatalogCache.getUserCacheKey() != null) {
                try {
                    // Passing the cache key to the helper makes it open that user's database
                    // rather than a shared one.
                    database = new IdsDatabaseHelper(this.getContext(), CatalogCache.getUserCacheKey()).getReadableDatabase();
                } catch (SQLiteException ex) {
                    ex.printStackTrace();
                    // Fall back to opening the database file directly
                    if (getContext() == null) {
                        throw new SQLException("getContext() is null");
                    }
                    Intrinsics.checkNotNull(getContext());
                    // The fallback also uses the cache key as the file name, so it opens the same
                    // per-user file the helper would have opened.
                    if (getContext().getDatabasePath(CatalogCache.getUserCacheKey()) == null) {
                        throw new SQLException("getContext().getDatabasePath(SessionUser.getUserDatabaseName(getContext())) is null");
                    }
                    Intrinsics.checkNotNull(getContext());
                    // Read-write, without localized collators, and created if missing. A user with
                    // no file yet gets an empty database from this path.
                    database = SQLiteDatabase.openDatabase(getContext().getDatabasePath(CatalogCache.getUserCacheKey()).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
                }
                if (database != null) {
                    // Applied once to each newly opened connection. Calls that reuse the cached
                    // connection skip it.
                    database.execSQL("PRAGMA read_uncommitted = true");
                }
                // Recorded only after the connection has been opened, so an exception before this
                // line leaves the old name in place. The connection for the previous key is
                // replaced here without being closed by this class.
                databaseName = CatalogCache.getUserCacheKey();
            }
            if (database == null) {
                throw new SQLException("mSqLiteDatabase is null");
            }
            // selection is the full SQL and selectionArgs bind its ? placeholders. projection and
            // sortOrder are ignored.
            return database.rawQuery(selection, selectionArgs);
        } catch (SQLiteDatabaseLockedException ex) {
            // Wait and retry while the database is locked, giving up after a few attempts
            if (uri.getQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT") == null || Short.parseShort(uri.getQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT")) <= 2) {
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag. The retry still happens after it.
                    Thread.currentThread().interrupt();
                } catch (Exception ignore) {
                }
                // Example: "1" becomes "2". An absent counter starts at "1".
                String retryCount = uri.getQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT") != null ? String.valueOf(Short.parseShort(uri.getQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT")) + 1) : "1";
                // The rebuilt Uri keeps every other parameter, including SEND_DATA_TO_SERVER, so a
                // retried update still triggers the send below.
                Uri.Builder retryUri = uri.buildUpon().clearQuery();
                for (String name : uri.getQueryParameterNames()) {
                    if (!name.equals("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT")) {
                        retryUri.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }
                uri = retryUri.appendQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT", retryCount).build();
                // The retry re-enters query, and so re-runs the reopen check with the current user
                // cache key.
                return query(uri, projection, selection, selectionArgs, sortOrder);
            } else {
                throw ex;
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            if ((database == null || !CatalogCache.getUserCacheKey().equals(databaseName)) && CatalogCache.getUserCacheKey() != null) {
                try {
                    database = new IdsDatabaseHelper(this.getContext(), CatalogCache.getUserCacheKey()).getReadableDatabase();
                } catch (SQLiteException ex) {
                    ex.printStackTrace();
                    // Fall back to opening the database file directly
                    if (getContext() == null) {
                        throw new SQLException("getContext() is null");
                    }
                    Intrinsics.checkNotNull(getContext());
                    if (getContext().getDatabasePath(CatalogCache.getUserCacheKey()) == null) {
                        throw new SQLException("getContext().getDatabasePath(SessionUser.getUserDatabaseName(getContext())) is null");
                    }
                    Intrinsics.checkNotNull(getContext());
                    database = SQLiteDatabase.openDatabase(getContext().getDatabasePath(CatalogCache.getUserCacheKey()).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
                }
                if (database != null) {
                    database.execSQL("PRAGMA read_uncommitted = true");
                }
                databaseName = CatalogCache.getUserCacheKey();
            }
            if (database == null) {
                throw new SQLException("mSqLiteDatabase is null");
            }
            if (selectionArgs != null) {
                // Any SQL statement runs here, and values is never read. The statement is what
                // changes the data, not the ContentValues.
                database.execSQL(selection, selectionArgs);
            } else {
                database.execSQL(selection);
            }
            // This is reached only after the statement succeeds. A locked database throws before
            // this point, so the enqueue happens once, on the attempt that finally succeeds.
            if (this.getContext() != null && uri.getQueryParameter("UserInternalDBContentProvider.SEND_DATA_TO_SERVER") != null) {
                Intrinsics.checkNotNull(this.getContext());
                // The parameter's value, the SQL and its arguments are handed to the worker, so
                // the server receives the same statement that was applied locally.
                SyncDataRealTimeWorker.companion.enqueueWithQuery(this.getContext(), uri.getQueryParameter("UserInternalDBContentProvider.SEND_DATA_TO_SERVER"), selection, selectionArgs);
            }
            // Returns 1 on success, whatever number of rows the statement changed.
            return 1;
        } catch (SQLiteDatabaseLockedException ex) {
            // Wait and retry while the database is locked, giving up after a few attempts
            if (uri.getQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT") == null || Short.parseShort(uri.getQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT")) <= 2) {
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (Exception ignore) {
                }
                String retryCount = uri.getQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT") != null ? String.valueOf(Short.parseShort(uri.getQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT")) + 1) : "1";
                Uri.Builder retryUri = uri.buildUpon().clearQuery();
                for (String name : uri.getQueryParameterNames()) {
                    if (!name.equals("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT")) {
                        retryUri.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }
                uri = retryUri.appendQueryParameter("UserInternalDBContentProvider.KEY_RETRY_QUERY_COUNT", retryCount).build();
                // Recursive retry through update. Both the reopen check and the optional enqueue
                // are run again.
                return update(uri, values, selection, selectionArgs);
            } else {
                throw ex;
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Does no work and reports zero rows. Deletions go through update as SQL.
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Always returns null, and nothing is inserted.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "arg0");
        // No MIME type is reported for any Uri.
        return null;
    }

    /**
     * Carries no state. It exists to provide the static Companion instance.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }
    }

    static {
        // The authority must match the provider's registration for contentUri to route to this
        // class.
        Uri uri = Uri.parse("content://com.jalnorix.smartsales.ecommerce.febeca.providers.UserInternalDBContentProvider");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        contentUri = uri;
    }
}
