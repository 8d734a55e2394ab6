package member

import android.content.Context

/** The member service as the promotion detail page's repository holds it. */
class MemberService(val context: Context)
