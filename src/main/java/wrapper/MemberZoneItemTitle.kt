package wrapper

/**
 * A section title row of the member zone list; when one is present, card groups hang below it.
 */
interface MemberZoneItemTitle
