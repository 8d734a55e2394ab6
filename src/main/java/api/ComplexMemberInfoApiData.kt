package api

/** The member info answer with card and stamp points: the plain backend answer with the info as its Data. */
typealias ComplexMemberInfoApiData = com.torlanix.data.model.apiresponse.ReturnCode
