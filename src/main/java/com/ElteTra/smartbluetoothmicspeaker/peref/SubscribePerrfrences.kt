/*
 * Keeps one process-wide SharedPreferences file for boolean flags. init must run before readbool
 * or writebool, whose non-null assertions throw if it has not.
 */
package com.ElteTra.smartbluetoothmicspeaker.peref

import android.content.Context
import android.content.SharedPreferences

class SubscribePerrfrences {
    companion object {
        const val PAYED = "payed"
        private var PAYEDPAEREF: SharedPreferences? = null
        fun init(context:Context){
            // Only the first call opens the file, and later contexts are ignored.
            if (PAYEDPAEREF==null){
                PAYEDPAEREF=context.getSharedPreferences(PAYED, Context.MODE_PRIVATE)
            }
        }
        fun readbool(key:String?,defValue:Boolean): Boolean? {
            return PAYEDPAEREF!!.getBoolean(key,defValue)
        }
        fun writebool(key:String?,value:Boolean) {
            val edit: SharedPreferences.Editor = PAYEDPAEREF!!.edit()
            edit.putBoolean(key,value)
            edit.commit()
        }
    }
}
