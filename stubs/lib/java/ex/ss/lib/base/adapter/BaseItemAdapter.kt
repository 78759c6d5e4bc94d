// Stands in for ex.ss.lib.base.adapter.BaseItemAdapter: a ListAdapter whose rows are ViewBindings.
package ex.ss.lib.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ex.ss.lib.base.adapter.data.BaseItem

/**
 * Items are compared with equals. The diff runs on the calling thread and the new list is applied
 * on the next main-loop turn (an empty old or new list is applied at once).
 */
abstract class BaseItemAdapter<T : BaseItem, VB : ViewBinding> :
    ListAdapter<T, BaseItemAdapter.BindingHolder<VB>>(
        AsyncDifferConfig.Builder(EqualsDiff<T>()).setBackgroundThreadExecutor { it.run() }.build()
    ) {

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun onBindViewHolder(binding: VB, position: Int)

    /** Shows what the caller submits, also when it refills and submits the same list object again. */
    override fun submitList(list: List<T>?) = super.submitList(list?.toList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> =
        BindingHolder(viewBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        onBindViewHolder(holder.binding, position)
    }

    private class EqualsDiff<T : BaseItem> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
