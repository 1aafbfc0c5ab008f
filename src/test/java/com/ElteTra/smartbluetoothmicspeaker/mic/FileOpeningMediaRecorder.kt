package com.ElteTra.smartbluetoothmicspeaker.mic

import android.media.MediaRecorder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.RandomAccessFile

/**
 * Robolectric's MediaRecorder prepares whatever the output path is. A device's prepare() opens the output file
 * first, so a folder that cannot be written fails it with an IOException: this shadow does the same.
 */
@Implements(MediaRecorder::class)
class FileOpeningMediaRecorder : ShadowMediaRecorder() {
    @Implementation
    override fun prepare() {
        RandomAccessFile(outputPath, "rw").close()
        super.prepare()
    }
}
