/*
 * Adapts a list of strings for a spinner. Dropdown rows are built from the dropdown layout and
 * closed views from ArrayAdapter's spinner item layout, both in the default font.
 */
package com.cynorix.mobile.android.dralavik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper

class EDocLookupStateAdapter(context: Context, states: List<String>) :
    ArrayAdapter<String>(context, ResourceIds2.layout_edoc_search_spinner_item, states) {

    // Always uses the dropdown item layout, whatever resource is requested.
    override fun setDropDownViewResource(resource: Int) {
        super.setDropDownViewResource(ResourceIds2.layout_edoc_search_spinner_dropdown_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(ResourceIds2.layout_edoc_search_spinner_dropdown_item, parent, false)

        // The !! below throws if the dropdown layout has no android.R.id.text1 view.
        view.findViewById<TextView>(android.R.id.text1).apply {
            // getItem reads ArrayAdapter's current data, so after a filter the position refers to
            // the filtered list.
            this!!.text = getItem(position)
            FontHelper.applyDefaultFont(this)
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            // The cast requires the root of the spinner item layout to be a TextView.
            FontHelper.applyDefaultFont(this as TextView)
        }
    }
}
