/*
 * Holds the remote and local payment sources plus the CMS config that PaymentListPresenter reads.
 */
package app.payment.select

import app.config.CmsConfig
import paymentdata.PaymentDataSource

class PaymentRepository(val remoteSource: PaymentDataSource,
                                     val localSource: PaymentDataSource,
                                     val cmsConfig: CmsConfig)
