/*
 * Checks a set of runtime permissions and, when all are granted, runs the granted callback. If any
 * is missing, it either shows a rationale or asks the system, which reports back to the activity
 * under requestCode.
 */
@file:JvmName("PermissionHelper")

package com.weldedor.util

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat

fun requestPermissionsOrRun(activity: Activity,
                            showRationale: () -> Unit,
                            permisionsAreGranted: () -> Unit,
                            requestCode: Int,
                            vararg permissions: String) {
    if (!hasPermissions(activity, permissions)) {
        when {
            shouldShowRationale(activity, permissions) ->
                showRationale()

            else -> ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    } else {
        permisionsAreGranted()
    }

}

/**
 * Stops at the first permission that isn't granted; an empty list counts as granted.
 */
fun hasPermissions(activity: Activity, permissionsList: Array<out String>): Boolean {
    permissionsList.forEach { i ->
        val permissionCheck = ActivityCompat.checkSelfPermission(activity, i)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * True when the rationale is wanted for at least one permission; an empty list gives false.
 */
fun shouldShowRationale(activity: Activity, permissionsList: Array<out String>) =
        permissionsList.any {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
