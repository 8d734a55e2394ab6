package level

/** A member's level in the shop's membership scheme; [LevelZero] is not a member (yet). */
enum class MemberLevel {
    LevelZero,
}
