package core

/** Holds the id of the member card the member form is for; 0 until the member's card is known. */
class MemberIdManager {

    var memberCardId: Long = 0L
        private set

    /** Keeps [id] as the member card id. */
    fun setMemberId(id: Long) {
        memberCardId = id
    }
}
