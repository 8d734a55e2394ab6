package com.torlanix.data.model.referee

/** Whether the member who gave a referral code was newly registered by it. */
enum class RefereeRegisterType {
    None,
    New,
    Exist
}
