package com.torlanix.router

/** The action of a route whose screen opens as the content of a redirect (the custom page's, see [CustomPageUrlDeterminer]). */
object DialogAction
