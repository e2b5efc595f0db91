/*
 * Records a client SQL write for later upload, then sends all stored sync entries to the server in
 * one real-time batch and deletes the entries named in the server's reply. sendOrderToServer first
 * stores the statement and its arguments through SyncDataDao. It then checks whether the statement
 * is an INSERT INTO ECOMMERCE_ORDER, and only that case shows toasts on the main looper. Next it
 * reads the pending entries, builds a JSON array, signs in to get a sync session id and calls
 * requestRealTimeSync. If orders were pending, it clears them and sends a package-scoped
 * broadcast.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.auth.UserAuth;
import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.device.DataSynchronizer;
import app.device.ServerException;
import app.model.QueryCriteria;
import app.model.UserSession;
import app.repository.OrderRepository2;
import app.repository.SyncDataDao;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class OrderSyncSender {

    public static final OrderSyncSender.Companion Companion = new OrderSyncSender.Companion(null);

    /**
     * sendOrderToServer posts these toasts through a Handler on the main looper, and any exception
     * from Toast is swallowed so that a display problem cannot replace the send result.
     */
    private static final void showSendingToast(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Toast.makeText(context, R.string.sending_order, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    private static final void showSendErrorToast(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Toast.makeText(context, R.string.error_sending_order, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the same message as showSendErrorToast and is posted when the failure is a
     * ServerException.
     */
    private static final void showSendFailureToast(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Toast.makeText(context, R.string.error_sending_order, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the batch to the SyncDataRealTimeFromClient call at the user's server address and
     * returns the first downloaded string. The arguments go in a fixed positional order: platform,
     * tenant, user name, user id ("0" when empty), access token, the globals value, session id,
     * "true", and then the batch JSON. A null user fails at checkNotNull before any request is
     * made.
     */
    private final String requestRealTimeSync(UserSession user, String syncData, long syncSessionId) {
        List response = new ArrayList();
        (DataSynchronizer.Companion).getClass();
        Intrinsics.checkNotNull(user);
        new DataSynchronizer(
                user.getServerAddress(),
                "SyncDataRealTimeFromClient",
                new String[]{"android", user.getTenant(), user.getUserName(),
                        TextUtils.isEmpty(user.getId()) ? "0" : user.getId(),
                        user.getAccessToken(),
                        SmartApplication.globals.getValue(),
                        String.valueOf(syncSessionId),
                        "true",
                        syncData}, 6000, 0).download(response);
        // The returned string is passed by the caller to SyncDataDao.deleteSyncDataByIds.
        return (String) response.get(0);
    }

    /**
     * Only a non-null, non-empty sql with a non-null sqlArgs array is stored; otherwise the method
     * still flushes the entries stored earlier. Any exception is rethrown after an error toast,
     * and that toast appears only if isOrderInsert was already set.
     */
    public final void sendOrderToServer(Context context, String source, String sql, String[] sqlArgs) throws ServerException, IOException {
        boolean isOrderInsert;
        Intrinsics.checkNotNullParameter(context, "context");
        // It is declared outside the try so the catch blocks can read it, and a failure that
        // happens before the INSERT check leaves it false, so no toast is shown.
        isOrderInsert = false;
        try {
            if (sqlArgs != null && sql != null && sql.length() != 0) {
                StringBuilder sb = new StringBuilder();
                int length = sqlArgs.length;
                // Arguments are keyed by their array index and null ones are skipped, so {"a",
                // null, "c"} becomes {"0":…,"2":…}, with each value passed through toJsonString.
                // The full array length is still stored as the count.
                for (int i = 0; i < length; i++) {
                    String arg = sqlArgs[i];
                    if (arg != null) {
                        sb.append(sb.length() == 0 ? "{" : ",");
                        sb.append("\"");
                        sb.append(i);
                        sb.append("\":");
                        sb.append(AppUtils.instance.toJsonString(arg));
                    }
                }
                sb.append("}");
                Intrinsics.checkNotNull(source);
                String argsJson = sb.toString();
                Intrinsics.checkNotNullExpressionValue(argsJson, "toString(...)");
                // The entry is stored before any network work, so it stays queued if the send
                // fails later.
                SyncDataDao.insertSyncData(source, sql, argsJson, sqlArgs.length);
                String upperSql = sql.toUpperCase(Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(upperSql, "this as java.lang.String).toUpperCase(locale)");
                // This prefix check runs on the raw uppercased sql, so a statement with leading
                // whitespace fails it and is never treated as an order insert.
                if (StringsKt.startsWith(upperSql, "INSERT", false)) {
                    // Trim leading and trailing whitespace.
                    int end = sql.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    while (start <= end) {
                        // Characters with code 32 or below count as whitespace. For "INSERT x  "
                        // start stays at 0 and end moves from 9 down to 7, which gives "INSERT x".
                        boolean isWhitespace = Intrinsics.compare(sql.charAt(!startFound ? start : end), 32) <= 0;
                        if (startFound) {
                            if (!isWhitespace) {
                                break;
                            } else {
                                end--;
                            }
                        } else if (!isWhitespace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    }
                    String normalizedSql = sql.subSequence(start, end + 1).toString().toUpperCase(Locale.getDefault());
                    Intrinsics.checkNotNullExpressionValue(normalizedSql, "this as java.lang.String).toUpperCase(locale)");
                    // Runs of whitespace collapse to single spaces before the split, so "INSERT
                    // INTO\nECOMMERCE_ORDER (a)" yields the tokens INSERT, INTO, ECOMMERCE_ORDER,
                    // (a).
                    List tokens = (new Regex(" ")).split((new Regex("\\s+")).replace(normalizedSql, " "), 0);
                    // Keep the tokens up to the last non-empty one.
                    List nonEmptyTokens = CollectionsKt.emptyList();
                    if (!tokens.isEmpty()) {
                        ListIterator listIterator = tokens.listIterator(tokens.size());
                        while (listIterator.hasPrevious()) {
                            if (((String) listIterator.previous()).length() != 0) {
                                // After previous(), nextIndex() is the index of the last non-empty
                                // token, so take keeps that index plus one tokens.
                                nonEmptyTokens = CollectionsKt.take(tokens, listIterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    String[] row = (String[]) nonEmptyTokens.toArray(new String[0]);
                    // Only the first three tokens are compared, so a table name followed directly
                    // by "(" with no space forms a different token and does not match.
                    if (Intrinsics.areEqual(row[0], "INSERT") && Intrinsics.areEqual(row[1], "INTO") && Intrinsics.areEqual(row[2], "ECOMMERCE_ORDER")) {
                        isOrderInsert = true;
                    }
                }
            }
            if (!isOrderInsert) {
            } else
                new Handler(context.getMainLooper()).post(() -> OrderSyncSender.showSendingToast(context));
            // Each stored entry is wrapped as
            // {"1":queryId,"2":selection,"3":selectionArgs,"4":limit} inside a JSON array, and
            // syncBatch stays null when nothing is stored.
            List syncData = SyncDataDao.getSyncDataEntries();
            StringBuilder syncBatch = null;
            Iterator iter = syncData.iterator();
            while (iter.hasNext()) {
                QueryCriteria queryCriteria = (QueryCriteria) iter.next();
                if (syncBatch == null)
                    syncBatch = new StringBuilder().append("[");
                else
                    syncBatch.append(",");

                syncBatch.append("{\"1\":");
                syncBatch.append(queryCriteria.getQueryId());
                syncBatch.append(",\"2\":");
                AppUtils appUtils = AppUtils.instance;
                syncBatch.append(appUtils.toJsonString(queryCriteria.getSelection()));
                syncBatch.append(",\"3\":");
                syncBatch.append(appUtils.toJsonString(queryCriteria.getSelectionArgs()));
                syncBatch.append(",\"4\":");
                syncBatch.append(queryCriteria.getLimit());
                syncBatch.append("}");
            }
            // When there are no stored entries, no sign-in and no request is made.
            if (syncBatch != null) {
                // Pending orders are counted before the send, and that same count is passed to
                // clearPendingOrders afterwards.
                int countPendingOrders = OrderRepository2.countPendingOrders();
                UserSession user = CatalogCache.getUser();
                Intrinsics.checkNotNull(user);
                // Sign-in supplies SYNC_SESSION_ID as a string, which is parsed to a long for the
                // request. The cached user is read again after signIn, and the request uses that
                // second read.
                HashMap signInData = UserAuth.signIn(context, user);
                UserSession user2 = CatalogCache.getUser();
                String batchJson = syncBatch.append("]").toString();
                Intrinsics.checkNotNullExpressionValue(batchJson, "toString(...)");
                Object sessionIdValue = signInData.get("SYNC_SESSION_ID");
                Intrinsics.checkNotNull(sessionIdValue);
                // Deletion runs only after requestRealTimeSync returns, so a thrown error leaves
                // every stored entry in place for the next call.
                SyncDataDao.deleteSyncDataByIds(requestRealTimeSync(user2, batchJson, Long.parseLong((String) sessionIdValue)));
                if (countPendingOrders > 0) {
                    OrderRepository2.clearPendingOrders(countPendingOrders);
                    // setPackage limits the broadcast to this app's own package.
                    context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncDataRealTimeService.ORDER_SYNC_TO_SERVER")
                                    .setPackage(context.getPackageName()));
                }
            }
        } catch (ServerException e) {
            // ServerException has its own branch so it is rethrown with its type, and both
            // branches show the toast only for order inserts.
            if (isOrderInsert)
                new Handler(context.getMainLooper()).post(() -> OrderSyncSender.showSendFailureToast(context));
            throw e;

        } catch (Exception exception) {
            if (isOrderInsert)
                new Handler(context.getMainLooper()).post(() -> OrderSyncSender.showSendErrorToast(context));
            throw exception;
        }
    }

    /**
     * An empty holder, whose marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
