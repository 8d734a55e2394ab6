package salepagetype

/** Reads a sale page's kind from its status code and type code. */
object SalePageTypeChecker {

    /** A pre-order page that is on sale now. */
    fun isPreOrder(statusCode: String?, typeCode: String?): Boolean =
        typeCode.equals("PreOrder", true) && !statusCode.equals("ScheduledPreOrder", true)

    /** A pre-order page whose sale starts later. */
    fun isScheduledPreOrder(statusCode: String?, typeCode: String?): Boolean =
        typeCode.equals("PreOrder", true) && statusCode.equals("ScheduledPreOrder", true)

    /** A page paid in advance and delivered later. */
    fun isPrePaid(statusCode: String?, typeCode: String?): Boolean =
        typeCode.equals("PrePaid", true) || statusCode.equals("PrePaid", true)
}
