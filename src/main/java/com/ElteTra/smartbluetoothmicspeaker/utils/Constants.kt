/*
 * Holds one mutable flag, unlocked, shared app-wide and starting true.
 */
package com.ElteTra.smartbluetoothmicspeaker.utils

class Constants {
    companion object {
        var unlocked = true
    }
}
