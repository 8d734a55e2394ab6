package adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loadmore.LoadMoreHelper

/**
 * One tab of a promotion page: the list of the tab's rows ([dataList], filled by the page), which
 * asks the page (its parent, a [LoadMoreHelper.OnLoadMoreListener]) for more near its end.
 */
class PromoteSalePageFragment : Fragment() {

    val tagId: String
        get() = arguments?.getString(ARG_TAG_ID).orEmpty()

    val dataList = ArrayList<Any>()
    val adapter = SalePageListAdapter(dataList)

    /** The position of the first product row (after the header rows); -1 when there is none. */
    var firstProductPosition = -1

    /** Whether the list view exists, so the adapter may be told of changes. */
    var isViewReady = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        (parentFragment as? LoadMoreHelper.OnLoadMoreListener)?.let { list.addOnScrollListener(LoadMoreHelper(it)) }
        isViewReady = true
        return list
    }

    override fun onDestroyView() {
        isViewReady = false
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TAG_ID = "adapter.PromoteSalePageFragment.tagId"

        @JvmStatic
        fun newInstance(tagId: String) = PromoteSalePageFragment().apply {
            arguments = Bundle().apply { putString(ARG_TAG_ID, tagId) }
        }
    }
}
