package com.torlanix.data.model.referee

/** A store location's referee setting: the employee who refers members there. */
data class LocationRefereeSetting(val returnCode: ReturnCode? = null, val data: Data? = null) {
    enum class ReturnCode { API0001, API0002 }

    data class Data(val employeeProfile: EmployeeProfile? = null)

    data class EmployeeProfile(val name: String? = null, val code: String? = null, val scanCodeUrl: String? = null)
}
