/*
 * createCursor takes the column names from the first line and parses every further line into one
 * row of a MatrixCursor, one value per column.
 */
package app.device

import android.database.Cursor
import android.database.MatrixCursor

/**
 * Builds a cursor from the lines of an ExecuteRemoteQuery answer: line 0 holds the column names
 * separated by commas, each further line one row in the sync row format (fields separated by
 * commas, '/' for null, quoted values with JSON escapes).
 */
class RemoteCursorFactory {
    companion object {
        fun createCursor(lines: List<String>): Cursor {
            // Trailing empty names, left by a line ending in commas, are dropped.
            val columns = lines[0].split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            // Sized for every line but the header.
            val cursor = MatrixCursor(columns, lines.size - 1)
            for (index in 1 until lines.size) {
                cursor.addRow(parseRow(lines[index], columns.size))
            }
            return cursor
        }

        private fun parseRow(line: String, fieldsCount: Int): Array<String?> {
            val values = arrayOfNulls<String>(fieldsCount)
            var pos = 0
            var fieldIdx = 0
            // pos may reach line.length, so a line ending in a comma yields a final empty field,
            // and columns past the line's end stay null. For example, "x\"y",/,42 gives x"y, null
            // and 42.
            while (fieldIdx < fieldsCount && pos <= line.length) {
                if (pos < line.length && line[pos] == '"') {
                    val out = StringBuilder()
                    pos++
                    while (line[pos] != '"') {
                        if (line[pos] == '\\') {
                            when (val escaped = line[pos + 1]) {
                                'u' -> {
                                    out.append(line.substring(pos + 2, pos + 6).toInt(16).toChar())
                                    pos += 4
                                }
                                't' -> out.append('\t')
                                'b' -> out.append('\b')
                                'n' -> out.append('\n')
                                'r' -> out.append('\r')
                                'f' -> out.append('\u000c')
                                else -> out.append(escaped)
                            }
                            pos += 2
                        } else {
                            out.append(line[pos++])
                        }
                    }
                    values[fieldIdx] = out.toString()
                    // Skips the closing quote and the comma after it.
                    pos += 2
                } else if (pos < line.length && line[pos] == '/') {
                    // Skips the slash and its comma, so the value stays null.
                    pos += 2
                } else {
                    var end = line.indexOf(',', pos)
                    if (end == -1) end = line.length
                    values[fieldIdx] = line.substring(pos, end)
                    // Moves past the comma, or past the end on the last field.
                    pos = end + 1
                }
                fieldIdx++
            }
            return values
        }
    }
}
