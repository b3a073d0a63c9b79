/*
 * Shows a list of ISP names in a spinner, using one row layout for both the collapsed view and the
 * dropdown list. getView and getDropDownView both go through buildRow, which differs only in how
 * text wraps and whether the check icon may appear. The adapter does not follow the spinner's
 * selection itself, so the caller must call setSelectedPosition to keep the check mark on the
 * chosen row.
 */
package com.belvetec.ang.feature.update

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.belvetec.ang.R

class IspSpinnerAdapter(
    context: Context,
    private val isps: List<String>
) : ArrayAdapter<String>(context, R.layout.item_isp_spinner, isps) {

    /**
     * Row that gets the check mark; it starts at 0, so the first entry is marked until
     * setSelectedPosition is called.
     */
    private var selectedPosition = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        buildRow(position, convertView, parent, isDropdownRow = false)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        buildRow(position, convertView, parent, isDropdownRow = true)

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds the rows so the check mark moves to the new position.
        notifyDataSetChanged()
    }

    private fun buildRow(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        isDropdownRow: Boolean
    ): View {
        // A recycled convertView keeps the text settings and icon visibility from its last use,
        // which is why every branch below sets them explicitly.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_isp_spinner, parent, false)

        val nameView = view.findViewById<TextView>(R.id.tv_isp_name)
        val checkView = view.findViewById<ImageView>(R.id.iv_check)

        nameView.text = isps[position]

        // Dropdown rows wrap the full name over several lines; the collapsed view stays on one
        // line and cuts off the end with an ellipsis.
        if (isDropdownRow) {
            nameView.isSingleLine = false
            nameView.ellipsize = null
        } else {
            nameView.isSingleLine = true
            nameView.ellipsize = TextUtils.TruncateAt.END
        }

        val isSelected = position == selectedPosition
        // The check shows only in the dropdown, never in the collapsed view; with selectedPosition
        // 2, only dropdown row 2 shows it and all others hide it.
        checkView.visibility = if (isDropdownRow && isSelected) View.VISIBLE else View.GONE

        return view
    }
}
