package com.ElteTra.smartbluetoothmicspeaker.model

/**
 * One recording in the audio or video list: the file's absolute path.
 */
class VideoModel(val path: String)
