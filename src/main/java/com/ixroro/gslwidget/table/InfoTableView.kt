/*
 * Shows a titled table: the layout is inflated once in the constructor, and setData fills in the
 * title and subtitle. When the item list is non-empty, setData also installs a new adapter holding
 * those items and expands the binding.
 */
package com.ixroro.gslwidget.table

import com.valrolio.android.R
import androidx.databinding.DataBindingUtil
import app.ui.binding.BaseRecyclerBinding
import tableadapter.InfoTableAdapter
import tableadapter.InfoTableDiffCallback
import tablemodel.InfoTableData

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class InfoTableView : ConstraintLayout {

    val binding: BaseRecyclerBinding

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0) {

        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated layout becomes a child of this view. The
        // cast requires that layout's binding to be a BaseRecyclerBinding.
        binding = DataBindingUtil.inflate(inflater, R.layout.info_table_view, this, true, null) as BaseRecyclerBinding

        binding.container.clipToOutline = true
    }

    fun setData(infoTableData: InfoTableData) {
        binding.titleText.text = infoTableData.title
        binding.subtitleText.text = infoTableData.subtitle

        // With an empty list, the item list keeps any adapter it already had and expand is not
        // called.
        if (infoTableData.items.isNotEmpty()) {
            val adapter = InfoTableAdapter(InfoTableDiffCallback())
            adapter.submitList(infoTableData.items)
            binding.itemList.adapter = adapter
            binding.expand()
        }
    }
}
