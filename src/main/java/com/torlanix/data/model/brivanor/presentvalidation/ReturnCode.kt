package com.torlanix.data.model.brivanor.presentvalidation

/**
 * The return codes of the member-present validation: API0001 gives the present, API0004 tells
 * that it was taken already (a message to show); the others are the open-card states.
 */
enum class ReturnCode {
    API0001,
    API0002,
    API0003,
    API0004,
    API0005,
    API0006,
    API0007,
    API0023
}
