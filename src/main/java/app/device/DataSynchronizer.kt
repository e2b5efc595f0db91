package app.device

import app.catalog.CatalogCache
import app.repository.ServerAddressDao
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * DataSynchronizer handles communication between the device and the server to send/receive
 * data. It uses GZIP compression and includes retry and failover logic to ensure robust
 * connectivity.
 *
 * This class is designed to work with a specific servlet (`servletName`) and supports
 * bidirectional data transfer (upload and download).
 */
class DataSynchronizer(
    private var serverAddress: String,  // The address of the server (dynamic)
    private val servletName: String,    // Name of the servlet for data synchronization
    private val payloadLines: Array<String?>? // Data to be sent (can be empty for download)
) {
    /**
     * When false, embedded line breaks are sent as separate lines, and trailing empty segments are
     * dropped.
     */
    private var flattenNewlines = true // If true, newline and carriage return characters are replaced with space
    private var timeoutMs = 50000   // Default timeout: 50 seconds
    private var maxRetries = 3       // Default maximum number of retries
    /**
     * Never reset, so retries count across the whole life of the instance, including after a
     * failover.
     */
    private var retryCount = 0       // Tracks the current number of retries
    /**
     * Loaded lazily on the first failover. Each address is used once and then removed.
     */
    private var cachedServers: MutableList<String>? = null // Failover server addresses

    /**
     * Secondary constructor allowing customization of timeout
     */
    constructor(
        serverAddress: String,
        servletName: String,
        payloadLines: Array<String?>?,
        timeoutMs: Int?
    ) : this(serverAddress, servletName, payloadLines) {
        // A null timeout falls back to the same 50000 ms default as the primary constructor.
        this.timeoutMs = timeoutMs ?: 50000
        this.maxRetries = 3
    }

    /**
     * Secondary constructor allowing customization of timeout and retry limits
     */
    constructor(
        serverAddress: String,
        servletName: String,
        payloadLines: Array<String?>?,
        timeoutMs: Int?,
        maxRetries: Int?
    ) : this(serverAddress, servletName, payloadLines, timeoutMs) {
        this.maxRetries = maxRetries ?: 3
    }

    /**
     * Sends a request to the server, handling data upload/download.
     *
     * @param targetList An output list that will receive data if in download mode
     */
    private fun sendRequest(targetList: MutableList<String>?) {
        var connection: HttpURLConnection? = null

        try {
            try {
                // Establish a connection to the servlet
                connection =
                    (URL("$serverAddress/SmartCatalogDataSynchronizerV2/$servletName").openConnection()
                            as HttpURLConnection).apply {
                        setRequestProperty("Accept-Encoding", "gzip") // Enable GZIP compression
                        connectTimeout = timeoutMs
                        readTimeout = timeoutMs * 2 // Read timeout is twice the connect timeout
                        defaultUseCaches = false
                        useCaches = false
                        // The request body is sent GZIP-compressed, so the server has to inflate
                        // it before reading the lines.
                        addRequestProperty("Content-Encoding", "gzip") // Payload is GZIP-compressed
                        requestMethod = "POST" // Use POST for data transfer
                        setRequestProperty("Content-Type", "text/plain;charset=UTF-8") // Content type
                        doOutput = true
                        // A chunk length of 0 lets HttpURLConnection pick its default chunk size,
                        // so the body is streamed without buffering it whole.
                        setChunkedStreamingMode(0) // Stream in chunks
                    }

                // The body must be fully written and closed before responseCode is read, because
                // reading it sends the request.
                writePayload(connection)

                // Establish connection
                connection.connect()

                // Check server response
                val responseCode = try {
                    connection.responseCode
                } catch (ex: IOException) {
                    // A second read of responseCode can succeed after the first threw, for example
                    // on a 401 challenge. A 401 is then treated as a normal code.
                    val fallbackCode = connection.responseCode
                    if (fallbackCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        fallbackCode
                    } else {
                        throw IOException("${ex.message}, responseCode: $fallbackCode", ex)
                    }
                }

                when (responseCode) {
                    HttpURLConnection.HTTP_OK -> {
                        // Successful connection; handle downloaded data if targetList is provided
                        targetList?.let {
                            GZIPInputStream(connection.inputStream).use { gis ->
                                BufferedReader(InputStreamReader(gis, charset)).use { reader ->
                                    while (reader.ready()) {
                                        targetList.add(reader.readLine())
                                    }
                                }
                            }
                            (targetList as ArrayList<*>).trimToSize()
                        }
                    }

                    HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                        // ConnectException makes retryOrFailover switch servers at once instead of
                        // retrying the same one.
                        throw ConnectException(readResponseBody(connection)) // Treated as a connection failure
                    }

                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        // 404 is mapped to UnknownHostException so that it takes the retry and
                        // failover path.
                        throw UnknownHostException() // Server not found
                    }

                    else -> {
                        // A plain Exception is not an IOException, so other status codes bypass
                        // retry and reach the caller.
                        throw Exception(readResponseBody(connection)) // Any other status
                    }
                }
            } finally {
                // Disconnect before any retry or rethrow
                connection?.disconnect()
            }
        } catch (ex: IOException) {
            // Handle retry or failover if recoverable error occurs
            if (ex is UnknownHostException || ex is SocketException || ex is SocketTimeoutException) {
                // Retrying recurses into sendRequest, so the alias update below also runs after
                // each nested attempt returns.
                retryOrFailover(ex, targetList)
            } else {
                throw ex
            }
        }

        // Keep the user's stored server address in sync with the one in use
        CatalogCache.user?.let {
            // Stores the address that finally succeeded, which may be a failover server, as the
            // user alias.
            if (it.serverAddress == null || it.serverAddress != serverAddress) {
                CatalogCache.setUserAlias(serverAddress)
            }
        }
    }

    /**
     * Writes the payload to the server in GZIP format.
     */
    private fun writePayload(connection: HttpURLConnection) {
        // The second argument turns on syncFlush, so each flush() pushes the compressed bytes
        // already written onto the connection.
        val gos = GZIPOutputStream(connection.outputStream, true)
        try {
            payloadLines?.let { lines ->
                var isFirstLine = true
                for (line in lines) {
                    if (!isFirstLine) {
                        // The separator comes from the local platform, so the bytes between lines
                        // depend on the device's line.separator.
                        gos.write(lineSeparator) // Write newline between lines
                    } else {
                        isFirstLine = false
                    }

                    // A null entry writes nothing but still counts as a line, so it leaves an
                    // empty line between separators.
                    line?.let {
                        if (flattenNewlines) {
                            val flattenedLine = it.replace("\\r\\n|\\r|\\n".toRegex(), " ")
                            gos.write(flattenedLine.toByteArray(charset))
                            gos.flush()
                        } else {
                            if (it.contains("\\r\\n|\\r|\\n".toRegex())) {
                                val lines = it.split("\\r\\n|\\r|\\n".toRegex())
                                val lastNonEmptyIndex = lines.indexOfLast { l -> l.isNotEmpty() }
                                var isFirst = true
                                // If every segment is empty, lastNonEmptyIndex is -1 and nothing
                                // is written. For example, "a\n\n" writes only "a".
                                for (line in lines.subList(0, lastNonEmptyIndex + 1)) {
                                    if (isFirst) {
                                        isFirst = false
                                    } else {
                                        gos.write(lineSeparator)
                                    }
                                    gos.write(line.toByteArray(charset))
                                    gos.flush()
                                }
                            } else {
                                gos.write(it.toByteArray(charset))
                                gos.flush()
                            }
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            try {
                gos.close()
            } catch (closeEx: IOException) {
                closeEx.printStackTrace()
            }
            // The stream is closed before the original error is rethrown, so a failure on close
            // cannot replace it.
            throw ex
        }
        // Errors on close are only logged
        try {
            gos.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Decodes numeric HTML entities in a string (e.g., &#123; for '{').
     */
    private fun decodeHtmlEntities(input: String): String {
        if (input.isEmpty()) return ""

        val stringBuilder = StringBuilder()
        var startIndex = 0

        while (true) {
            val entityStart = input.indexOf("&#", startIndex)
            if (entityStart == -1) {
                stringBuilder.append(input.substring(startIndex))
                break
            }

            stringBuilder.append(input.substring(startIndex, entityStart))
            val entityEnd = input.indexOf(";", entityStart)

            if (entityEnd == -1) {
                stringBuilder.append(input.substring(entityStart))
                break
            }

            val entityValue = input.substring(entityStart + 2, entityEnd)
            try {
                // An empty entity such as "&#;" throws StringIndexOutOfBoundsException here, which
                // the NumberFormatException catch does not handle.
                val (radix, cleanValue) = if (entityValue[0] == 'x' || entityValue[0] == 'X') {
                    16 to entityValue.substring(1)
                } else {
                    10 to entityValue
                }

                // toChar keeps only the low 16 bits, so code points above 0xFFFF come out as the
                // wrong character. For example, "&#x41;" gives 'A'.
                stringBuilder.append(cleanValue.toInt(radix).toChar())
            } catch (e: NumberFormatException) {
                // An entity that is not a number is replaced by a single space instead of being
                // kept as it was.
                stringBuilder.append(' ')
            }

            startIndex = entityEnd + 1
        }

        return stringBuilder.toString()
    }

    /**
     * Reads the GZIP-compressed response or error body from the server.
     * Falls back to the decoded response message if neither can be read.
     */
    private fun readResponseBody(connection: HttpURLConnection): String {
        return try {
            readGzipText(connection.inputStream)
        } catch (e: IOException) {
            try {
                readGzipText(connection.errorStream ?: throw IOException())
            } catch (e: IOException) {
                decodeHtmlEntities(connection.responseMessage)
            }
        }
    }

    /**
     * Reads GZIP-compressed text data from the provided InputStream.
     */
    private fun readGzipText(inputStream: InputStream): String {
        GZIPInputStream(inputStream).use { gis ->
            BufferedReader(InputStreamReader(gis, charset)).use { reader ->
                val stringBuilder = StringBuilder()
                while (reader.ready()) {
                    // Lines are joined with no separator between them.
                    stringBuilder.append(reader.readLine())
                }
                return stringBuilder.toString()
            }
        }
    }

    /**
     * Handles retries and failover logic when network errors occur.
     */
    private fun retryOrFailover(ex: IOException, targetList: MutableList<String>?) {
        // A ConnectException, or retryCount going over maxRetries, moves to the next server. With
        // maxRetries 3, the fourth socket error fails over.
        if (ex is ConnectException || ++retryCount > maxRetries) {
            if (cachedServers == null) {
                cachedServers = ServerAddressDao.getOtherServerAddresses(serverAddress)
            }

            if (cachedServers!!.size > 0) {
                serverAddress = cachedServers!![0]
                cachedServers!!.removeAt(0)
            } else {
                throw IOException("Error de conexión con el servidor.", ex)
            }
        } else {
            try {
                if (ex is SocketTimeoutException) {
                    // Each timeout adds a third, so 50000 ms grows to 66666 ms. readTimeout is
                    // then set to twice the new value on the next attempt.
                    timeoutMs += timeoutMs / 3
                }
                // Waits a fixed 4 seconds on the calling thread. If interrupted, the interrupt
                // flag is restored and the retry goes ahead anyway.
                Thread.sleep(4000)
            } catch (ie: InterruptedException) {
                Thread.currentThread().interrupt()
            }

        }

        // Lines from the failed attempt are cleared so a retry or failover does not append
        // duplicates.
        targetList?.clear()
        sendRequest(targetList) // Recursive retry
    }

    /**
     * Sends the payload to the server without reading a response body.
     */
    fun syncAll() {
        sendRequest(null)
    }

    /**
     * Sends the payload and reads the response lines into targetList.
     */
    fun download(targetList: MutableList<String>?) {
        sendRequest(targetList)
    }

    // Sets the flattenNewlines flag and returns this instance
    fun setFlattenNewlines(flattenNewlines: Boolean): DataSynchronizer {
        this.flattenNewlines = flattenNewlines
        return this
    }

    companion object {
        private val charset: Charset = StandardCharsets.UTF_8  // UTF-8 encoding
        private val lineSeparator: ByteArray = System.getProperty("line.separator")!!.toByteArray(charset)  // Newline character(s)
    }

}
