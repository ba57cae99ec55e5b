/*
 * Immutable holder for a country code, country name and administrative area, each possibly null.
 */
package com.weldedor.fitxt.location

data class CountryCodeNameAndAdminArea(val countryCode: String?, val countryName: String?, val adminArea: String?)
