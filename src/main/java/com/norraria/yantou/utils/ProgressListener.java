package com.norraria.yantou.utils;

/**
 * 下载进度回调
 */
public interface ProgressListener {

    /**
     * @param progress 已读取的字节数
     * @param total    总字节数，未知时为-1
     * @param done     是否已读完
     */
    void onProgress(long progress, long total, boolean done);
}
