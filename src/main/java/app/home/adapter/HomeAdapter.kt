package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ActionBinding
import ui.binding.ListItemBinding
import ui.binding.TextItemBinding
import ui.binding.TitleItemBinding
import ui.holder.HomeViewHolder
import ui.holder.PlaceGroupViewHolder
import ui.holder.PlaceSectionViewHolder
import ui.holder.PlaceViewHolder
import ui.holder.SimpleViewHolder
import features.home.viewmodels.ActionItem as HomeEstimateBannerItemViewModel
import features.home.viewmodels.HomeItem
import features.home.viewmodels.ProjectItemViewModel as HomeProjectItemViewModel
import features.home.viewmodels.HomeSearchItemViewModel
import features.home.viewmodels.HomeTitleItemViewModel
import app.integration.ProjectClickListener
import navigation.ListingSearchNavigator
import app.observer.DataObserver
import java.lang.ref.WeakReference

/**
 * Home 화면 RecyclerView Adapter
 * - HomeItem 의 ItemType 에 따라 HomeTitleItemViewModel, HomeSearchItemViewModel, HomeProjectItemViewModel,
 *   HomeEstimateBannerItemViewModel 을 위한 ViewHolder 를 분기하여 처리함.
 */
class HomeAdapter(val router: ListingSearchNavigator) :
    ListAdapter<HomeItem, RecyclerView.ViewHolder>(HomeDiffCallback()),
    DataObserver<List<HomeItem>> {

    /**
     * Kept apart from the ListAdapter's submitted list; getItemCount, getItemViewType and
     * onBindViewHolder read only this field.
     */
    private var items: List<HomeItem> = emptyList()

    /**
     * A null list is ignored and the current items stay as they were.
     */
    override fun onChanged(new: List<HomeItem>?) {
        new ?: return

        /* 새 목록에 견적 배너 항목이 있는지 여부 */
        val isPlaceAndUTitleModified = new.filterIsInstance<HomeEstimateBannerItemViewModel>().isNotEmpty()

        /* 이전 목록에서 프로젝트 항목(새 목록에 배너가 있으면 배너도)을 뺀 뒤, 새 목록에 없는 항목만 남김 */
        val diffItems = if (isPlaceAndUTitleModified) {
            // List minus removes every element equal to one in new, so only old non-project items
            // absent from new remain.
            items.filterNot { it is HomeProjectItemViewModel || it is HomeEstimateBannerItemViewModel } - new
        } else {
            items.filterNot { it is HomeProjectItemViewModel } - new
        }

        /* 사라진 항목은 뒤에서부터 삭제를 알림 */
        val offset = if (diffItems.isNotEmpty()) {
            // Removals are notified from the last diff entry back to the first, each at its index
            // in the old items.
            for (index in diffItems.lastIndex downTo 0) {
                val searchIndex = items.indexOf(diffItems[index])
                notifyItemRemoved(searchIndex)
            }
            // Any removal makes offset nonzero, which later suppresses the full
            // notifyDataSetChanged when the removals alone make the new list.
            REMOVE_OFFSET
        } else {
            0
        }

        // With no previous items, the first list goes through submitList and no manual notify is
        // sent.
        if (items.isEmpty()) {
            /* 이전 목록이 비어 있으면 submitList 로 최초 목록을 설정. */
            submitList(new)
        } else {
            val searchItemVMs = new.filterIsInstance<HomeSearchItemViewModel>()
            val dynamicPlacardList = new.filterIsInstance<HomeProjectItemViewModel>()

            val onlyRemovals = items - diffItems == new

            // A single search item and no project items only refreshes position 1, the slot after
            // the title, when nothing was added or changed.
            if (searchItemVMs.size == 1 && dynamicPlacardList.isEmpty() && onlyRemovals) {
                notifyItemChanged(1)
            } else {
                if (offset == 0 || !onlyRemovals) {
                    // Reached when nothing was removed, or when items were also added or changed.
                    notifyDataSetChanged()
                }
            }
        }

        // Stored last, so the removal indices above are looked up in the old list.
        this.items = new
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HomeViewHolder<*>).run {
            // Guards against a position beyond items, which can lag behind notifications sent
            // during onChanged.
            if (items.size > position) {
                when (this) {
                    is SimpleViewHolder ->
                        binding.setItem(items[position] as HomeTitleItemViewModel)

                    is PlaceSectionViewHolder ->
                        binding.setItem((items[position] as HomeSearchItemViewModel).also { it.ownerRef = router })

                    is PlaceGroupViewHolder -> {
                        val item = (items[position] as HomeProjectItemViewModel).also { it.ownerRef = router }
                        binding.setItem(item)
                        binding.recycler.run {
                            // A new ProjectAdapter is attached on every bind, so the nested list
                            // starts empty until it is fed data.
                            adapter = ProjectAdapter(router)
                            // ProjectClickListener gets the code 2 together with the bound item.
                            setOnClickListener(ProjectClickListener(2, item))
                        }
                    }

                    is PlaceViewHolder ->
                        binding.setAction((items[position] as HomeEstimateBannerItemViewModel).also { it.navigator = router })
                }
            }
        }
    }

    /**
     * The numbers here must match the viewType values of HomeItem.ItemType; unknown values fall
     * back to the title holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /* viewType 은 HomeItem.ItemType 의 viewType 값 */
        return when (viewType) {
            1 ->
                SimpleViewHolder(
                    binding = TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

            3 ->
                PlaceGroupViewHolder(
                    binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    router = WeakReference(router)
                )

            2 ->
                PlaceSectionViewHolder(
                    binding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    router = WeakReference(router)
                )

            4 ->
                PlaceViewHolder(
                    binding = ActionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    router = WeakReference(router)
                )

            else ->
                SimpleViewHolder(
                    binding = TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        }
    }

    companion object {
        /**
         * Only its difference from zero matters to onChanged.
         */
        private const val REMOVE_OFFSET = 1
    }
}
