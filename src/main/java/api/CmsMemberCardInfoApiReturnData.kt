package api

/** The CMS member card info answer: the plain backend answer with the info as its Data. */
typealias CmsMemberCardInfoApiReturnData = com.torlanix.data.model.apiresponse.ReturnCode
