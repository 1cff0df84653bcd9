/*
 * Shows a list of ListingItemViewModel items as photo rows. Each onChanged call swaps in the whole
 * new list and redraws every row. Binding gives each item the adapter's weak navigator reference
 * and puts a click handler on the row's root view.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemPhotoBinding
import app.consent2.ClickHandler
import ui.holder.RouterViewHolder
import features.home.viewmodels.ListingItemViewModel
import navigation.ListingSearchNavigator
import app.observer.DataObserver
import java.lang.ref.WeakReference

/**
 *   - 홈 프로젝트 항목 안의 목록 어댑터.
 *   - onChanged 로 들어오는 List<ListingItemViewModel> 로 전체 갱신.
 */
class ProjectAdapter(private val mainRouter: WeakReference<ListingSearchNavigator?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DataObserver<List<ListingItemViewModel>> {

    private var items: List<ListingItemViewModel> = emptyList()

    override fun onChanged(new: List<ListingItemViewModel>?) {
        // A null list is ignored and the current rows stay; an empty list clears all rows.
        new ?: return
        items = new
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RouterViewHolder).run {
            // Positions come from RecyclerView within getItemCount, and items only changes
            // together with notifyDataSetChanged, so this index stays in range.
            val item = items[position]

            // ViewModel 에 ViewHolder 의 mainRouter 를 주입
            item.viewRef = mainRouter
            binding.setItem(item)

            binding.root.setOnClickListener(ClickHandler(4, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType gets this same holder because getItemViewType is not overridden.
        return RouterViewHolder(
            binding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            mainRouter = mainRouter
        )
    }
}
