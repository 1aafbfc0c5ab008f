/*
 * Static helpers that construct Android media-metrics event builders and a codec performance
 * point, and set a view's keyboard-navigation-cluster flag, so callers reach these newer platform
 * classes through one holder.
 */
package com.google.android.gms.internal.ads;

import android.media.MediaCodecInfo;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import com.google.android.material.appbar.AppBarLayout;

// Static wrappers around newer platform API constructors and calls.
public final class zzjq$$ExternalSyntheticApiModelOutline0 {
    /**
     * Arguments pass unchanged to the platform constructor as width, height and frame rate, in
     * that order.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint m(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static NetworkEvent.Builder m() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder m_2() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder m_3() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder m_4() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The int is handed to the builder as the track type.
     */
    public static TrackChangeEvent.Builder m(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    public static void m_5() {}

    /**
     * Marks or unmarks the app bar as a keyboard navigation cluster root.
     */
    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    public static void m$1() {}
}
