/*
 * Supplies a stable device identifier. The first call generates a random UUID and stores it in
 * preferences, and later calls return the stored value.
 */
package com.weldedor.fitxt.service

import com.weldedor.droid90lib.backup.AppPreferences
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceIdService @Inject constructor(private val preferencesDao: AppPreferences) {

    fun getDeviceId(): String {
        var id = preferencesDao.deviceId
        if (id == null) {
            id = UUID.randomUUID().toString()
            preferencesDao.deviceId = id
        }
        return id
    }
}
