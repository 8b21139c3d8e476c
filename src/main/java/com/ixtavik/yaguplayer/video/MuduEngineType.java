package com.ixtavik.yaguplayer.video;

/**
 * The playback engine MuduPlayerFactory builds adapters for.
 */
public enum MuduEngineType {
    /** MuduEnginePlayerAdapter. */
    ENGINE,
    /** MuduEngineV2PlayerAdapter. */
    ENGINE_V2
}
