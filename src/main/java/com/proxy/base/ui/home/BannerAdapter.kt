/*
 * Displays banners as full-size pages, loading each one with Glide as an animated GIF and
 * reporting taps through the constructor's callback. submitList replaces the whole backing list
 * and triggers a full rebind, after which onBindViewHolder passes each position's banner to its
 * holder.
 */
package com.proxy.base.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proxy.base.data.BannerInfo
import com.proxy.base.databinding.ItemBannerBinding

class BannerAdapter(
    private val onBannerClick: (BannerInfo) -> Unit
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * Adapter-owned list; submitList copies items into it, so later changes to the caller's list
     * are not seen until the next submit.
     */
    private val banners = mutableListOf<BannerInfo>()

    fun submitList(list: List<BannerInfo>) {
        banners.clear()
        banners.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Replaces the inflated layout params so every item fills its parent in both width and
        // height.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )


        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(banners[position])
    }

    override fun getItemCount(): Int = banners.size

    inner class BannerViewHolder(
        private val binding: ItemBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(banner: BannerInfo) {
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
            binding.ivBanner.setScaleType(ImageView.ScaleType.FIT_XY)


            Glide.with(binding.ivBanner.context)
                .asGif()
                .load(banner.fullBannerUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivBanner)

            binding.root.setOnClickListener {
                onBannerClick(banner)
            }
        }
    }
}
