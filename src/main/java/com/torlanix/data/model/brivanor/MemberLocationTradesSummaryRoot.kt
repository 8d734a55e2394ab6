package com.torlanix.data.model.brivanor

/** The member's trades summed by store location. */
class MemberLocationTradesSummaryRoot
