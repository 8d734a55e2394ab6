package com.torlanix.data.model.invitecode

/** The member's invite history in a time range. */
class InviteHistoryResponse
