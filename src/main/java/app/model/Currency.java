/*
 * Holds one currency as mutable fields filled by the constructors and setters, and builds its
 * printable symbol from the stored decimal code points each time getSymbol is called. The mask
 * constructor nulls the chosen arguments and then delegates to the four-argument one, so both
 * paths fill the same fields. The id stays 0 until setId is called.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A CURRENCY row: its id, name, code and the symbol as decimal and hexadecimal Unicode. */
public final class Currency {
    private int id;
    private String currencyName;
    private String code;
    private String unicodeDecimal;
    private String unicodeHex;

    public Currency(String currencyName, String code, String unicodeDecimal, String unicodeHex) {
        this.currencyName = currencyName;
        this.code = code;
        this.unicodeDecimal = unicodeDecimal;
        this.unicodeHex = unicodeHex;
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with null
    public Currency(String currencyName, String code, String unicodeDecimal, String unicodeHex, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is the name, 2 the code, 4 the decimal text and 8 the hex text. For example, mask
        // 12 keeps the name and code and passes null for both Unicode values.
        this((mask & 1) != 0 ? null : currencyName, (mask & 2) != 0 ? null : code,
                (mask & 4) != 0 ? null : unicodeDecimal, (mask & 8) != 0 ? null : unicodeHex);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /** The symbol, from its decimal Unicode code points (UNICODE_DECIMAL, comma separated): "36" is "$". */
    public String getSymbol() {
        StringBuilder symbol = new StringBuilder();
        // A null, empty or blank value yields the empty string rather than a symbol.
        if (unicodeDecimal != null && !unicodeDecimal.trim().isEmpty()) {
            // Each comma-separated piece is trimmed and read as a base-10 code point, so "72, 105"
            // gives "Hi". A piece that is not a number makes Integer.parseInt throw
            // NumberFormatException out of getSymbol, and a number outside the Unicode range makes
            // appendCodePoint throw IllegalArgumentException.
            for (String codePoint : unicodeDecimal.split(",")) {
                symbol.appendCodePoint(Integer.parseInt(codePoint.trim()));
            }
        }
        return symbol.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUnicodeDecimal(String unicodeDecimal) {
        this.unicodeDecimal = unicodeDecimal;
    }

    public void setUnicodeHex(String unicodeHex) {
        this.unicodeHex = unicodeHex;
    }
}
