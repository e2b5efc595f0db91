/*
 * Part of the replacement of the app's own server (see StubServer), written from the client's
 * code. The text forms of the wire: the row grammar that app/sync/SyncData.java parses and writes,
 * the SEQUENCE_ID lists sent as first value plus deltas, and the small JSON that
 * app/sync/OrderSyncSender.java sends.
 */
package stub.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Encodes values into comma-joined row fields, with a slash for null, numbers written plainly and
 * text left bare unless it is empty or holds a comma, quote, backslash, slash or control
 * character, in which case it is quoted and escaped; splitting a line reverses this, turning an
 * unquoted slash back into null. Id sets go out as their first id followed by each gap to the
 * previous one, and are read back by running sums. JSON is parsed by recursive descent, with the
 * read position kept in a one-element array shared by the value reader and the whitespace skipper.
 */
final class Wire {

    private Wire() {
    }

    /** One field as SyncData reads it: / for NULL, numbers raw, text raw or quoted with escapes. */
    static String field(Object value) {
        if (value == null) {
            return "/";
        }
        if (value instanceof Double || value instanceof Float) {
            return BigDecimal.valueOf(((Number) value).doubleValue()).toPlainString();
        }
        if (value instanceof Number) {
            return value.toString();
        }
        String s = value instanceof byte[] ? new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8) : value.toString();
        boolean plain = !s.isEmpty();
        for (int i = 0; plain && i < s.length(); i++) {
            char c = s.charAt(i);
            plain = c >= ' ' && c != ',' && c != '"' && c != '\\' && c != '/';
        }
        if (plain) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length() + 8).append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < ' ') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    static String row(Object[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : ",").append(field(values[i]));
        }
        return sb.toString();
    }

    /** Splits a row line of ReceiveDataFromClient; NULL fields come back as null. */
    static List<String> fields(String line) {
        List<String> out = new ArrayList<>();
        int pos = 0;
        int n = line.length();
        while (true) {
            if (pos < n && line.charAt(pos) == '"') {
                StringBuilder sb = new StringBuilder();
                pos++;
                while (pos < n && line.charAt(pos) != '"') {
                    char c = line.charAt(pos++);
                    if (c != '\\' || pos >= n) {
                        sb.append(c);
                        continue;
                    }
                    char e = line.charAt(pos++);
                    switch (e) {
                        case 'u':
                            sb.append((char) Integer.parseInt(line.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        case 't': sb.append('\t'); break;
                        case 'b': sb.append('\b'); break;
                        case 'n': sb.append('\n'); break;
                        case 'r': sb.append('\r'); break;
                        case 'f': sb.append('\f'); break;
                        default: sb.append(e);
                    }
                }
                out.add(sb.toString());
                pos++;
            } else {
                int end = line.indexOf(',', pos);
                String raw = line.substring(pos, end < 0 ? n : end);
                out.add("/".equals(raw) ? null : raw);
                pos = end < 0 ? n : end;
            }
            if (pos >= n || line.charAt(pos) != ',') {
                return out;
            }
            pos++;
        }
    }

    /** Sorted ids as the first value followed by the deltas, comma-separated. */
    static String ids(SortedSet<Long> ids) {
        StringBuilder sb = new StringBuilder();
        long last = 0;
        for (long id : ids) {
            sb.append(sb.length() == 0 ? "" : ",").append(id - last);
            last = id;
        }
        return sb.toString();
    }

    /** Reads a delta list (continuation lines already joined); empty pieces are skipped. */
    static SortedSet<Long> parseIds(String text) {
        SortedSet<Long> ids = new TreeSet<>();
        long sum = 0;
        for (String piece : text.split(",")) {
            if (!piece.isBlank()) {
                sum += Long.parseLong(piece.trim());
                ids.add(sum);
            }
        }
        return ids;
    }

    /** Parses JSON into Map, List, String, Long/Double, Boolean or null. */
    static Object json(String text) {
        int[] pos = {0};
        return value(text, pos);
    }

    private static Object value(String s, int[] p) {
        skip(s, p);
        char c = s.charAt(p[0]);
        if (c == '{' || c == '[') {
            boolean object = c == '{';
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            p[0]++;
            skip(s, p);
            if (s.charAt(p[0]) == (object ? '}' : ']')) {
                p[0]++;
            } else {
                do {
                    if (object) {
                        skip(s, p);
                        String key = (String) value(s, p);
                        skip(s, p);
                        p[0]++; // ':'
                        map.put(key, value(s, p));
                    } else {
                        list.add(value(s, p));
                    }
                    skip(s, p);
                } while (s.charAt(p[0]++) == ',');
            }
            return object ? map : list;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            p[0]++;
            while (s.charAt(p[0]) != '"') {
                char ch = s.charAt(p[0]++);
                if (ch != '\\') {
                    sb.append(ch);
                    continue;
                }
                char e = s.charAt(p[0]++);
                switch (e) {
                    case 'u':
                        sb.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16));
                        p[0] += 4;
                        break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 'f': sb.append('\f'); break;
                    default: sb.append(e);
                }
            }
            p[0]++;
            return sb.toString();
        }
        for (String word : new String[]{"true", "false", "null"}) {
            if (s.startsWith(word, p[0])) {
                p[0] += word.length();
                return "null".equals(word) ? null : Boolean.valueOf(word);
            }
        }
        int start = p[0];
        while (p[0] < s.length() && "+-.eE0123456789".indexOf(s.charAt(p[0])) >= 0) {
            p[0]++;
        }
        BigDecimal number = new BigDecimal(s.substring(start, p[0]));
        return number.scale() <= 0 ? (Object) number.longValueExact() : (Object) number.doubleValue();
    }

    private static void skip(String s, int[] p) {
        while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) {
            p[0]++;
        }
    }
}
