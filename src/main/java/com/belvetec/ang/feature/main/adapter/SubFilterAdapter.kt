/*
 * Draws each string as a spinner row from its own layout, giving the row equal to selected a
 * highlighted background, bold fixed-color text and a visible check mark. Resource id 0 goes to
 * ArrayAdapter because getView inflates the layout itself. A changed selected shows only when rows
 * are next drawn.
 */
package com.belvetec.ang.feature.main.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvetec.ang.R

class SubFilterAdapter(
    context: Context,
    items: List<String>,
    var selected: String?
) : ArrayAdapter<String>(context, 0, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Both branches below reset every styled attribute, so a recycled convertView never keeps
        // an earlier row's highlight.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.gfw_config_filter_spinner, parent, false)
        val item = getItem(position) ?: ""
        val tv = view.findViewById<TextView>(R.id.item_sub_name)
        val check = view.findViewById<ImageView>(R.id.item_sub_check)

        tv.text = item

        // A null selected matches no row, because item is never null here.
        if (item == selected) {
            view.setBackgroundResource(R.drawable.bg_sub_item_selected)
            tv.setTextColor(Color.parseColor("#475D92"))
            tv.setTypeface(null, Typeface.BOLD)
            check.visibility = View.VISIBLE
        } else {
            view.setBackgroundResource(R.drawable.bg_sub_item)
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorText))
            tv.setTypeface(null, Typeface.NORMAL)
            check.visibility = View.GONE
        }

        return view
    }
}
