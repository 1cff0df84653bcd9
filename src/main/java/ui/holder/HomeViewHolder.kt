package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the home list, bound to an item of type [T].
 */
abstract class HomeViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)
