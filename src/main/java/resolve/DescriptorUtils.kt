/*
 * Static helper answering whether a class descriptor is a companion object.
 */
package resolve

import descriptors.ClassDescriptor

/** Questions about described classes. */
object DescriptorUtils {
    @JvmStatic
    fun isCompanionObject(descriptor: ClassDescriptor): Boolean = descriptor.isCompanionObject
}
