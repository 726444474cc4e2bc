/*
 * Namespace for the player state enum; it holds no state or behaviour.
 */
package com.mivorio.dev719805.app773622;

/**
 * Audio player facts that the app's receivers read.
 */
final class AudioPlayback {

    /**
     * The states a player reports.
     */
    enum PlaybackState {
        Playing,
        Paused,
        Stopped
    }
}
