package app.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.model.Schedule;
import app.model.TimestampedItem;

/**
 * Operaciones de base de datos relacionadas con el log de sincronizacion.
 */
public final class SyncLogQueries {
    /**
     * Every method is static, so this instance holds no state.
     */
    public static final SyncLogQueries INSTANCE = new SyncLogQueries();

    /** Elimina todos los registros del log de sincronizacion. */
    public static final void clearSyncLog() {
        try {
            // The SQL statement is passed in the selection argument and the ContentValues stays
            // empty. Any failure is printed and swallowed, so callers get no signal.
            SmartApplication.globals.getContentResolver().update(
                    SyncInternalDBContentProvider.contentUri,
                    new ContentValues(),
                    "DELETE FROM IDS_SYNC_LOG",
                    null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Elimina registros de log obsoletos: errores de IO y duplicados por
     * combinacion de tipo y mensaje (conserva el mas reciente de cada grupo),
     * salvo los de tipo "tdc".
     */
    public static final void clearStaleSyncLogs() {
        try {
            // IO_EXCEPTION_STATE rows are removed before the deduplication runs, so they never
            // count toward a group's maximum.
            SmartApplication.globals.getContentResolver().update(
                    SyncInternalDBContentProvider.contentUri,
                    new ContentValues(),
                    "DELETE FROM IDS_SYNC_LOG WHERE LOG_TYPE = ?",
                    new String[]{"IO_EXCEPTION_STATE"});
            // Keeps only the highest SYNC_LOG_ID for each LOG_TYPE and LOG_MESSAGE pair. For
            // example, rows 4, 7 and 9 with the same pair leave only 9. "tdc" rows are exempt here
            // because recordTableSync keeps one per table itself. Rows whose LOG_TYPE is NULL also
            // survive, since "<>" against NULL is never true.
            SmartApplication.globals.getContentResolver().update(
                    SyncInternalDBContentProvider.contentUri,
                    new ContentValues(),
                    "DELETE FROM IDS_SYNC_LOG WHERE SYNC_LOG_ID NOT IN "
                            + "(SELECT MAX(SYNC_LOG_ID) FROM IDS_SYNC_LOG GROUP BY LOG_TYPE, LOG_MESSAGE) "
                            + "AND LOG_TYPE <> ?",
                    new String[]{"tdc"});
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Obtiene la fecha del ultimo registro de sincronizacion del tipo "tdc"
     * que coincida con alguno de los nombres de tabla recibidos.
     *
     * El campo CREATE_TIME de IDS_SYNC_LOG se intenta parsear con dos
     * patrones distintos antes de descartar el resultado.
     *
     * @return la fecha del ultimo registro, o null si no hay ninguno o si
     *         ocurre algun error de parseo / consulta.
     */
    public static final Date getLastTableSyncDate(String[] tablesName) {
        // tablesName must not be null, because its length is read outside the try. One placeholder
        // is built per table after the fixed "tdc" argument: {"A", "B"} gives "?,?" and arguments
        // {"tdc", "A", "B"}.
        StringBuilder tablesList = new StringBuilder();
        String[] selectionArgs = new String[tablesName.length + 1];
        selectionArgs[0] = "tdc";
        for (int i = 0; i < tablesName.length; i++) {
            tablesList.append(tablesList.length() == 0 ? "?" : ",?");
            // A null element becomes the text "null". It only matches a message with that literal
            // text, never a NULL column.
            selectionArgs[i + 1] = String.valueOf(tablesName[i]);
        }
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(
                SyncInternalDBContentProvider.contentUri,
                null,
                "SELECT CREATE_TIME FROM IDS_SYNC_LOG "
                        + "WHERE LOG_TYPE=? AND LOG_MESSAGE IN (" + tablesList + ") "
                        + "ORDER BY SYNC_LOG_ID DESC LIMIT 1",
                selectionArgs,
                null)) {
            // Only the newest matching row by SYNC_LOG_ID is read.
            if (cursor != null && cursor.moveToNext()) {
                try {
                    // The result is a Timestamp, which is a Date. A NULL CREATE_TIME makes parse
                    // throw NullPointerException. The general catch below handles it and returns
                    // null without trying the second pattern.
                    return new Timestamp(
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                    .parse(cursor.getString(0))
                                    .getTime());
                } catch (ParseException exception) {
                    // This is the second accepted layout for CREATE_TIME. If it also fails, the
                    // method falls through to null.
                    try {
                        return TimestampedItem.parseDashedDate(cursor.getString(0));
                    } catch (ParseException secondException) {
                        // El formato de fecha no coincide con ninguno de los
                        // dos patrones conocidos; se devuelve null.
                    }
                } catch (Exception exception) {
                    // La fecha no se pudo leer; se devuelve null sin romper
                    // el flujo de sincronizacion.
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Obtiene la fecha del ultimo registro de tipo
     * "FULL_SYNCHRONIZATION_FINISHED" en IDS_SYNC_LOG.
     *
     * @return la fecha del ultimo registro, o null si no hay ninguno o si
     *         ocurre algun error de parseo / consulta.
     */
    public static final Date getLastFullSyncDate() {
        // This lookup picks the newest row by CREATE_TIME rather than by SYNC_LOG_ID.
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(
                SyncInternalDBContentProvider.contentUri,
                null,
                "SELECT CREATE_TIME FROM IDS_SYNC_LOG WHERE LOG_TYPE = ? ORDER BY CREATE_TIME DESC LIMIT 1",
                new String[]{"FULL_SYNCHRONIZATION_FINISHED"},
                null)) {
            if (cursor != null && cursor.moveToNext() && cursor.getString(0) != null) {
                // Only the first pattern is tried here. A value in the other layout throws
                // ParseException and yields null.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(cursor.getString(0));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Obtiene la configuracion de zona horaria y momento del ultimo registro
     * de sincronizacion disponible en IDS_SYNC_LOG.
     *
     * Si hay varios registros, se usa unicamente el mas reciente.
     *
     * @return un Calendar con la zona horaria y el momento reportados por el
     *         servidor en la ultima sincronizacion, o null si no hay
     *         registros o si ocurre algun error de lectura.
     */
    public static final Calendar getLastServerCalendar() {
        // All three server columns must be non-null in the same row. A row missing any of them is
        // skipped, and an older complete row is used instead.
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(
                SyncInternalDBContentProvider.contentUri,
                null,
                "SELECT SERVER_TIME_ZONE_ID, SERVER_TIME_ZONE_RAW_OFFSET, SERVER_TIME_IN_MILLIS "
                        + " FROM IDS_SYNC_LOG "
                        + " WHERE SERVER_TIME_ZONE_ID IS NOT NULL AND SERVER_TIME_ZONE_RAW_OFFSET IS NOT NULL "
                        + " AND SERVER_TIME_IN_MILLIS IS NOT NULL "
                        + " ORDER BY SYNC_LOG_ID DESC LIMIT 1",
                null,
                null)) {
            if (cursor != null && cursor.moveToNext() && cursor.getString(0) != null) {
                // TimeZone.getTimeZone returns GMT for an unknown ID, so the stored raw offset
                // then supplies the real offset.
                TimeZone timeZone = TimeZone.getTimeZone(cursor.getString(0));
                // The stored offset replaces the one that came with the ID. For example, 3600000
                // means one hour ahead of GMT.
                timeZone.setRawOffset(cursor.getInt(1));
                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(cursor.getLong(2));
                return calendar;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Obtiene el ultimo registro de log de sincronizacion, opcionalmente
     * filtrado por tipo.
     *
     * @param logType tipo de registro a buscar, o null para buscar sin filtrar.
     * @return un Schedule con el tipo de registro, su mensaje y la marca de
     *         tiempo, o null si no hay registros o si ocurre algun error
     *         de consulta antes de leerlo.
     */
    public static final Schedule getLastLogEntry(String logType) {
        Schedule lastLogSchedule = null;
        // The clause and its argument are added together, so the placeholder count always matches
        // selectionArgs. With a null logType, every type is considered.
        String whereClause = logType != null ? " WHERE LOG_TYPE = ? " : "";
        String[] selectionArgs = logType != null ? new String[]{logType} : null;
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(
                SyncInternalDBContentProvider.contentUri,
                null,
                "SELECT LOG_TYPE, LOG_MESSAGE, CREATE_TIME FROM IDS_SYNC_LOG " + whereClause
                        + " ORDER BY SYNC_LOG_ID DESC LIMIT 1",
                selectionArgs,
                null)) {
            if (cursor != null && cursor.moveToNext()) {
                // The schedule is created as soon as a row exists. A CREATE_TIME that fails both
                // patterns still returns an entry, just without a start date.
                lastLogSchedule = new Schedule(cursor.getString(0));
                lastLogSchedule.setLabel(cursor.getString(1));
                try {
                    lastLogSchedule.setStartDate(new Timestamp(
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                    .parse(cursor.getString(2))
                                    .getTime()));
                } catch (ParseException exception) {
                    try {
                        lastLogSchedule.setStartDate(TimestampedItem.parseDashedDate(cursor.getString(2)));
                    } catch (ParseException secondException) {
                        // El formato de fecha no coincide con ninguno de
                        // los dos patrones conocidos; la fecha de inicio
                        // queda sin establecer.
                    }
                } catch (Exception exception) {
                    // La fecha no se pudo leer; la fecha de inicio queda
                    // sin establecer.
                }
                // The end date is the moment of reading, not a stored value.
                lastLogSchedule.setEndDate(new Date());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return lastLogSchedule;
    }

    /**
     * Inserta un nuevo registro en el log de sincronizacion.
     *
     * @param timeZoneId identificador de la zona horaria reportada por el
     *        servidor, o null si no se recibio.
     * @param timeZoneRawOffset desplazamiento de la zona horaria, en
     *        milisegundos, o null si no se recibio.
     * @param serverTimeInMillis momento del servidor, en milisegundos, o
     *        null si no se recibio.
     * @param logType tipo del registro.
     * @param message descripcion del evento a registrar.
     * @param versionSoftware version de la aplicacion que genera el registro.
     */
    public static final void insertSyncLog(
            String timeZoneId,
            Integer timeZoneRawOffset,
            Long serverTimeInMillis,
            String logType,
            String message,
            String versionSoftware) {
        try {
            // selectionArgs is a String array, so numeric values are passed as their decimal text
            // and nulls stay null. CREATE_TIME and SYNC_LOG_ID are not supplied here.
            SmartApplication.globals.getContentResolver().update(
                    SyncInternalDBContentProvider.contentUri,
                    new ContentValues(),
                    "INSERT INTO IDS_SYNC_LOG "
                            + "(LOG_TYPE, LOG_MESSAGE, APP_VERSION, SERVER_TIME_ZONE_ID, "
                            + " SERVER_TIME_ZONE_RAW_OFFSET, SERVER_TIME_IN_MILLIS) "
                            + "VALUES (?, ?, ?, ?, ?, ?)",
                    new String[]{
                            logType,
                            message,
                            versionSoftware,
                            timeZoneId,
                            timeZoneRawOffset != null ? timeZoneRawOffset.toString() : null,
                            serverTimeInMillis != null ? serverTimeInMillis.toString() : null
                    });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Registra en el log de sincronizacion que una tabla fue sincronizada,
     * reemplazando cualquier registro previo con el mismo nombre de tabla.
     */
    public static final void recordTableSync(String tableName) {
        try {
            // Deleting before inserting leaves a single "tdc" row for this table name. The two
            // calls are separate, so if the insert fails, the previous row is already gone.
            SmartApplication.globals.getContentResolver().update(
                    SyncInternalDBContentProvider.contentUri,
                    new ContentValues(),
                    "DELETE FROM IDS_SYNC_LOG WHERE LOG_TYPE=? AND LOG_MESSAGE=?",
                    new String[]{"tdc", tableName});
            SmartApplication.globals.getContentResolver().update(
                    SyncInternalDBContentProvider.contentUri,
                    new ContentValues(),
                    "INSERT INTO IDS_SYNC_LOG (LOG_TYPE, LOG_MESSAGE) VALUES (?, ?)",
                    new String[]{"tdc", tableName});
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private SyncLogQueries() {}
}
