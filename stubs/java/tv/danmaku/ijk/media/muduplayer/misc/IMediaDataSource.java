// Stand-in for the vendor's player SDK part tv.danmaku.ijk.media.muduplayer (an unpublished
// ijkplayer build): the interface for media data served from memory.
package tv.danmaku.ijk.media.muduplayer.misc;

import java.io.IOException;

/**
 * Media bytes the player reads by position instead of from a URL.
 */
public interface IMediaDataSource {

    /** Copies up to size bytes from position into buffer at offset; returns the count, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    /** The total length in bytes. */
    long getSize() throws IOException;

    void close() throws IOException;
}
