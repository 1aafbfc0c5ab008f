/*
 * Shows short MDToast messages from companion functions that need no instance; Success and Error
 * differ only in the type number they pass.
 */
package com.ElteTra.smartbluetoothmicspeaker.utils

import android.content.Context

class Info(var context: Context?) {
    companion object {
        private const val TAG = "Info:"

        fun Success(context: Context?, mystring: String?) {
            MDToast.makeText(context, mystring, MDToast.LENGTH_SHORT, 1).show()
        }

        fun Error(context: Context?, mystring: String?) {
            MDToast.makeText(context, mystring, MDToast.LENGTH_SHORT, 3).show()
        }

    }
}
