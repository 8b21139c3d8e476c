/*
 * Draws a custom playback control bar over a MuduVideoView and turns touches into playback
 * actions: play and pause, a draggable progress bar, a fullscreen toggle, and swipe gestures for
 * seeking, volume and brightness. Two self-reposting runnables run on this view's message queue:
 * one refreshes the progress views every second, and one hides the controls every 2.5 seconds
 * while its flag is set. Touch handling first records the down point, then picks one gesture once
 * the finger passes a threshold. It drives that gesture on each move through floating dialogs and
 * applies or clears it on release. Fullscreen moves both the video view and this controller into a
 * black container in the Activity content view, and back out again. setMediaPlayer must be called
 * before any play-state refresh, because those refreshes read the video view directly.
 */
package com.norraria.yantou.activity.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norraria.yantou.R;
import com.norraria.yantou.utils.CommonUtil;
import com.ixtavik.yaguplayer.video.widget.media.IMediaController;
import com.ixtavik.yaguplayer.video.widget.media.MuduVideoView;

/**
 * Listens to its own touches, clicks and SeekBar callbacks. The shared gesture flags and the two
 * timer flags decide which of the overlapping handlers act on a given event.
 */
public class CustomController extends RelativeLayout implements IMediaController,View.OnTouchListener,View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    /*底部布局*/
    private LinearLayout bottomLayout;
    /**
     *当前时间文本
     */
    private TextView currentTimeText;
    /**
     *总时间文本
     */
    private TextView totalTimeText;
    /**
     *进度条
     */
    private SeekBar seekBar;
    /**
     *全屏按钮
     */
    private ImageView fullscreenButton;
    /*透明播放按钮*/
    private ImageView playButton;
    /**
     * 是否在更新进度条
     */
    private boolean progressUpdating = false;
    /**
     * 是否自动隐藏底部消息
     */
    private boolean hideTimerActive = false;
    /**
     * 控制栏是否显示
     */
    private boolean showing;
    /*用户调整进度，当时不需要changed相关的刷新*/
    private boolean userSeeking = false;
    /**
     *视频播放器
     */
    private MuduVideoView videoView;
    /*手势相关的param*/
    private GestureDetector gestureDetector;
    /**
     * 播放器是否全屏
     */
    private boolean fullscreen = false;
    //竖屏旋转
    private int orientationChanged = 0;
    /**手指按下时X坐标*/
    private float downX;
    /**手指按下时Y坐标*/
    private float downY;
    /**是否在调节音量*/
    private boolean volumeGesture = false;
    /**是否在调节进度*/
    private boolean seekGesture = false;
    /*是否在调节亮度*/
    private boolean brightnessGesture = false;
    /*开始的进度*/
    private int seekBasePosition;
    /**
     * Clamped seek target in milliseconds, computed on each move of a seek swipe and applied to
     * the player only on release.
     */
    private int seekTargetPosition;
    /**初始音量*/
    private int startVolume;
    /*触发手势所需的距屏幕边缘最小距离*/
    private int touchSlop;
    /**
     * Taken from the application context in bindViews; it reads and writes the STREAM_MUSIC volume
     * during vertical swipes.
     */
    private AudioManager audioManager;
    /**手势监听是否已准备*/
    private boolean gestureUndecided = false;
    //手势边界
    private int gestureThreshold = 80;
    /*快进的灵敏度，起始值设置为1。值越大灵敏度越低*/
    private float seekSensitivity = 1.0f;
    //seekBar显示
    private TextView seekCurrentText;
    private TextView seekDurationText;
    /**
     * Created on the first seek move and set back to null on dismiss, so each new swipe rebuilds
     * it at the controller's current screen position.
     */
    private Dialog seekDialog;
    private ProgressBar seekDialogBar;
    //音量显示
    private Dialog volumeDialog;
    private ProgressBar volumeBar;
    //屏幕亮度
    private TextView brightnessText;
    private Dialog brightnessDialog;
    //原屏幕亮度
    private float originalBrightness = -1f;
    //当前Activity
    private Activity activity;
    //播放器的父布局
    private ViewGroup originalParent;

    /**
     * Both shorter constructors delegate to the three-argument one, so the cast to Activity and
     * the layout inflation happen exactly once.
     */
    public CustomController(@NonNull Context context) {
        this(context, null);
    }
    public CustomController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity: the cast fails otherwise, and orientation changes later
        // go through this reference.
        activity = (Activity) context;
        // Inflates the layout straight into this RelativeLayout, so bindViews can find the child
        // views with this view's own findViewById.
        View root =RelativeLayout.inflate(context, R.layout.video_layout_normal,this);
        bindViews(root);
    }

    /*控件从窗口移除*/
    @Override
    public void onDetachedFromWindow() {
        // Stops both repeating runnables so they stop reposting themselves on this view once it
        // leaves the window.
        super.onDetachedFromWindow();
        cancelProgressUpdates();
        cancelHideTimer();
    }
    /**
     * Clears the progress views, then starts the refresh loop, whose first tick comes 300 ms
     * later.
     */
    public void onPlaybackStarted() {
        resetProgressViews();
        startProgressUpdates();
    }

    public void onPlaybackReset() {
        resetProgressViews();
    }

    /*重置进度条*/
    private void resetProgressViews() {
        // Returns quietly if any progress view failed to bind, so these calls are harmless before
        // inflation has finished.
        if (seekBar == null || totalTimeText == null || currentTimeText == null) {
            return;
        }
        seekBar.setProgress(0);
        currentTimeText.setText(CommonUtil.stringForTime(0));
        totalTimeText.setText(CommonUtil.stringForTime(0));
    }

    /**
     * 播放时获取视频播放的当前位置
     *
     * @return 如果未播放，则返回0
     */
    private int getCurrentPositionWhenPlaying() {
        // Asks the player for a position only while it is playing or paused; any other state, or
        // an exception from the player, gives 0.
        if (videoView.isPlaying() || videoView.isPaused()) {
            try {
                return videoView.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Any exception from the player is printed and turned into 0, and callers guard against
     * dividing by that 0.
     */
    private int getDuration() {
        try {
            return videoView.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * 更新进度条
     */
    private void updateProgressViews(int position, int currentPosition, int totalDuration) {
        if (seekBar == null || totalTimeText == null || currentTimeText == null) {
            return;
        }
        // While the user drags the SeekBar, periodic refreshes are skipped so they don't pull the
        // thumb away from the finger.
        if (userSeeking) {
            return;
        }
        // A computed progress of 0 leaves the bar as it is, and a position of 0 leaves the
        // current-time text as it is; only the total time is always rewritten.
        if (position != 0) {
            seekBar.setProgress(position);
        }
        totalTimeText.setText(CommonUtil.stringForTime(totalDuration));
        if (currentPosition > 0) {
            currentTimeText.setText(CommonUtil.stringForTime(currentPosition));
        }
    }

    /**
     * 开始更新进度
     */
    private void startProgressUpdates() {
        // Cancelling first means repeated calls never leave two copies of the runnable queued.
        cancelProgressUpdates();
        progressUpdating = true;
        // The first refresh comes after 300 ms; later ones come every 1000 ms from inside the
        // runnable.
        postDelayed(progressUpdater, 300);
    }
    /**
     * Refreshes only while the player is playing or paused, but keeps rescheduling itself as long
     * as progressUpdating is true, even across other player states.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && (videoView.isPlaying() || videoView.isPaused())) {
                updateProgress();
            }
            if (progressUpdating) {
                postDelayed(this, 1000);
            }
        }
    };

    private void updateProgress() {
        int position = getCurrentPositionWhenPlaying();
        int totalDuration = getDuration();
        // The SeekBar works in percent. For example, 30000 ms into a 120000 ms video gives 30000 *
        // 100 / 120000 = 25, and a duration of 0 becomes a divisor of 1, so the result is 0.
        int progress = position * 100 / (totalDuration == 0 ? 1 : totalDuration);
        updateProgressViews(progress, position, totalDuration);
    }

    private void cancelProgressUpdates() {
        progressUpdating = false;
        removeCallbacks(progressUpdater);
    }


    /**
     * 安排自动隐藏计时器
     */
    private void scheduleHide() {
        // With no player attached yet, neither scheduling nor cancelling touches the hide timer.
        if (videoView == null) {
            return;
        }
        // Cancelling first restarts the 2500 ms countdown instead of queuing a second one.
        cancelHideTimer();
        hideTimerActive = true;
        postDelayed(hideRunnable, 2500);
    }
    /**
     * Hides the controls and reschedules itself every 2500 ms while hideTimerActive stays true.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // When the player reports an error, the controls stay visible and the loop stops,
            // because it is not reposted.
            if (videoView != null && !videoView.isError()) {
                hideControls();
                if (hideTimerActive) {
                    postDelayed(this, 2500);
                }
            }
        }
    };

    private void cancelHideTimer() {
        if (videoView == null) {
            return;
        }
        hideTimerActive = false;
        removeCallbacks(hideRunnable);
    }

    /**
     * 进入全屏，播放器移到Activity的内容布局中
     */
    private void enterFullscreen() {
        // Fullscreen re-parents views: the controller's current parent is remembered and emptied,
        // and the video view and this controller are added to a new black FrameLayout on top of
        // the Activity content view.
        CommonUtil.hideActionBar(getContext());
        //Activity的内容布局
        ViewGroup content = getViewGroup();
        // originalParent is kept so restoreVideoView can put both views back into it on exit.
        originalParent = (ViewGroup) getParent();
        // Removes every child of the old parent, including the video view and this controller, so
        // both can be added to the new container without a parent conflict.
        originalParent.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //全屏布局结构
        FrameLayout full = new FrameLayout(getContext());
        // The container id is how tryExitFullscreen and exitFullscreen find it again.
        full.setId(R.id.full_id);
        full.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fullParams.setMargins(0, 0, 0, 0);
        fullParams.gravity = Gravity.CENTER;
        // The video view is added first, so it is child 0 under the controls; exitFullscreen
        // relies on that index.
        full.addView(videoView,fullParams);
        full.addView(this, fullParams);
        content.addView(full, params);
        setLayoutParams(fullParams);
        videoView.setVisibility(View.INVISIBLE);
        full.setVisibility(View.INVISIBLE);
        // orientationChanged works as a one-bit flag: landscape is requested and the button icon
        // swapped only when it is 0, and setPortraitOrientation clears it again.
        if (orientationChanged == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (getFullscreenButton() != null) {
                getFullscreenButton().setImageResource(getShrinkImageRes());
            }
            orientationChanged = 1;
        }
        // Restarts the progress loop and the hide countdown after the views are moved.
        startProgressUpdates();
        scheduleHide();
        videoView.setVisibility(View.VISIBLE);
        full.setVisibility(View.VISIBLE);
        // onClick reads this flag to choose between entering and exiting fullscreen.
        fullscreen = true;
    }

    /**
     * 开始滑动
     */
    private void beginTouchGesture(float x ,float y ){
        // Records the down point that later move deltas are measured from. It clears all three
        // gesture flags and marks the gesture as undecided, so the brightness-or-volume choice is
        // made once per touch.
        downX = x;
        downY = y;
        volumeGesture = false;
        seekGesture = false;
        brightnessGesture = false;
        gestureUndecided = true;
    }


    /**
     * 滑动中立即执行
     * */
    private void handleGestureMove(float deltaX,float deltaY,float yTouch){
        // Applies the gesture chosen by decideGesture to one move event; the deltas are measured
        // from the down point (or, for brightness, from the last applied step).
        int width =CommonUtil.getScreenWidth(getContext());
        int heigth =CommonUtil.getScreenHeight(getContext());
        // The two screen sizes are swapped by orientation, so displayHeight and displayWidth
        // follow the portrait or landscape layout.
        int displayHeight = CommonUtil.isPortrait((Activity) getContext())?heigth:width;
        int displayWidth = CommonUtil.isPortrait((Activity) getContext())?width:heigth;
        if (seekGesture) {
            int duration = getDuration();
            // The seek offset grows with drag distance. For example, a 600000 ms video, a base of
            // 60000 ms, deltaX 270, displayHeight 1080 and sensitivity 1 give 60000 + 600000 * 270
            // / 1080 = 210000 ms.
            int targetPosition = (int)(seekBasePosition + duration * deltaX / displayHeight / seekSensitivity);
            // The target is clamped to the range 0 to duration, so dragging past either edge stops
            // at the start or the end.
            if (targetPosition > duration) {
                targetPosition = duration;
            } else if (targetPosition < 0) {
                targetPosition = 0;
            }
            seekTargetPosition = targetPosition;
            String seekTime = CommonUtil.stringForTime(targetPosition);
            String durationTime = CommonUtil.stringForTime(duration);
            showSeekDialog(deltaX, seekTime, targetPosition, durationTime, duration);
        }else if (volumeGesture) {
            // Negating deltaY makes an upward drag positive, so sliding up raises the volume.
            float deltaWhenScroll = -deltaY / 1.0f;
            // get max volume
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The volume is set from the start value plus a scaled drag. For example, maxVolume
            // 15, displayWidth 1080 and an upward drag of 360 give 15 * 360 * 3 / 1080 = 15 steps,
            // added to startVolume.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) (maxVolume * deltaWhenScroll * 3 / displayWidth) + startVolume, 0);
            // The dialog percent uses the same scale: startVolume * 100 / maxVolume plus 300 *
            // drag / displayWidth. Volume 5 of 15 and a drag of 108 on 1080 give 33 + 30 = 63.
            showVolumeDialog(-deltaWhenScroll, (int) (startVolume * 100 / maxVolume + (3 * deltaWhenScroll * 100) / displayWidth));
        }else {
            if (!brightnessGesture) {
                return;
            }
            // Brightness changes in steps: only a drag beyond 80 px applies, and resetting downY
            // makes the next step measure from here. A 108 px upward drag on 1080 adds 0.1.
            if (Math.abs(deltaY) > gestureThreshold) {
                adjustBrightness(-deltaY / displayWidth);
                downY = yTouch;
            }
        }
        // Any active gesture hides the control bar while the finger moves.
        hideControls();
    }

    /**
     * Picks at most one gesture the first time a move passes the 80 px threshold on either axis. A
     * horizontal move picks seek; a vertical move picks brightness or volume.
     */
    private void decideGesture(float absInX, float absInY) {


        int displayWidth = CommonUtil.getScreenWidth(getContext());
        if (absInX > gestureThreshold || absInY > gestureThreshold) {
            // Once a gesture may start, the periodic refresh stops so it can't overwrite views
            // during the drag; the ACTION_UP handling in onTouch restarts it.
            cancelProgressUpdates();
            if (absInX >= gestureThreshold) {
                // Seek swipes apply only while the player is playing or paused.
                if (videoView == null || (!videoView.isPlaying() && !videoView.isPaused())) {
                    return;
                }
                // Seek needs the down point to be more than touchSlop (50 dp) from the right
                // screen edge; the base position is captured at that moment.
                if(Math.abs(CommonUtil.getScreenWidth(getContext())-downX)>touchSlop){
                    seekGesture = true;
                    seekBasePosition = getCurrentPositionWhenPlaying();
                }

            }else {
                // Vertical gestures need the down point to be more than touchSlop from the bottom
                // screen edge.
                boolean changeVoiceOrLight =Math.abs(CommonUtil.getScreenHeight(getContext())-downY)>touchSlop;
                if (gestureUndecided) {
                    // The side is decided only once per touch: a start in the left half of the
                    // screen means brightness, anything else falls through to volume.
                    brightnessGesture = changeVoiceOrLight && downX < displayWidth * 0.5f;
                    gestureUndecided = false;
                }
                // startVolume is read here, at the moment volume is chosen, so the drag adjusts
                // relative to the volume at that moment.
                if (!brightnessGesture) {
                    volumeGesture = changeVoiceOrLight;
                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
        }
    }

    /**
     * Runs on finger up or cancel. All three dialogs are closed; only a seek gesture then applies
     * seekTargetPosition, sets the SeekBar percent and shows the controls.
     */
    private void endSeekGesture() {
        dismissSeekDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (seekGesture) {
            if (videoView != null && (videoView.isPlaying() || videoView.isPaused())) {
                try{
                    videoView.seekTo(seekTargetPosition);
                }catch (Exception e){
                    e.printStackTrace();
                }
                int totalDuration = getDuration();
                // A duration of 0 becomes a divisor of 1, so the percent math can't divide by
                // zero.
                int position = totalDuration == 0 ? 1 : totalDuration;
                int progress = seekTargetPosition * 100 / position;
                if(seekBar!=null){
                    seekBar.setProgress(progress);
                }
                showControls();
            }
        }
    }

    /**
     * 屏幕上滑动的seekbar
     *
    */
    private void showSeekDialog(float deltaX, String newPositionStr, int newPosition, String durationStr, int totalDuration) {
        // The dialog is inflated once per gesture; each child view is kept only if it has the
        // expected type, and the update code below skips any that are null.
        if (seekDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.video_progress_dialog, null);
            if (view.findViewById(R.id.duration_progressbar) instanceof ProgressBar) {
                seekDialogBar = (ProgressBar) view.findViewById(R.id.duration_progressbar);
            }
            if (view.findViewById(R.id.tv_current) instanceof TextView) {
                seekCurrentText = (TextView) view.findViewById(R.id.tv_current);
            }
            if (view.findViewById(R.id.tv_duration) instanceof TextView) {
                seekDurationText = (TextView) view.findViewById(R.id.tv_duration);
            }
            seekDialog = new Dialog(getContext(), R.style.video_style_dialog_progress);
            seekDialog.setContentView(view);
            // These flags keep the dialog from taking focus or touches, so move events keep
            // reaching the controller under it.
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Gives the dialog the controller's size and places it at the controller's position on
            // screen.
            seekDialog.getWindow().setLayout(getWidth(), getHeight());
            WindowManager.LayoutParams localLayoutParams = seekDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            seekDialog.getWindow().setAttributes(localLayoutParams);
        }
        // show is called only when the dialog is hidden, since this method runs on every move.
        if (!seekDialog.isShowing()) {
            seekDialog.show();
        }
        if (seekCurrentText != null) {
            seekCurrentText.setText(newPositionStr);
        }
        if (seekDurationText != null) {
            seekDurationText.setText(" / " + durationStr);
        }
        // The bar shows a percent; a total duration of 0 leaves it as it is.
        if (totalDuration > 0 && seekDialogBar != null) {
            seekDialogBar.setProgress(newPosition * 100 / totalDuration);
        }
    }


    private void dismissSeekDialog() {
        if (seekDialog != null) {
            seekDialog.dismiss();
            // Nulling the field makes the next swipe build a new dialog at the current layout
            // position.
            seekDialog = null;
        }
    }

    /**
     * Reads the window's current brightness, adds the delta and writes it back, clamped to 0.01
     * through 1.0.
     */
    private void adjustBrightness(float deltaY) {
        WindowManager.LayoutParams layoutParams = ((Activity) getContext()).getWindow().getAttributes();
        originalBrightness = layoutParams.screenBrightness;//获取当前亮度值

        // A value of 0 or below, which includes the platform's -1 "no override" default, is
        // treated as 0.5, so the first step starts from mid brightness.
        if (originalBrightness <= 0.00f) {
            originalBrightness = 0.5f;
        } else if (originalBrightness < 0.01f) {
            originalBrightness = 0.01f;
        }
        layoutParams = ((Activity) getContext()).getWindow().getAttributes();
        // For example, 0.5 plus an upward step of 0.1 gives 0.6; 0.95 plus 0.1 is clamped to 1.0.
        layoutParams.screenBrightness = originalBrightness + deltaY;
        if (layoutParams.screenBrightness > 1.0f) {
            layoutParams.screenBrightness = 1.0f;
        } else if (layoutParams.screenBrightness < 0.01f) {
            layoutParams.screenBrightness = 0.01f;
        }
        // The dialog shows the clamped value before it is applied to the window.
        showBrightnessDialog(layoutParams.screenBrightness);
        ((Activity) getContext()).getWindow().setAttributes(layoutParams);
    }

    /**
     * Builds the brightness dialog once per gesture, anchored to the top and end, and shows the
     * level as a whole percent, e.g. 0.6 shows "60%".
     */
    private void showBrightnessDialog(float brightness) {

        /**调整亮度的对话框显示的文字内容*/
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.video_brightness, null);
            if (localView.findViewById(R.id.app_video_brightness) instanceof TextView) {
                brightnessText = (TextView) localView.findViewById(R.id.app_video_brightness);
            }
            brightnessDialog = new Dialog(getContext(), R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(localView);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().getDecorView().setSystemUiVisibility(
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            brightnessDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.END;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (brightnessText != null) {
            brightnessText.setText((int) (brightness * 100) + "%");
        }
    }

    /**
     * Builds the volume dialog once per gesture, anchored to the top and start; only the percent
     * is shown, and the deltaY argument is not read.
     */
    private void showVolumeDialog(float deltaY, int volumePercent) {
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.video_volume_dialog, null);
            if (localView.findViewById(R.id.volume_progressbar) instanceof ProgressBar) {
                volumeBar = (ProgressBar) localView.findViewById(R.id.volume_progressbar);
            }
            volumeDialog = new Dialog(getContext(), R.style.video_style_dialog_progress);
            volumeDialog.setContentView(localView);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.START;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            volumeDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        if (volumeBar != null) {
            volumeBar.setProgress(volumePercent);
        }
    }

    /**
     * Like the other two dismiss helpers, it nulls the dialog so the next gesture creates a fresh
     * one.
     */
    private void dismissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }

    private void dismissBrightnessDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }

    /**
     * Stops the refresh loop, then pins the bar at 100 and copies the total-time text into the
     * current-time text, so the display ends exactly at the duration.
     */
    public void onPlaybackCompleted() {
        updatePlayButton();
        cancelProgressUpdates();
        if (seekBar != null) {
            seekBar.setProgress(100);
        }
        if (currentTimeText != null && totalTimeText != null) {
            currentTimeText.setText(totalTimeText.getText());
        }
    }

    public void refreshPlayState() {
        updatePlayButton();
    }

    /**
     * Returns true, after restoring the normal layout, only when the fullscreen container exists
     * in the content view; otherwise it does nothing and returns false.
     */
    public boolean tryExitFullscreen() {
        boolean exited = false;
        ViewGroup root = getViewGroup();
        ViewGroup temp = (ViewGroup) root.findViewById(R.id.full_id);
        if (temp != null) {
            exited = true;
            exitFullscreen();
        }
        return exited;
    }


    /**
     * Children are looked up on this view after inflation. Each control gets both touch and click
     * listeners: onTouch only manages the timers and gestures, and onClick performs the action.
     */
    private void bindViews(View root) {
        playButton = (ImageView)findViewById(R.id.iv_start);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        currentTimeText =(TextView)findViewById(R.id.tv_current);
        totalTimeText =  (TextView)findViewById(R.id.tv_total);
        seekBar = findViewById(R.id.progress);
        fullscreenButton = findViewById(R.id.iv_fullscreen);

        playButton.setOnTouchListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnTouchListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        fullscreenButton.setOnClickListener(this);
        fullscreenButton.setOnTouchListener(this);
        this.setOnClickListener(this);
        this.setOnTouchListener(this);
        // touchSlop is the 50 dp edge margin that decideGesture checks the down point against.
        touchSlop = CommonUtil.dp2px(getContext(), 50.0f);
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Shows the bar and the play button, sets the showing flag and refreshes the play/pause icon.
     */
    private void showControls(){
        setViewVisibility(bottomLayout,View.VISIBLE);
        setViewVisibility(playButton,View.VISIBLE);
        showing = true;
        updatePlayButton();
    }
   /**
    * Uses INVISIBLE rather than GONE, so the layout keeps its space while the controls are hidden.
    */
   private void hideControls(){
       setViewVisibility(bottomLayout,View.INVISIBLE);
       setViewVisibility(playButton,View.INVISIBLE);
       showing = false;
   }

    public ImageView getFullscreenButton(){
        return fullscreenButton;
    }

    private void setViewVisibility( View view,int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    /**
     * Reads videoView directly, so setMediaPlayer must have been called before any caller reaches
     * this.
     */
    private void updatePlayButton(){
        playButton.setImageResource(videoView.isPlaying() ? R.drawable.video_click_pause_selector : R.drawable.video_click_play_selector);
    }

    /**
     * Requests portrait, then finds the fullscreen container and takes its child 0, the video view
     * added first in enterFullscreen, to move back.
     */
    private void exitFullscreen(){
        fullscreen = false;
        setPortraitOrientation();
        ViewGroup cont = getViewGroup();
        ViewGroup full = (ViewGroup) cont.findViewById(R.id.full_id);
        if (full != null) {
            MuduVideoView videoView = (MuduVideoView )full.getChildAt(0);
            if (videoView != null) {
                restoreVideoView(full, cont, videoView);
            }
        } else {
            restoreVideoView(null, cont, null);
        }
    }
    /**
     * Removes the container and re-adds the video view and then the controller to originalParent.
     * That order keeps the controls above the video, and the method then restarts the timers and
     * shows the action bar.
     */
    private void restoreVideoView(ViewGroup full, ViewGroup cont, MuduVideoView videoView) {
        if (full != null && full.getParent() != null) {
            full.removeAllViews();
            cont.removeView(full);
        }

        FrameLayout.LayoutParams contParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        originalParent.addView(videoView, contParams);
        originalParent.addView(this, contentParams);
        startProgressUpdates();
        scheduleHide();
        CommonUtil.showActionBar(getContext());
    }

    /**
     * Resolves the Activity from the context and returns its android.R.id.content view, the root
     * that fullscreen attaches to.
     */
    private ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
    private int getShrinkImageRes() {
        int res = R.mipmap.video_shrink;
        return res;
    }
    private int getEnlargeImageRes() {
        int res = R.mipmap.video_enlarge;
        return res;
    }
    @SuppressLint("SourceLockedOrientationActivity")
    private void setPortraitOrientation() {
        // Acts only if landscape was requested by enterFullscreen, and resets the flag so the next
        // entry switches to landscape again.
        if (orientationChanged > 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (getFullscreenButton() != null) {
                getFullscreenButton().setImageResource(getEnlargeImageRes());
            }
            orientationChanged = 0;
        }
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        // The player must be a MuduVideoView; the cast fails for any other MediaPlayerControl.
        videoView = (MuduVideoView) player;
        updatePlayButton();
    }

    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void show(int timeout) {
        showControls();
        scheduleHide();
    }

    @Override
    public void show() {
        // The no-argument form passes 2500, the same delay the hide timer uses.
        show(2500);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        hideControls();
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void onClick(View v) {
        // In an error state, play always calls start, with no pause branch; otherwise the button
        // toggles between pause and start. Each path refreshes the icon.
        if(v.getId()==R.id.iv_start){
            if (videoView == null) {
                return;
            }
            if (videoView.isError()) {
                videoView.start();
                updatePlayButton();
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
            updatePlayButton();
        }else if(v.getId()==R.id.iv_fullscreen){
            // The fullscreen button toggles on the fullscreen flag set and cleared by the enter
            // and exit methods.
            if (fullscreen) {
                exitFullscreen();
            }
            else {
                enterFullscreen();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the SeekBar is touched, the hide timer and the refresh loop stop; both restart on
        // release.
        if (v.getId() == R.id.progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    cancelProgressUpdates();
                    break;
                case MotionEvent.ACTION_MOVE:
                    cancelProgressUpdates();
                    break;
                case MotionEvent.ACTION_UP:
                    startProgressUpdates();
                    scheduleHide();
                    break;
            }
        } else if (v.getId() == R.id.iv_start) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    scheduleHide();
                    break;
            }
        }
        // Swipe gestures apply only to touches on the controller itself, not on its child
        // controls.
        if(v instanceof CustomController){
            final float xp = event.getX();
            final float yp = event.getY() ;
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    beginTouchGesture(xp, yp);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offsetX = xp - downX;
                    float offsetY = yp - downY;
                    float absInX =Math.abs(offsetX);
                    float absInY =Math.abs(offsetY);
                    // Gesture selection runs on each move until one of the three flags is set;
                    // after that, every move goes straight to handleGestureMove.
                    if(!seekGesture&&!volumeGesture&!brightnessGesture){
                        decideGesture(absInX, absInY);
                    }
                    handleGestureMove(offsetX, offsetY, yp) ;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release restarts the hide countdown, applies any pending seek, then restarts
                    // the refresh loop.
                    scheduleHide();
                    endSeekGesture();
                    startProgressUpdates();
                    break;
            }
            // The detector gets every event on the controller, so a tap with no gesture can toggle
            // the controls through onSingleTapConfirmed.
            gestureDetector.onTouchEvent(event);
        }
        // Returning false leaves the event unconsumed, so click handling and the SeekBar's own
        // tracking still run.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label. For example, 25 percent of a 200000 ms video
        // shows 50000 ms.
        if (fromUser) {
            int totalDuration = getDuration();
            if (currentTimeText != null) {
                currentTimeText.setText(CommonUtil.stringForTime(progress * totalDuration / 100));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Blocks periodic progress updates until onStopTrackingTouch clears the flag.
        userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoView != null) {
            try {
                int duration = getDuration();
                // The percent is turned back into milliseconds, e.g. 40 of a 300000 ms duration
                // seeks to 120000 ms; a seek error is dropped.
                int position = seekBar.getProgress() * duration / 100;
                videoView.seekTo(position);
            } catch (Exception ignored) {
                //ignore seek errors
            }
        }
        // Cleared after the seek, so the next refresh shows the new position.
        userSeeking = false;
    }
    //单击时切换控制栏的显示与隐藏
    private final GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // A confirmed single tap flips the control bar, but only when no swipe gesture is active
        // and the player is in a playback state.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            //未在进行手势调节时才切换
            if (!seekGesture && !volumeGesture && !brightnessGesture && videoView != null && videoView.isInPlaybackState()) {
                if (showing) {
                    hideControls();
                } else {
                    showControls();
                }
            }
            return super.onSingleTapConfirmed(e);
        }
    };

    {
        // Runs before the constructor body, after the field initializers above it in textual
        // order, so mSimpleOnGestureListener already exists when the detector is built.
        gestureDetector = new GestureDetector(getContext().getApplicationContext(), mSimpleOnGestureListener);
    }
}
