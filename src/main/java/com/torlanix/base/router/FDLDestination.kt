package com.torlanix.base.router

/** Where a dynamic link goes when the router routes it, or its referral page opens (DynamicLinkHandler's first mode). */
object FDLDestination
