package app.developer2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one developer settings row showing items of type T.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
