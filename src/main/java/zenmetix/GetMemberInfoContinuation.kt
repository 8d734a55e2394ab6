/*
 * Builds a member card view state from one member-info request per collection: the call runs on
 * the IO dispatcher, its body is unwrapped, and the avatar URL and default card are read from it.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap as getResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import membercard.MemberCardViewState
import membercard.MemberCardViewState.CardSelectionInfo

internal val getMemberInfoContinuation: (Int) -> Flow<MemberCardViewState> =
    { memberId ->
        flow {
            // Only the request switches context; emit stays outside withContext, since a flow must
            // emit in its collector's context.
            val response = withContext(Dispatchers.IO) {
                WebApiClient.webApiService.getMemberInfo(memberId)
            }
            val data = getResponseBody(response)
            // Missing data or avatar becomes an empty string.
            val avatarUrl = data.data?.avatarUrl ?: ""
            // Pick the membership card flagged as default
            val defaultCard = data.data?.membershipCards?.firstOrNull { it.isDefault }
            // No cards or no default card leaves cardInfo null.
            val cardInfo = defaultCard?.let { CardSelectionInfo(it.cardMetaId, it.membershipCardCode, "") }
            emit(MemberCardViewState(avatarUrl, cardInfo))
        }
    }
