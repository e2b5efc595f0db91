/*
 * A TextWatcher with empty before and during callbacks, so implementers write only onTextUpdated
 * and receive the text after each change.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands on only the text after each change. */
interface SimpleTextWatcher : TextWatcher {
    fun onTextUpdated(text: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Gets the whole current text after every edit; a null Editable becomes the text "null"
     * through Kotlin's nullable toString.
     */
    override fun afterTextChanged(s: Editable?) = onTextUpdated(s.toString())
}
