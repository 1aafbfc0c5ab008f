/*
 * Sells three subscription plans through the Play Billing library and records a completed one as a
 * premium flag. onCreate binds the plan views, builds the BillingClient with a purchase listener,
 * and connects. A successful connection runs showProducts, which fetches the prices and only then
 * wires each plan card to launchPurchaseFlow. Finished purchases arrive through the listener, and
 * onResume re-queries owned subscriptions; both paths feed verifySubPurchase, which acknowledges
 * the purchase and sets "status" to true in SubscribePerrfrences. billingClient is assigned in
 * onCreate and every later method dereferences it with !!, so each one depends on onCreate having
 * run first.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

open class Payment : AppCompatActivity() {
    /**
     * Open so a subclass can supply a different layout; onCreate inflates whatever this returns,
     * and that layout must still contain every id looked up below.
     */
    protected open val layout = R.layout.payment
    var close: ImageView? = null
    var first: RelativeLayout? = null
    var second: RelativeLayout? = null
    var third: RelativeLayout? = null
    var price1: TextView? = null
    var price2: TextView? = null
    var price3: TextView? = null
    var cancelsub: AppCompatButton? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        // Initialised before the billing client exists, so it is ready by the time any
        // acknowledgement callback calls writebool.
        SubscribePerrfrences.init(this@Payment)
        close = findViewById<View>(R.id.close) as ImageView?
        price1 = findViewById<View>(R.id.price1) as TextView?
        price2 = findViewById<View>(R.id.price2) as TextView?
        price3 = findViewById<View>(R.id.price3) as TextView?
        first = findViewById<View>(R.id.first) as RelativeLayout?
        second = findViewById<View>(R.id.second) as RelativeLayout?
        third = findViewById<View>(R.id.third) as RelativeLayout?
        close?.setOnClickListener { finish() }
        // Purchases finished in the billing flow arrive in this listener. A list is read only with
        // an OK response, and each entry in PURCHASED state is sent for acknowledgement, so
        // pending entries are left alone here.
        billingClient = BillingClient.newBuilder(this@Payment).enablePendingPurchases()
            .setListener(
                PurchasesUpdatedListener { billingResult, list ->
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        for (purchases in list) {
                            if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                verifySubPurchase(purchases)
                            }
                        }
                    }
                }).build()
        // Started after the listener is set, because products are only queried from the connection
        // callback.
        establishConnection()
        cancelsub = findViewById<View>(R.id.cancelsub) as AppCompatButton?
        cancelsub?.setOnClickListener(View.OnClickListener {
            // Opens the store's subscription management page for this app's package. setPackage
            // limits the intent to the Play Store app, so the page does not open in a browser.
            val url = "https://play.google.com/store/account/subscriptions?package=" + getPackageName()
            val i = Intent(Intent.ACTION_VIEW)
            i.setData(Uri.parse(url))
            i.setPackage("com.android.vending")
            startActivity(i)
        })
    }

    /**
     * Set once in onCreate and shared by every billing call in this class.
     */
    private var billingClient: BillingClient? = null
    /**
     * Connects the client. An OK setup loads the plans, and a dropped service connection calls
     * this method again, so each successful reconnect loads the plans once more.
     */
    fun establishConnection() {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    showProducts()
                }
            }

            override fun onBillingServiceDisconnected() {
                establishConnection()
            }
        })
    }

    /**
     * Asks for the three subscription SKUs in one query and matches each returned entry by its SKU
     * string to a price view and a plan card. An SKU the store does not return leaves its card
     * without a click handler, so tapping that card does nothing. A non-OK response or a null list
     * changes nothing.
     */
    fun showProducts() {
        val skuList: MutableList<String> = ArrayList()
        skuList.add("speaker1")
        skuList.add("speaker2")
        skuList.add("speaker3")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient!!.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null) {
                    for (skuDetails in skuDetailsList) {
                        if (skuDetails.getSku() == "speaker1") {
                            Log.e("price 1", "" + skuDetails.getPrice())
                            // View updates go through runOnUiThread so they run on the main
                            // thread, whatever thread delivers this callback.
                            runOnUiThread {
                                // The store's formatted price gets a period suffix; for a price
                                // string of 2.99 the view reads "2.99 Per Month".
                                price1!!.setText(skuDetails.getPrice() + " Per Month")
                                first!!.setOnClickListener {
                                    // Readiness is checked at tap time because the connection may
                                    // have dropped after the prices were shown.
                                    if (billingClient!!.isReady()) {
                                        launchPurchaseFlow(skuDetails)
                                    } else {
                                        Toast.makeText(this@Payment, "Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        } else if (skuDetails.getSku() == "speaker2") {
                            Log.e("price 2", "" + skuDetails.getPrice())
                            runOnUiThread {
                                price2!!.setText(skuDetails.getPrice() + " for 3 Month")
                                second!!.setOnClickListener {
                                    if (billingClient!!.isReady()) {
                                        launchPurchaseFlow(skuDetails)
                                    } else {
                                        Toast.makeText(this@Payment, "Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        } else if (skuDetails.getSku() == "speaker3") {
                            Log.e("price 3", "" + skuDetails.getPrice())
                            runOnUiThread {
                                price3!!.setText(skuDetails.getPrice() + " for 6 Month")
                                third!!.setOnClickListener {
                                    if (billingClient!!.isReady()) {
                                        launchPurchaseFlow(skuDetails)
                                    } else {
                                        Toast.makeText(this@Payment, "Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the store purchase sheet for the tapped plan. The outcome is not returned here; it is
     * delivered to the listener built in onCreate.
     */
    fun launchPurchaseFlow(skuDetails: SkuDetails?) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails!!)
            .build()
        billingClient!!.launchBillingFlow(this@Payment, params)
    }

    /**
     * Acknowledges a completed subscription. The premium toast is shown and "status" is stored as
     * true only if the acknowledgement comes back OK. The guard turns anything not yet PURCHASED
     * into a no-op, so either caller can pass any purchase.
     */
    fun verifySubPurchase(purchases: Purchase) {
        if (purchases.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return
        }
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchases.getPurchaseToken())
            .build()
        billingClient!!.acknowledgePurchase(
            acknowledgePurchaseParams
        ) { billingResult ->
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Toast.makeText(this@Payment, "You are a premium user now", Toast.LENGTH_SHORT).show()
                SubscribePerrfrences.writebool("status", true)
            }
        }
        // These logs run as soon as the request is sent, before the acknowledgement result
        // arrives.
        Log.d("TAG", "Purchase Time: " + purchases.getPurchaseTime())
        Log.d("TAG", "Purchase OrderID: " + purchases.getOrderId())
    }

    protected override fun onResume() {
        super.onResume()
        // Runs on every resume, so it picks up subscriptions bought while the activity was away or
        // left unacknowledged. Ones already acknowledged are skipped, so the flag is only written
        // again for new purchases.
        billingClient!!.queryPurchasesAsync(
            BillingClient.SkuType.SUBS
        ) { billingResult, list ->
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (purchase in list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged()) {
                            verifySubPurchase(purchase)
                        }
                    }
                }
            }
        }
    }
}
