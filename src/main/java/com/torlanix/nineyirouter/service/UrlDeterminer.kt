/*
 * Abstract base for determiners over String targets that fixes targetClass to String for every
 * subclass.
 */
package com.torlanix.nineyirouter.service

import determiner.TargetDeterminer

abstract class UrlDeterminer : TargetDeterminer<String>() {
    override val targetClass = String::class
}
