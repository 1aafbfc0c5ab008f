/*
 * Exercises the hub screen Mains, built with setup() as a normal launch. It covers the Bluetooth
 * toggle animation, the headset battery and SCO receivers, the feature cards that check
 * permissions, adapter and location before opening screens, and the wireless-mic dialog. It also
 * covers the overflow menu, the exit dialog and the banner fallback. deliver hands broadcasts
 * straight to registered receivers so the main looper is not run, and looper time is advanced on
 * purpose where the cards wait 300 ms before navigating. Shared state is the preference flag
 * status and the static Mains.BluetoothFlag, both reset around each test. Ads are tested through
 * an interstitial subclass put into the activity's field and through what the banner containers
 * show.
 */
package com.ElteTra.smartbluetoothmicspeaker.hub

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Switch
import android.widget.TextView
import com.ElteTra.smartbluetoothmicspeaker.HowtoUseActivity
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.permission.answer
import com.ElteTra.smartbluetoothmicspeaker.ui.AudioList
import com.ElteTra.smartbluetoothmicspeaker.ui.Mains
import com.ElteTra.smartbluetoothmicspeaker.ui.Payment
import com.ElteTra.smartbluetoothmicspeaker.ui.VideoList
import com.ElteTra.smartbluetoothmicspeaker.ui.audio.Audio
import com.ElteTra.smartbluetoothmicspeaker.ui.losts.Losts
import com.ElteTra.smartbluetoothmicspeaker.ui.mic.Mic
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.Scan
import com.ElteTra.smartbluetoothmicspeaker.ui.video.Video
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The hub, started as Starts starts it: one test per job, then the branches they rest on. */
@RunWith(RobolectricTestRunner::class)
class MainsTest {
    /**
     * The Robolectric application; its shadow holds the granted permissions and registered
     * receivers used below.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use fetches the shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val adapter get() = shadowOf(BluetoothAdapter.getDefaultAdapter())

    @Before
    fun setUp() {
        SubscribePerrfrences.init(app)
        // false selects the unpaid path with ads, which most tests expect; only the subscribed
        // test sets it true.
        SubscribePerrfrences.writebool("status", false)
        // BluetoothFlag is static, so a value set by the mic dialog would outlive the activity; it
        // is reset here.
        Mains.BluetoothFlag = false
        // Only the newer scan and connect permissions are granted. BLUETOOTH, BLUETOOTH_ADMIN and
        // coarse location are left for the card tests to grant.
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
    }

    @After
    fun tearDown() {
        // Resets the same shared state, so a test that subscribed or switched the mic leaves
        // nothing behind.
        SubscribePerrfrences.writebool("status", false)
        Mains.BluetoothFlag = false
    }

    /**
     * setup() runs create, start, resume and visible, so receivers and the toggle are in place
     * when it returns.
     */
    private fun mains(): Mains =
        Robolectric.buildActivity(Mains::class.java, Intent(app, Mains::class.java)).setup().get()

    /**
     * Hands [intent] to every receiver registered for its action, as sendBroadcast would, without running
     * the main looper: under Robolectric that would play the toggle's looping Lottie animation to its end.
     */
    private fun deliver(intent: Intent) = shadowOf(app).registeredReceivers
        .filter { it.intentFilter.hasAction(intent.action) }
        .forEach { it.broadcastReceiver.onReceive(app, intent) }

    /**
     * Sends only EXTRA_STATE, the extra the toggle's receiver is given here.
     */
    private fun adapterState(state: Int) =
        deliver(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))

    private fun location(on: Boolean) {
        // Both providers are switched together, so the location check sees a single on or off.
        val lm = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    /** Taps [v], lets the cards' 300 ms delay pass and returns the class of the screen opened, if any. */
    private fun tap(a: Mains, v: View): String? {
        // The click alone may start nothing until the card's delay has run.
        v.performClick()
        looper.idleFor(Duration.ofMillis(300))
        // nextStartedActivity removes the intent it returns, so each tap reads only its own
        // screen. null means a check stopped the tap.
        return shadowOf(a).nextStartedActivity?.component?.className
    }

    @Test
    fun bluetoothToggleFollowsTheAdapterAndATapOpensWhatThisApiLevelNeeds() {
        // The adapter is on before Mains is created, so the toggle starts animating.
        adapter.setEnabled(true)
        val a = mains()
        val anim = a.binding.onoffanim
        // Waits up to about 5 s of wall time for the Lottie composition to load. The looper is
        // idled each round so the loaded result is delivered.
        for (i in 0..500) if (anim.composition == null) { Thread.sleep(10); looper.idle() }
        // Robolectric never shows the window; tell the view it is shown, as Android does, so Lottie plays.
        anim.onVisibilityAggregated(true)
        assertTrue(anim.isAnimating)
        // On (API 33+): apps may not switch Bluetooth off, so the tap opens the Bluetooth settings.
        anim.performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(a).nextStartedActivity.action)

        adapter.setEnabled(false)
        adapterState(BluetoothAdapter.STATE_TURNING_OFF)
        // TURNING_OFF keeps the animation running; only STATE_OFF stops it.
        assertTrue(anim.isAnimating)
        adapterState(BluetoothAdapter.STATE_OFF)
        assertFalse(anim.isAnimating)
        // Off: the tap asks to enable the adapter.
        anim.performClick()
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.action)
        // The enable request is started for result with REQUESTENABLEBT.
        assertEquals(a.REQUESTENABLEBT, asked.requestCode)
        // The toast is shown at the tap, before any answer comes back.
        assertEquals("Bluetooth Turned On\nThanks for Using our Product", ShadowToast.getTextOfLatestToast())
        adapterState(BluetoothAdapter.STATE_ON)
        // STATE_ON restarts the animation.
        assertTrue(anim.isAnimating)
    }

    /** As on a device with Android 12+: enable() throws without BLUETOOTH_CONNECT. */
    @Implements(BluetoothAdapter::class)
    class RefusingAdapter : ShadowBluetoothAdapter() {
        /**
         * enable() always throws, so a toggle path that reached it without a permission check
         * would crash the test.
         */
        @Implementation
        override fun enable(): Boolean = throw SecurityException("BLUETOOTH_CONNECT")
    }

    @Test
    @Config(shadows = [RefusingAdapter::class])
    fun toggleWithoutBluetoothPermissionsAsksForThemWithoutACrash() {
        // Denied, so Mains must ask before touching the adapter.
        shadowOf(app).denyPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        val a = mains()
        answer(a) { false }
        a.binding.onoffanim.performClick()
        assertFalse(a.binding.onoffanim.isAnimating)
        // The toggle stays still and the request-permissions intent is started, so the tap asked
        // for permissions instead of reaching enable().
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun headsetBroadcastsReachTheBatteryLabelAndScoState() {
        val a = mains()
        // The battery action and extra are written out as strings.
        deliver(Intent("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
            .putExtra("android.bluetooth.device.extra.BATTERY_LEVEL", 80))
        // The looper is idled before the label is checked, whereas the SCO flag below is checked
        // straight after delivery.
        looper.idle()
        assertEquals("80%", a.binding.batterylevel.text.toString())

        val sco = Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        // The same Intent is reused; each putExtra overwrites the state.
        deliver(sco.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED))
        assertTrue(a.mScoAudioConnected)
        deliver(sco.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTING))
        // CONNECTING leaves mScoAudioConnected true; only DISCONNECTED clears it.
        assertTrue(a.mScoAudioConnected)
        deliver(sco.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED))
        assertFalse(a.mScoAudioConnected)
    }

    @Test
    fun headsetStateStillReachesMainsAfterAVisitToMicAndAudio() {
        val a = mains()
        // Clears launches made during setup, so the first card's intent is the one read.
        shadowOf(a).clearNextStartedActivities()
        for (card in listOf(a.binding.mictospeaker, a.binding.bluetoothmicrecordingdevice)) {
            card.performClick()
            looper.idleFor(Duration.ofMillis(300))
            val opened = shadowOf(a).nextStartedActivity
            val screen = Class.forName(opened.component!!.className).asSubclass(Activity::class.java)
            // Each opened screen is built from the real intent and run through to destroy, so the
            // checks below see Mains after both screens have come and gone.
            Robolectric.buildActivity(screen, opened).setup().pause().stop().destroy()
        }
        deliver(Intent("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
            .putExtra("android.bluetooth.device.extra.BATTERY_LEVEL", 55))
        looper.idle()
        assertEquals("55%", a.binding.batterylevel.text.toString())
        deliver(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED))
        // Both broadcasts still reach Mains, so the visits left its receivers in place.
        assertTrue(a.mScoAudioConnected)
    }

    @Test
    fun findLostDeviceChecksPermissionsBluetoothAndLocationThenOpensLosts() {
        val a = mains()
        shadowOf(a).clearNextStartedActivities()
        val card = a.binding.findbtdevice
        // First tap: the older permissions are missing, so nothing opens. Request code 10 asks for
        // BLUETOOTH, BLUETOOTH_ADMIN and coarse location, in that order.
        assertNull(tap(a, card))
        val perms = shadowOf(a).lastRequestedPermission
        assertEquals(10, perms.requestCode)
        assertEquals(listOf(BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION), perms.requestedPermissions.toList())
        shadowOf(a).clearNextStartedActivities()

        shadowOf(app).grantPermissions(BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION)
        location(false)
        assertNull(tap(a, card))
        // Permissions granted but adapter off: the adapter check comes before location and asks to
        // enable Bluetooth with request code 11.
        assertEquals(11, shadowOf(a).nextStartedActivityForResult.requestCode)

        adapter.setEnabled(true)
        assertNull(tap(a, card))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Your Location Disabled,\nDo you Want to Enable it?", shadowOf(dialog).message)
        // Adapter on, location off: the dialog's positive button starts the location settings for
        // result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).nextStartedActivityForResult.intent.action)

        location(true)
        // All checks pass, and Losts opens after the 300 ms delay.
        assertEquals(Losts::class.java.name, tap(a, card))
    }

    @Test
    fun discoverChecksBluetoothAndLocationThenOpensScan() {
        shadowOf(app).grantPermissions(BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION)
        location(true)
        val a = mains()
        assertNull(tap(a, a.binding.discoverbtdevice))
        // Permissions were granted before creation, so the first thing the card asks for is to
        // enable Bluetooth.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(a).nextStartedActivityForResult.intent.action)
        adapter.setEnabled(true)
        location(false)
        assertNull(tap(a, a.binding.discoverbtdevice))
        // With location off, the same kind of dialog appears as for the find card.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        location(true)
        assertEquals(Scan::class.java.name, tap(a, a.binding.discoverbtdevice))
    }

    @Test
    fun theOtherCardsOpenTheirScreensWhileNoInterstitialIsLoaded() {
        val a = mains()
        shadowOf(a).clearNextStartedActivities()
        val b = a.binding
        // With no interstitial loaded, each card navigates right after its delay. The adsblock
        // card opens Payment.
        assertEquals(Mic::class.java.name, tap(a, b.mictospeaker))
        assertEquals(Audio::class.java.name, tap(a, b.bluetoothmicrecordingdevice))
        assertEquals(VideoList::class.java.name, tap(a, b.videos))
        assertEquals(AudioList::class.java.name, tap(a, b.audio))
        assertEquals(Payment::class.java.name, tap(a, b.adsblock))
    }

    @Test
    fun interstitialThatFailsToShowIsDroppedAndTheCardStillOpensItsScreen() {
        val a = mains()
        shadowOf(a).clearNextStartedActivities()
        // show() does nothing, and the object keeps the callback Mains sets, so the test can fire
        // the failure itself.
        val ad = object : com.google.android.gms.ads.interstitial.InterstitialAd() {
            var callback: FullScreenContentCallback? = null
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
            override fun show(activity: Activity) {}
        }
        // Put in after setup, so Mains treats it as a loaded ad on the next card tap.
        a.mInterstitialAd = ad
        a.binding.mictospeaker.performClick()
        ad.callback!!.onAdFailedToShowFullScreenContent(AdError(0, "not shown"))
        // A failure to show clears the ad and still opens Mic.
        assertNull(a.mInterstitialAd)
        assertEquals(Mic::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun subscribedUserSeesNoAdsAndTheCardsNavigateDirectly() {
        SubscribePerrfrences.writebool("status", true)
        shadowOf(app).grantPermissions(BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION)
        adapter.setEnabled(true)
        location(true)
        val a = mains()
        // status is true before creation, so both ad containers are hidden and no interstitial is
        // held.
        assertEquals(View.GONE, a.binding.bannerContainer.visibility)
        assertEquals(View.GONE, a.binding.adViewContainer.visibility)
        assertNull(a.interstitialAd)
        assertEquals(Losts::class.java.name, tap(a, a.binding.findbtdevice))
        assertEquals(Scan::class.java.name, tap(a, a.binding.discoverbtdevice))
        // The cards open their screens with no ad in between.
        assertEquals(Mic::class.java.name, tap(a, a.binding.mictospeaker))
        adapter.setEnabled(false)
        assertNull(tap(a, a.binding.findbtdevice))
        // The subscription skips ads, not checks: with the adapter off, the find card again asks
        // to enable Bluetooth with code 11.
        assertEquals(11, shadowOf(a).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun wirelessMicDialogSwitchDrivesScoAndGatesStart() {
        val a = mains()
        shadowOf(a).clearNextStartedActivities()
        a.binding.bluetoothvideo.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val mic = dialog.findViewById<Switch>(R.id.onoffmic)
        val start = dialog.findViewById<View>(R.id.start)
        assertFalse(mic.isChecked)
        start.performClick()
        assertEquals("Switch on Wireless Mic", ShadowToast.getTextOfLatestToast())
        looper.idleFor(Duration.ofSeconds(1))
        // Start with the switch off only shows a toast; after a second of looper time still
        // nothing has opened.
        assertNull(shadowOf(a).nextStartedActivity)

        // Adapter off: the switch springs back.
        mic.isChecked = true
        // The switch's listener unchecks it and leaves BluetoothFlag false.
        assertFalse(mic.isChecked)
        assertFalse(Mains.BluetoothFlag)
        assertEquals("Bluetooth device off", ShadowToast.getTextOfLatestToast())

        adapter.setEnabled(true)
        mic.isChecked = true
        assertTrue(Mains.BluetoothFlag)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val sco = Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        deliver(sco.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED))
        // After the connected broadcast, the AudioManager reports SCO on, which Start relies on.
        assertTrue(audio.isBluetoothScoOn)
        start.performClick()
        looper.idleFor(Duration.ofMillis(500))
        // Start now opens Video within 500 ms and dismisses the dialog.
        assertEquals(Video::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertFalse(dialog.isShowing)

        audio.mode = AudioManager.MODE_IN_COMMUNICATION
        a.binding.bluetoothvideo.performClick()
        val again = ShadowDialog.getLatestDialog().findViewById<Switch>(R.id.onoffmic)
        // With the audio mode in communication, the reopened dialog's switch comes up checked
        // instead of off.
        assertTrue(again.isChecked)
        again.isChecked = false
        assertFalse(Mains.BluetoothFlag)
        // Unchecking clears the flag and returns the audio mode to normal.
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        deliver(sco.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED))
        // SCO is off once the disconnected broadcast is delivered.
        assertFalse(audio.isBluetoothScoOn)
    }

    @Test
    fun menuOffersFeedbackMoreAppsRateAndUse() {
        val a = mains()
        shadowOf(a).clearNextStartedActivities()
        a.binding.more.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly, asserts it consumed the item and returns the intent
        // it started.
        val click = { id: Int ->
            assertTrue(shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id)))
            shadowOf(a).nextStartedActivity
        }
        val chooser = click(R.id.feedback)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Feedback goes through a chooser that wraps an ACTION_SEND of type text/email.
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/email", send.type)
        assertEquals("market://search?q=pub:Sample Studio", click(R.id.moreapps).dataString)
        // Rate us points to this app's own store page, built from its package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + a.packageName, click(R.id.rateus).dataString)
        val use = click(R.id.use)
        assertEquals(HowtoUseActivity::class.java.name, use.component!!.className)
        val help = Robolectric.buildActivity(HowtoUseActivity::class.java, use).setup().get()
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        // The help screen is built from the menu's intent, and the text of every TextView in its
        // tree is searched for the mic instruction.
        assertTrue(texts(help.window.decorView).any { it.contains("Open Mic to Speaker and tap the mic") })
    }

    @Test
    fun backShowsTheExitDialogWhoseButtonsOpenLinksAndExit() {
        val a = mains()
        shadowOf(a).clearNextStartedActivities()
        a.onBackPressed()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Back shows the dialog kept in confirmDialog instead of finishing.
        assertSame(a.confirmDialog, dialog)
        assertTrue(dialog.isShowing)
        assertFalse(a.isFinishing)
        val links = listOf(R.id.one, R.id.two, R.id.three, R.id.oneoness, R.id.twotwo, R.id.threethree,
            R.id.sixlayout, R.id.sevenlayout, R.id.eightlayout, R.id.rateus).map {
            dialog.findViewById<View>(it).performClick()
            shadowOf(a).nextStartedActivity.dataString!!
        }
        // Ten store links with a set size of 10, so no two views share a link. The last one,
        // rateus, is this app.
        assertEquals(10, links.toSet().size)
        assertTrue(links.all { it.startsWith("https://play.google.com/store/apps/details?id=") })
        assertTrue(links.last().endsWith("=" + a.packageName))
        dialog.findViewById<View>(R.id.moreapps).performClick()
        assertEquals("market://search?q=pub:Sample Studio", shadowOf(a).nextStartedActivity.dataString)
        dialog.findViewById<View>(R.id.close).performClick()
        // Close only dismisses the dialog; Back then shows it again, and closeexit finishes the
        // activity.
        assertFalse(dialog.isShowing)
        a.onBackPressed()
        dialog.findViewById<View>(R.id.closeexit).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun failedAdMobBannerFallsBackToAudienceNetworkBanner() {
        val a = mains()
        looper.idle()
        // After the looper runs with no banner loaded, the first container is hidden.
        assertEquals(View.GONE, a.binding.adViewContainer.visibility)
        assertEquals(View.VISIBLE, a.binding.bannerContainer.visibility)
        assertEquals(1, a.binding.bannerContainer.childCount)
        // The fallback container holds exactly one child, the activity's adView.
        assertSame(a.adView, a.binding.bannerContainer.getChildAt(0))
    }
}
