package invitecode

import android.content.Context

/** The invite-code record pages: the processing list, then the completed list. */
class InviteCodeRecordAdapter(val context: Context)
