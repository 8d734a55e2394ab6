/*
 * Resolves String targets to route metadata. It accepts every string, and with an empty rule list
 * resolve returns null.
 */
package com.torlanix.nineyirouter.service

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import determiner.TargetDeterminer
import rules.RouteRule

class RegexUrlDeterminer : TargetDeterminer<String>() {
    
    /**
     * The rule list is public and mutable, so callers can add rules after construction.
     */
    val routeRules: MutableList<RouteRule> = mutableListOf()
    
    override fun resolve(target: String, context: Context): RouteMeta? {
        val normalizedUrl = target.lowercase()
        
        routeRules.forEach { _ ->
            // a registered rule always fails with an NPE
            throw NullPointerException()
        }
        
        return null
    }

    /**
     * Every string passes, so this determiner never filters out a target before resolve.
     */
    override fun accepts(target: String): Boolean {
        return true
    }

    override val targetClass = String::class
}
