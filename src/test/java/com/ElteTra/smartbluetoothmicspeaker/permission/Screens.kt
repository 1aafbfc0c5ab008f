package com.ElteTra.smartbluetoothmicspeaker.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What LocationPermission asks for on API 33+ (the tests run on SDK 35). */
val LOCATION_SET = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)

fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

fun providers(gps: Boolean, network: Boolean) {
    val lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
}

/** Starts the screen with the Intent its callers send (the class only). */
fun <T : Activity> start(screen: Class<T>): T =
    Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen)).setup().get()

fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Answers the screen's last permission request as the system dialog does: allows those [allow] accepts, refuses
 * the rest, and hands the result back through the dialog's activity result.
 */
fun answer(activity: Activity, allow: (String) -> Boolean = { true }): Array<String> {
    val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
    val dialog = shadowOf(activity).nextStartedActivity
    assertEquals(null, shadowOf(activity).nextStartedActivity)
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.action)
    grant(*asked.filter(allow).toTypedArray())
    val results = asked.map { if (allow(it)) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
    shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results.toIntArray()))
    return asked
}

/** Takes what the screen started since the last call, oldest first: the action, or the class for explicit intents. */
fun started(activity: Activity): List<String?> =
    generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action ?: it.component?.className }
        .toList().asReversed()

fun assertOpens(activity: Activity, vararg expected: String) {
    assertEquals(expected.toList(), started(activity))
    assertEquals(true, activity.isFinishing)
}

fun assertStays(activity: Activity) {
    assertEquals(listOf<String>(), started(activity))
    assertEquals(false, activity.isFinishing)
}
