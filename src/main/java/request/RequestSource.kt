package request

/** Something that makes a request whose answer is read asynchronously. */
interface RequestSource {

    fun request(): Request

    /** A request; [enqueue] sends it and gives the answer or the failure to the callbacks. */
    interface Request {
        fun enqueue(onSuccess: (Any) -> Unit, onError: (Throwable) -> Unit)
    }
}
