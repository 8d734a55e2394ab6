// Stand-in for the LINE SDK's com.linecorp.linesdk.auth.LineAuthenticationParams (the SDK is not
// served); only the called members.
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.Scope

/** What a LINE login asks for: the scopes, and whether to offer the channel's official account. */
class LineAuthenticationParams private constructor(
    val scopes: List<Scope>,
    val botPrompt: BotPrompt?,
) {
    /** How strongly the login offers to add the channel's official account as a friend. */
    @Suppress("EnumEntryName")
    enum class BotPrompt { normal, aggressive }

    class Builder {
        private var scopes: List<Scope> = emptyList()
        private var botPrompt: BotPrompt? = null

        fun scopes(scopes: List<Scope>): Builder = apply { this.scopes = scopes }

        fun botPrompt(botPrompt: BotPrompt): Builder = apply { this.botPrompt = botPrompt }

        fun build(): LineAuthenticationParams = LineAuthenticationParams(scopes, botPrompt)
    }
}
