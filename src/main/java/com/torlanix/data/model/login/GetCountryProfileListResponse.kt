package com.torlanix.data.model.login

/** The country profiles (phone country codes) the shop offers at sign-up. */
class GetCountryProfileListResponse
