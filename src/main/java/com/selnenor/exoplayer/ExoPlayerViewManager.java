/*
 * Keeps one cached video controller per URI string and drives a single ExoPlayer for it as views
 * are recreated. getInstance returns the cached manager or creates it. prepareExoPlayer builds the
 * player the first time, and on every call moves playback onto the given PlayerView's surface and
 * remembers the progress layout that is hidden once playback is ready. goToBackground and
 * goToForeground pause and restore play-when-ready around lifecycle changes. releaseVideoPlayer
 * frees the player, so the next prepareExoPlayer builds a new one; calls for the same URI string
 * share one player.
 */
package com.selnenor.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.selnenor.R;
import com.selnenor.ui.video.videocutter.LogMessage;

import java.util.HashMap;
import java.util.Map;

public class ExoPlayerViewManager
{
    public static final String EXTRA_VIDEO_URI = "video_uri";

    private static final String TAG = "ExoPlayerViewManager";

    /**
     * Keyed by the exact string passed to getInstance, so two spellings of the same URI get
     * separate managers and players; nothing here removes an entry.
     */
    private static Map<String, ExoPlayerViewManager> instances = new HashMap<>();

    private Uri videoUri;
    private SimpleExoPlayer player;
    private LinearLayout llProgress;
    /**
     * Play-when-ready as saved by goToBackground; false until that has been called.
     */
    private boolean isPlayerPlaying;

    public static ExoPlayerViewManager getInstance(final String videoUri)
    {
        ExoPlayerViewManager instance = instances.get(videoUri);

        if (instance == null)
        {
            instance = new ExoPlayerViewManager(videoUri);
            instances.put(videoUri, instance);
        }

        return instance;
    }

    private ExoPlayerViewManager(final String videoUri)
    {
        this.videoUri = Uri.parse(videoUri);
    }

    /**
     * Does nothing when context or view is null. A player is built only when none exists; a second
     * call while a player is alive hands that player to the new view and progress layout.
     */
    public void prepareExoPlayer(final Context context,
                                 final PlayerView videoView,
                                 final LinearLayout llProgress)
    {
        if (context == null || videoView == null)
        {
            return;
        }

        this.llProgress = llProgress;

        if (player == null)
        {
            //Prepare the player.
            player = new SimpleExoPlayer.Builder(context).build();
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            videoView.setPlayer(player);
            // Below API 21 the player is built and attached but gets no audio attributes, media
            // source or state listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.CONTENT_TYPE_MOVIE)
                        .build();
                // Passing true makes the player request and handle audio focus itself.
                player.setAudioAttributes(audioAttributes, true);

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, context.getString(R.string.app_name));
                ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                ProgressiveMediaSource progressiveMediaSource = factory.createMediaSource(MediaItem.fromUri(videoUri));
                player.addMediaSource(progressiveMediaSource);

                player.prepare();
                // REPEAT_MODE_ONE loops the single media item.
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                player.setPlayWhenReady(true);

                player.addListener(new Player.Listener()
                {
                    @Override
                    public void onPlayWhenReadyChanged(final boolean playWhenReady,
                                                       final int playbackState)
                    {}

                    @Override
                    public void onPlaybackStateChanged(final int state)
                    {
                        switch (state)
                        {
                            case Player.STATE_IDLE:
                                LogMessage.v("onPlayerStateChanged: STATE_IDLE.");
                                break;

                            case Player.STATE_BUFFERING:
                                LogMessage.v("onPlayerStateChanged: STATE_BUFFERING.");
                                break;

                            // Hides the layout of the latest prepareExoPlayer call.
                            case Player.STATE_READY:
                                ExoPlayerViewManager.this.llProgress.setVisibility(View.GONE);
                                LogMessage.v("onPlayerStateChanged: Ready to play.");
                                break;

                            // Calls play() again when the player reports the end of the media.
                            case Player.STATE_ENDED:
                                LogMessage.v("onPlayerStateChanged: Video ended.");
                                player.play();
                                break;
                        }
                    }
                });

                //load media
                player.prepare(progressiveMediaSource);
            }
        }

        player.clearVideoSurface();
        // getVideoSurfaceView returns a plain View; the cast throws ClassCastException if the
        // PlayerView renders through a TextureView instead of a SurfaceView.
        player.setVideoSurfaceView((SurfaceView) videoView.getVideoSurfaceView());
        // Seeks 1 ms past the current position right after the surface switch, e.g. from 5000 ms
        // to 5001 ms, so each call moves playback forward by 1 ms.
        player.seekTo(player.getCurrentPosition() + 1);
        videoView.setPlayer(player);
    }

    /**
     * Drops the player and the progress layout but keeps the manager cached, so the next
     * prepareExoPlayer starts from a fresh player.
     */
    public void releaseVideoPlayer()
    {
        if (player != null)
        {
            player.release();
        }

        player = null;
        llProgress = null;
    }

    public void goToBackground()
    {
        if (player != null)
        {
            // Saving the flag before pausing lets goToForeground resume only if playback was
            // wanted, e.g. a video the user had paused stays paused.
            isPlayerPlaying = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    public void goToForeground()
    {
        if (player != null)
        {
            // Without an earlier goToBackground the saved flag is false, so this call pauses the
            // player.
            player.setPlayWhenReady(isPlayerPlaying);
        }
    }
}
