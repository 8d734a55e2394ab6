package wrapper

/**
 * A member zone row drawn as part of a rounded card group; the last one closes the group.
 */
interface MemberZoneItemCard
