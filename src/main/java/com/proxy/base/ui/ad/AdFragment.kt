/*
 * Loads the banner list through AppViewModel and shows it as cards in a RecyclerView, sending a
 * tapped card's link to the browser. initData makes the first load, and each RefreshBannerEvent
 * observed in initView makes another; both go through loadBanners. Its result callback moves to
 * the main thread before touching the adapter and the empty view. The adapter keeps its own copy
 * of the list and redraws every row on each submit.
 */
package com.proxy.base.ui.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proxy.base.data.BannerInfo
import com.proxy.base.data.RefreshBannerEvent
import com.proxy.base.databinding.FragmentAdBinding
import com.proxy.base.databinding.ItemAdCardBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.util.BrowserUtils
import ex.ss.lib.base.extension.viewBinding
import ex.ss.lib.base.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The ad page of the home tab: the banners of page "1" as a list of cards, each opening its link in
 * the browser; an empty list shows layoutEmpty. A RefreshBannerEvent reloads the list.
 */
class AdFragment : BaseFragment<FragmentAdBinding>() {

    override val binding: FragmentAdBinding by viewBinding()

    private val adapter = AdAdapter { banner ->
        // As ConnectFragment.onBannerClick: a link without a scheme is completed to https.
        banner.link?.takeIf { it.isNotEmpty() }?.let {
            val url = if (it.startsWith("http://") || it.startsWith("https://")) it else if (it.startsWith("//")) "https:$it" else "https://$it"
            BrowserUtils.openBrowser(requireActivity(), url)
        }
    }

    override fun initialize() {}

    override fun initView() {
        binding.rvAdList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAdList.adapter = adapter
        AppViewModel.observe<RefreshBannerEvent>(viewLifecycleOwner) { loadBanners() }
    }

    override fun initData() {
        loadBanners()
    }

    private fun loadBanners() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The list and the empty view are set in a launch on Dispatchers.Main, whatever thread
            // the callback runs on. A null result counts as empty, so the list clears and
            // layoutEmpty shows.
            AppViewModel.getBannerList("1") { result ->
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    adapter.submitList(result.orEmpty())
                    binding.layoutEmpty.visibility = if (result.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private class AdAdapter(private val onClick: (BannerInfo) -> Unit) : RecyclerView.Adapter<AdAdapter.Holder>() {
        private val banners = mutableListOf<BannerInfo>()

        /**
         * Replaces the whole list and redraws every row, so no row from an earlier load is kept.
         */
        fun submitList(list: List<BannerInfo>) {
            banners.clear()
            banners.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemAdCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val banner = banners[position]
            holder.binding.tvAdTitle.text = banner.getDisplayTitle()
            Glide.with(holder.binding.ivAdImage).load(banner.fullBannerUrl).into(holder.binding.ivAdImage)
            // The listener captures the banner bound at this position, so a recycled holder gets a
            // fresh listener on each bind.
            holder.binding.root.setOnClickListener { onClick(banner) }
        }

        override fun getItemCount() = banners.size

        class Holder(val binding: ItemAdCardBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
