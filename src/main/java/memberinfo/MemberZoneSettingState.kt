package memberinfo

/** The must-fill registration page info of the member-data form. */
typealias MemberZoneSettingState = v3.BrivaNorSettingState
