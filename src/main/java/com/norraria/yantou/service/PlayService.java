/*
 * Plays one audio stream at a time from a URL, using a single MediaPlayer held by the service. A
 * start intent with the "mp3_url" extra feeds play. play loads the URL into the player and starts
 * it once asynchronous preparation finishes. Bound clients receive a MyBinder whose stop releases
 * the player. releasePlayer and onDestroy both stop, release and null the field, so a later play
 * builds a fresh player.
 */
package com.norraria.yantou.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;

public class PlayService extends Service {
    public MediaPlayer player;

    public String currentUrl = "";

    public static void stopPlaying(PlayService playService) {
        playService.releasePlayer();
    }

    public static MediaPlayer getPlayer(PlayService playService) {
        return playService.player;
    }

    public final void play(String url) {
        Logger.t("PlayService").i("go to play voive.");
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            // Reset returns a reused player to the idle state, where setDataSource is accepted; as
            // a result, a new URL cuts off whatever was playing.
            player.reset();
            player.setDataSource(url);
            // 初始化
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // 它会调用start()方法
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Logger.t("PlayService").i("start play voive.");
                    player.start();
                }
            });
        } catch (IOException e) {
            // If the URL cannot be opened, the IOException is only printed and nothing plays.
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field matters because a released MediaPlayer cannot be used again; play then
     * creates a new one, and getPlayer returns null until it does.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    public PlayService() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder implements IService {

        @Override
        public void stop() {
            stopPlaying(PlayService.this);
        }
    }

    @Override
    public void onCreate() {
        player = new MediaPlayer();
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A null intent, as on a restarted service, skips playback and keeps the previous URL.
            currentUrl = intent.getStringExtra("mp3_url");
            play(currentUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
