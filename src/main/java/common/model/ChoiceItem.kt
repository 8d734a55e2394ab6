/*
 * Contract for an item that offers choices: a key, its list of values, and a source class.
 */
package common.model

import kotlin.reflect.KClass

interface ChoiceItem {
    fun getKey(): String
    fun getValues(): List<String>
    fun getSource(): KClass<*>
}
