/*
 * Serves an android.resource media file to the player from memory. create opens an
 * AssetFileDescriptor, the first getSize call reads the whole stream into a byte array, and readAt
 * copies slices from that array. getSize must therefore run before readAt, and close drops both
 * the descriptor and the bytes.
 */
package com.ixtavik.yaguplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.muduplayer.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {
    private byte[] mMediaBytes;
    private AssetFileDescriptor mDescriptor;

    public RawDataSourceProvider(AssetFileDescriptor assetFileDescriptor) {
        mDescriptor = assetFileDescriptor;
    }

    /**
     * Returns null if the URI cannot be opened, after printing the stack trace.
     */
    public static RawDataSourceProvider create(Context context, Uri mediaUri) {
        RawDataSourceProvider rawDataSourceProvider = null;
        try {
            AssetFileDescriptor assetFileDescriptor = context.getApplicationContext()
                    .getContentResolver().openAssetFileDescriptor(mediaUri, "r");
            rawDataSourceProvider = new RawDataSourceProvider(assetFileDescriptor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return rawDataSourceProvider;
    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len;
        // Reads in 1024-byte chunks until read returns -1 at end of stream.
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        // The returned size is the descriptor's length; the byte array is loaded only on the first
        // call.
        long size = mDescriptor.getLength();
        if (mMediaBytes == null) {
            mMediaBytes = readBytes(mDescriptor.createInputStream());
        }
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        int remainSize;
        // Example with a 5000-byte array: position 5000 returns -1, and position 1000 with size
        // 1024 copies 1024 bytes. Position 4500 with size 1024 copies the remaining 500, capped at
        // the buffer's length.
        if (position >= mMediaBytes.length) {
            return -1;
        } else if (position + size < mMediaBytes.length) {
            remainSize = size;
        } else {
            remainSize = (int) (mMediaBytes.length - position);
            remainSize = remainSize > buffer.length ? buffer.length : remainSize;
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, remainSize);

        return remainSize;
    }
}
