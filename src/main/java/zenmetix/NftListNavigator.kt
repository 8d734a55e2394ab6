/*
 * Opens the virtual product screen with arguments holding the NFT list type, converted to a
 * bundle. It uses the host's context instead of the one passed in.
 */
package zenmetix

import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductListType
import router.RouteBuilder2

class NftListNavigator(
    private val host: BrivaNorMapper
) : (Context) -> Unit {
    override fun invoke(ctx: Context) {
        val route = RouteBuilder2.create(
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
            VirtualProductArgs(VirtualProductListType.NFTList).toBundle()
        )
        route.navigate(host.context, null)
    }
}
