/*
 * Lets bound clients stop PlayService playback through its binder.
 */
package com.norraria.yantou.service;

public interface IService {
    void stop();
}
