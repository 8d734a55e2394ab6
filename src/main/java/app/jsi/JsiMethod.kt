package app.jsi

/** The bridge methods a web page calls on the app's JSI bridge, each with its own set of event handlers. */
enum class JsiMethod {
    /** `sendTracking(message)`: the page's analytics events. */
    Tracking,

    /** `onJsiResult(payload)`: the page's answer to a request the app sent it. */
    OnJsiResult
}
