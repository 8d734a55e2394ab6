/*
 * Fetches selling quantities for several SKUs in one request, with the reply passed through
 * ResponseHandler.handle.
 */
package api

import com.torlanix.data.model.salepage.SkuPostRawData
import com.torlanix.retrofit.ResponseHandler

/**
 * The ids travel as one joined string, so an empty list becomes an empty string once both brackets
 * are stripped.
 */
suspend fun sellingQtyListNew(skuIds: List<Int>) =
    ResponseHandler.handle(
        WebApiClient.webApiService.getSellingQtyListNew(
            SkuPostRawData(
                // "[1, 2, 3]" becomes "1,2,3"
                skuIds
                    .toString()
                    .replace(Regex("[\\s\\[\\]]"), "")
            )
        )
    )
