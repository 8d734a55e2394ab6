package routeargs

import com.torlanix.base.router.args.ScanResultActivityArgs
import routeconfig.RouteInfoBuilder

/** Gives the scan result route its [args]. */
class ScanResultArgsConfig(private val args: ScanResultActivityArgs) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) = builder.putArguments(args.toBundle())
}
