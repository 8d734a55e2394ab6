package app.login.extra

/** What a login step hands on with its result: the member-zone data saver whose flow progress the login resets. */
typealias LoginExtra = memberdata.MemberZoneDataSaver
