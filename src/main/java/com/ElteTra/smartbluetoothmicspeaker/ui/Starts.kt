package com.ElteTra.smartbluetoothmicspeaker.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.databinding.StartBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences

/**
 * Start screen shown before Mains: the three subscription offers of Payment (same billing code, on the
 * `start` layout) and the Start button that opens Mains.
 */
class Starts : Payment() {
    override val layout = R.layout.start
    private lateinit var binding: StartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StartBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        if (SubscribePerrfrences.readbool("status", false)!!) {
            binding.adslayout.visibility = View.GONE
        }
        binding.start.setOnClickListener {
            startActivity(Intent(this@Starts, Mains::class.java))
            finish()
        }
    }
}
