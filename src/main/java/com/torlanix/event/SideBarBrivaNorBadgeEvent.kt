package com.torlanix.event

/** Posted on the event bus when the side bar's member-zone badge must be read again (e.g. after logout). */
class SideBarBrivaNorBadgeEvent
