/*
 * Static helpers for a connectivity check through ConnectivityManager and for a bottom-sheet
 * CFAlertDialog with one OK button. Both live in the companion object, so they are called on the
 * class without an instance.
 */
package com.ElteTra.smartbluetoothmicspeaker.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.ConnectivityManager

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.cfalertdialog.CFAlertDialog

class Utils {
    companion object {
        /**
         * False when there is no active network. activeNetworkInfo is read once, so a network that
         * goes away meanwhile reads as false.
         */
        fun networkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }
        /**
         * Builds the dialog and shows it at once with the TransparentBackground style. Its single
         * positive button is drawn in white and blue, sits at the end and only dismisses the
         * dialog, so no result reaches the caller.
         */
        fun showDialog(context: Context?, title: String?, message: String?) {
            val b =
                CFAlertDialog.Builder(context, R.style.TransparentBackground)
                    .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                    .setTitle(title)
                    .setMessage(message)
                    .addButton(
                        " OK ",
                        Color.WHITE,
                        Color.BLUE,
                        CFAlertDialog.CFAlertActionStyle.POSITIVE,
                        CFAlertDialog.CFAlertActionAlignment.END,
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            b.show()
        }
    }
}
