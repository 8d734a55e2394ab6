/*
 * Shows a list of picture URLs full screen, one picture per page, with swipes moving between them.
 * newInstance packs the URLs, the starting index and the title into the arguments. onCreateDialog
 * reads them back and builds a horizontal RecyclerView that snaps to whole pages. Each page is an
 * ImageView filling the dialog, loaded by ImageLoader when it is bound.
 */
package com.torlanix.product.gallery

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.ImageLoader

/**
 * A full-screen gallery of a sale page's pictures: the user swipes from picture to picture,
 * starting at the one at [ARG_INDEX]. [ARG_TITLE] is the gallery's title when given.
 */
class ImageGalleryDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // If the list argument is missing, the pager simply has no pages.
        val images = args.getStringArrayList(ARG_IMAGES).orEmpty()
        val pager = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ImageAdapter(images)
            // The snap helper settles a swipe on exactly one page, so the horizontal list behaves
            // like a pager.
            PagerSnapHelper().attachToRecyclerView(this)
            // A missing index reads as 0 from the Bundle, so the gallery opens on the first
            // picture.
            scrollToPosition(args.getInt(ARG_INDEX))
        }
        // The full-screen, no-title theme gives the pager the whole screen.
        return Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setTitle(args.getString(ARG_TITLE))
            setContentView(pager)
        }
    }

    /** One page a picture, each as wide and high as the gallery. */
    private class ImageAdapter(private val images: List<String>) : RecyclerView.Adapter<ImageAdapter.Holder>() {

        class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ImageView(parent.context).apply {
                /**
                 * MATCH_PARENT on both sides makes each page as large as the pager, which lets the
                 * snap helper land on one picture at a time.
                 */
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            ImageLoader.getInstance(holder.imageView.context).load(images[position], holder.imageView)
        }

        override fun getItemCount(): Int = images.size
    }

    companion object {
        const val ARG_IMAGES = "com.torlanix.product.gallery.images"
        const val ARG_INDEX = "com.torlanix.product.gallery.index"
        const val ARG_TITLE = "com.torlanix.product.gallery.title"

        /**
         * Only this factory fills the three argument keys that onCreateDialog reads.
         */
        @JvmStatic
        fun newInstance(images: ArrayList<String>, index: Int, title: String?): ImageGalleryDialogFragment =
            ImageGalleryDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_IMAGES, images)
                    putInt(ARG_INDEX, index)
                    putString(ARG_TITLE, title)
                }
            }
    }
}
