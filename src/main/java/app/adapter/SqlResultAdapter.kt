/*
 * Renders query result rows as lines of text cells in a console font, with a row number starting
 * at 1 in front of each row. Rows and column widths are copied from the constructor lists. The
 * cell TextViews are built in code when a row view is first inflated, one per column of the first
 * row. A ViewHolder stored in the view tag keeps the number view and the cells, so recycled rows
 * only receive new text. Width numbers are scaled by fixed factors into pixel widths.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.model.ColumnList

// TODO revisar este adapter y mejorar su implementación como el SimpleListAdapter y en general la forma de los otros adapters.
class SqlResultAdapter(
    context: Context,
    rowsList: List<ColumnList>?,
    widths: List<Int>?
) : BaseAdapter() {
    companion object

    /**
     * Copies of the constructor lists. A null or empty argument leaves the matching list empty.
     */
    private val rows = ArrayList<ColumnList>()
    private val numericWidths = ArrayList<Int>()
    private val inflater = LayoutInflater.from(context)
    /**
     * Loaded once from the app assets and shared by every text view this adapter creates.
     */
    private val typeface: Typeface

    init {
        if (rowsList?.isNotEmpty() == true) {
            rows.addAll(rowsList)
        }
        if (widths?.isNotEmpty() == true) {
            numericWidths.addAll(widths)
        }
        typeface = Typeface.createFromAsset(context.assets, "fonts/console.ttf")
    }

    /**
     * Creates an adapter with no rows and no widths, so getCount is 0.
     */
    constructor(context: Context) : this(context, null, null)

    override fun getCount() = rows.size

    override fun getItem(position: Int) = rows[position]

    /**
     * The position doubles as the id, since rows carry none.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * With a single view type, any recycled view can be bound to any row.
     */
    override fun getItemViewType(position: Int) = 0

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val convertView: View
        val holder: ViewHolder
        if (view == null) {
            convertView = inflater.inflate(R.layout.sqlresult_list_item, null)
            holder = ViewHolder()
            // number of digits in the row count, used to size the row number column
            var tenCount = 0
            // For example, 250 rows gives 3 digits and a width of 3 × 24 × 1.5 = 108 pixels. The
            // width depends on the total row count, so it is the same for every row.
            var temp = rows.size
            while (temp != 0) {
                temp /= 10
                tenCount++
            }
            holder.rowNumberView = convertView.findViewById(R.id.row_number)
            val p = LinearLayout.LayoutParams((tenCount * 24 * 1.5).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
            p.setMargins(8, 2, 8, 8)
            holder.rowNumberView!!.layoutParams = p
            holder.rowNumberView!!.typeface = typeface
            holder.rowNumberView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)

            holder.cells = ArrayList()
            var i = 0
            // The column count comes from the first row, so every row needs at least that many
            // columns for the bind loop below.
            val columnCount = rows[0].columnCount
            while (i < columnCount) {
                val innerTextView = TextView(parent.context)
                // A configured width w becomes w × 24 × 1.39 pixels; for example, 10 gives 333.
                // Columns beyond the end of the width list wrap their content.
                val pp = LinearLayout.LayoutParams(
                    if (numericWidths.size > i) (numericWidths[i] * 24 * 1.39).toInt() else LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                pp.setMargins(8, 2, 8, 8)
                innerTextView.layoutParams = pp
                innerTextView.typeface = typeface
                innerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                (convertView as LinearLayout).addView(innerTextView)
                holder.cells!!.add(innerTextView)
                i++
            }

            convertView.tag = holder
            // Records only the row that first inflated this view. It is not updated when the view
            // is recycled.
            holder.position = position
        } else {
            convertView = view
            holder = convertView.tag as ViewHolder
        }
        // Row numbers start at 1, so position 0 shows "1".
        holder.rowNumberView!!.text = (position + 1).toString()
        var i = 0
        val columnCount = rows[0].columnCount
        while (i < columnCount) {
            // Text color and value are set on every bind, including for recycled rows.
            holder.cells!![i].setTextColor(Color.parseColor("#333333"))
            holder.cells!![i].text = rows[position].getColumn(i)
            i++
        }
        return convertView
    }

    override fun getViewTypeCount() = 1

    private class ViewHolder {
        internal var rowNumberView: TextView? = null
        internal var cells: MutableList<TextView>? = null
        internal var position: Int = 0
    }
}
