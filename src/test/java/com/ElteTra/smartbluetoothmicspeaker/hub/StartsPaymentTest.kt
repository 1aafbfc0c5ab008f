/*
 * Drives the start screen and the subscription screen under Robolectric while billing never
 * answers. It checks that the three offers keep their laid-out labels and start nothing, that the
 * ads block follows the stored "status" flag, and that the buttons open the main screen or the
 * store's subscription page, or close the screen. setUp initialises SubscribePerrfrences and
 * clears "status" before each test, and tearDown clears it after, so a test that sets it true
 * cannot carry the paid state into the next test.
 */
package com.ElteTra.smartbluetoothmicspeaker.hub

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.Mains
import com.ElteTra.smartbluetoothmicspeaker.ui.Payment
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start screen's offers (Starts) and the subscription screen (Payment), with no Play Store here. */
@RunWith(RobolectricTestRunner::class)
class StartsPaymentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SubscribePerrfrences.init(app)
        SubscribePerrfrences.writebool("status", false)
    }

    @After
    fun tearDown() = SubscribePerrfrences.writebool("status", false)

    /** The three offers name no price and start no purchase while billing answers nothing. */
    private fun offersStayAsLaidOut(a: Payment) {
        // Two seconds of main-looper time let any queued billing callbacks run. Since none arrive,
        // the price labels must still read as the layout has them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val prices = listOf(R.id.price1, R.id.price2, R.id.price3).map { a.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("1 Month", "3 Months", "6 Months"), prices)
        // With no product details loaded, a click on each offer must start no activity, which the
        // null next-started intent confirms.
        for (id in listOf(R.id.first, R.id.second, R.id.third)) a.findViewById<View>(id).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun startsShowsOffersAndAdsUntilSubscribed() {
        val unpaid = Robolectric.buildActivity(Starts::class.java).setup().get()
        assertEquals(View.VISIBLE, unpaid.findViewById<View>(R.id.adslayout).visibility)
        offersStayAsLaidOut(unpaid)

        // The flag is written before the second screen is built, because the screen reads it
        // during setup to decide the ads block's visibility.
        SubscribePerrfrences.writebool("status", true)
        val paid = Robolectric.buildActivity(Starts::class.java).setup().get()
        assertEquals(View.GONE, paid.findViewById<View>(R.id.adslayout).visibility)
        // Idling the main looper lets pending work, layout included, run before the views' bounds
        // are compared.
        shadowOf(Looper.getMainLooper()).idle()
        val offers = paid.findViewById<View>(R.id.scroll)
        val start = paid.findViewById<View>(R.id.start)
        // The scroll area must reach past the first offer's bottom edge and end at or above the
        // start button, so the offers never overlap it.
        assertTrue(offers.height > paid.findViewById<View>(R.id.first).bottom)
        assertTrue(offers.bottom <= start.top)
        start.performClick()
        assertEquals(Mains::class.java.name, shadowOf(paid).nextStartedActivity.component!!.className)
        assertTrue(paid.isFinishing)
    }

    @Test
    fun paymentCloseFinishesAndCancelOpensTheStoreSubscriptions() {
        val a = Robolectric.buildActivity(Payment::class.java, Intent(app, Payment::class.java)).setup().get()
        offersStayAsLaidOut(a)
        a.findViewById<View>(R.id.cancelsub).performClick()
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + a.packageName, store.dataString)
        assertFalse(a.isFinishing)
        a.findViewById<View>(R.id.close).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun aPurchaseTheStoreDoesNotAcknowledgeLeavesAdsOn() {
        val a = Robolectric.buildActivity(Payment::class.java).setup().get()
        // Both purchases are built from raw JSON and differ only in purchaseState. Neither can be
        // acknowledged with no store present, so after the looper idles the status flag must still
        // read false.
        a.verifySubPurchase(Purchase("""{"productId":"speaker1","purchaseToken":"t","purchaseState":0}""", "sig"))
        a.verifySubPurchase(Purchase("""{"productId":"speaker1","purchaseToken":"t","purchaseState":4}""", "sig"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SubscribePerrfrences.readbool("status", false)!!)
    }
}
