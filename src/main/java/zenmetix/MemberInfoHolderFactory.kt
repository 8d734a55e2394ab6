/*
 * Private factory that builds a new nullable-MemberInfoData LiveDataSource on each call.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberInfoData
import app.observers.LiveDataSource

private val memberInfoHolderFactory: () -> LiveDataSource<MemberInfoData?> =
    { LiveDataSource<MemberInfoData?>() }
