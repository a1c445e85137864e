/*
 * Shows a draggable floating button with a pop-out menu inside an activity's window, added through
 * that activity's WindowManager as soon as it is constructed, though it starts hidden until show()
 * is called. Touches drag the button; on release it snaps to the left or right edge, refreshes its
 * logo and menu layout, and starts a repeating 3-second timer. The timer posts to mTimerHandler,
 * which collapses the button to a half icon at 70% opacity and closes the menu. The mCanHide flag
 * is set by timerForHide() and cleared by the handler, so only the first tick after each release
 * collapses the button. destroy() removes the window view and stops the Timer.
 */
package com.solnevik.core.usercenter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnevik.core.action.UiAction;
import com.solnevik.core.res.UIManager;
import com.solnevik.core.utils.PreferenceAnyUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮球及其菜单
 */
public class FloatView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {
    /**
     * Holds the last red_packet_id read in onClick; an empty value blocks opening the red packet.
     */
    private String isopen;
    private Context mContext;
    private FrameLayout mFlFloatLogo;
    /**
     * Edge the button last snapped to, set on ACTION_UP and read by the handler, refreshFloatMenu
     * and onConfigurationChanged.
     */
    private boolean mIsRight;
    /**
     * 用于FloatView的显示和属性修改
     */
    private WindowManager mWindowManager;
    /**
     * One params object is mutated and re-applied with updateViewLayout; with LEFT|TOP gravity, x
     * and y are pixel offsets of the window's top-left corner.
     */
    private WindowManager.LayoutParams mWmParams;
    /**
     * Timer for {@link #timerForHide()}
     */
    private Timer mTimer;
    /**
     * At most one hide task is kept; each touch cancels it and each release schedules a new one.
     */
    private TimerTask mTimerTask;
    /**
     * 屏幕宽,高(返回值是像素)
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * 悬浮按钮图标
     */
    private ImageView mIvFloatLogo;
    private ImageView mIvFloatLoader;
    private LinearLayout mLlFloatMenu;
    private TextView mTvAccount;
    private TextView mTvFeedback;
    private TextView redPacket;
    private TextView msvip;

    /**
     * Read lazily from PreferenceUtil; if any of the three is empty, all three are read again.
     */
    private String icon_half_l_url, icon_half_r_url, icon_solid_url;//悬浮球判断
    /**
     * 标记是否可以隐藏
     */
    private boolean mCanHide;
    /**
     * 标记Loading是否显示
     */
    private boolean mShowLoader = true;
    /**
     * 标记拖动
     */
    private boolean mDraging;
    /**
     * 标记按下事件
     */
    private float mTouchStartX;
    private float mTouchStartY;

    /**
     * Handler消息类型：收起悬浮按钮 / 取消加载动画
     */
    final private int HANDLER_TYPE_HIDE_LOGO = 100;
    final private int HANDLER_TYPE_CANCEL_ANIM = 101;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * view; Timer tasks post here to reach the views from off the Timer thread.
     */
    final Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // handle message
            if (msg.what == HANDLER_TYPE_HIDE_LOGO) {
                // Clearing the flag makes later ticks of the repeating task do nothing until
                // timerForHide runs again.
                if (mCanHide) {
                    mCanHide = false;
                    if (TextUtils.isEmpty(icon_half_r_url) || TextUtils.isEmpty(icon_half_l_url) || TextUtils.isEmpty(icon_solid_url)) {
                        icon_half_l_url = PreferenceUtil.getString(mContext, "icon_half_l_url");
                        icon_half_r_url = PreferenceUtil.getString(mContext, "icon_half_r_url");
                        icon_solid_url = PreferenceUtil.getString(mContext, "icon_solid_url");
                    }
                    // Server icons are used only when all three URLs exist; otherwise the bundled
                    // left or right drawables are used.
                    if (!TextUtils.isEmpty(icon_half_r_url) && !TextUtils.isEmpty(icon_half_l_url) && !TextUtils.isEmpty(icon_solid_url)) {
                        if (mIsRight) {
                            Picasso.with(mContext).load(icon_half_r_url).into(mIvFloatLogo);
                        } else {
                            Picasso.with(mContext).load(icon_half_l_url).into(mIvFloatLogo);
                        }
                    } else {
                        if (mIsRight) {
                            mIvFloatLogo.setImageResource(UIManager.getDrawable(mContext, "by_image_float_right"));
                        } else {
                            mIvFloatLogo.setImageResource(UIManager.getDrawable(mContext, "by_image_float_left"));
                        }
                    }
                    mWmParams.alpha = 0.7f;
                    mWindowManager.updateViewLayout(FloatView.this, mWmParams);
                    // refreshFloatMenu toggles the menu unless a drag happened, so the next line
                    // forces it closed whatever the toggle did.
                    refreshFloatMenu(mIsRight);  //刷新内部元素位置
                    mLlFloatMenu.setVisibility(GONE);
                }
            } else if (msg.what == HANDLER_TYPE_CANCEL_ANIM) {
                // Ends the first-show loading spin scheduled 1500 ms after show().
                mIvFloatLoader.clearAnimation();
                mIvFloatLoader.setVisibility(GONE);
                mShowLoader = false;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The activity supplies the window and the stored context; the context argument is used only
     * to inflate the layout.
     */
    public FloatView(Context context, Activity activity) {
        super(context);
        init(context, activity);
    }

    /**
     * Chooses the full-size logo and menu styling from preferences: byShowSvip shows or hides the
     * VIP item and picks vip or normal backgrounds, and "logo" picks the server solid icon (or a
     * bundled logo when URLs are missing) versus a fixed bundled drawable.
     */
    public void changeLogo() {

        if (TextUtils.isEmpty(icon_half_r_url) || TextUtils.isEmpty(icon_half_l_url) || TextUtils.isEmpty(icon_solid_url)) {
            icon_half_l_url = PreferenceUtil.getString(mContext, "icon_half_l_url");
            icon_half_r_url = PreferenceUtil.getString(mContext, "icon_half_r_url");
            icon_solid_url = PreferenceUtil.getString(mContext, "icon_solid_url");
        }
        boolean showVip = PreferenceUtil.getBoolean(getContext(), "byShowSvip");
        if (showVip) {
            msvip.setVisibility(View.VISIBLE);
            mTvFeedback.setTextColor(Color.parseColor("#ffffff"));
            mTvAccount.setTextColor(Color.parseColor("#ffffff"));
            mTvFeedback.setBackgroundResource(UIManager.getDrawable(mContext, "newui_floatview_vip_bg"));
            mTvAccount.setBackgroundResource(UIManager.getDrawable(mContext, "newui_floatview_vip_bg"));
        } else {
            msvip.setVisibility(View.GONE);
            mTvFeedback.setTextColor(Color.parseColor("#ffffff"));
            mTvAccount.setTextColor(Color.parseColor("#ffffff"));
            mTvFeedback.setBackgroundResource(UIManager.getDrawable(mContext, "newui_floatview_normal_bg"));
            mTvAccount.setBackgroundResource(UIManager.getDrawable(mContext, "newui_floatview_normal_bg"));
        }
        boolean showLogo = PreferenceUtil.getBoolean(getContext(), "logo");
        Log.e("=======unionsdk", "floatviewchangeLogo" + showLogo);
        if (showLogo) {
            if (TextUtils.isEmpty(icon_half_r_url) || TextUtils.isEmpty(icon_half_l_url) || TextUtils.isEmpty(icon_solid_url)) { //无后台logo 展示系统logo
                if (showVip) {
                    mIvFloatLogo.setImageResource(UIManager.getDrawable(mContext, "newui_float_logo_vip"));
                } else {
                    mIvFloatLogo.setImageResource(UIManager.getDrawable(mContext, "newui_float_logo"));
                }
            } else {
                Log.e("=======unionsdk", "floatviewchangeLogo2" + showLogo);
                Picasso.with(mContext).load(icon_solid_url).into(mIvFloatLogo);
            }
        } else {
            mIvFloatLogo.setImageResource(UIManager.getDrawable(mContext, "by_image_float_right_normal"));
        }
    }

    /**
     * 初始化WindowManager
     */
    @SuppressWarnings("deprecation")
    private void init(Context mContext, Activity activity) {
        // The parameter named mContext shadows the field, so the field gets the activity while
        // createView below receives the passed context.
        this.mContext = activity;
        mWindowManager = activity.getWindowManager();
        
        // 大小
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        
        mWmParams = new WindowManager.LayoutParams();
        mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION; // 应用窗口类型
        mWmParams.format = PixelFormat.RGBA_8888; // 支持透明
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 焦点
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP; // 重力
        // Height is read again; the start y is half of it, e.g. 1920 gives y = 960 at x = 0.
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        mWmParams.x = 0;
        mWmParams.y = mScreenHeight / 2;
        // 设置悬浮窗口长宽数据
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        addView(createView(mContext));
        // The view is attached now; the hide() below leaves it GONE, and mCanHide is still false
        // so the handler does not collapse anything.
        mWindowManager.addView(this, mWmParams);
        mTimer = new Timer();
        hide();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 大小 适配屏幕旋转
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        int oldX = mWmParams.x;
        int oldY = mWmParams.y;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:// 竖屏
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = oldY;
                } else {
                    mWmParams.x = oldX;
                    mWmParams.y = oldY;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:// 横屏
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = oldY;
                } else {
                    mWmParams.x = oldX;
                    mWmParams.y = oldY;
                }
                break;
            default:
                break;
        }
        mWindowManager.updateViewLayout(this, mWmParams);
    }

    /**
     * 创建布局对象
     */
    private View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root; the result is added to this FrameLayout in init.
        View rootFloatView = inflater.inflate(UIManager.getLayout(context, "by_widget_float_view"), null);
        mFlFloatLogo = (FrameLayout) rootFloatView.findViewById(UIManager.getID(context, "by_float_view"));
        mIvFloatLogo = (ImageView) rootFloatView.findViewById(UIManager.getID(context, "by_float_view_icon_imageView"));
        mIvFloatLoader = (ImageView) rootFloatView.findViewById(UIManager.getID(context, "by_float_view_icon_notify"));
        mLlFloatMenu = (LinearLayout) rootFloatView.findViewById(UIManager.getID(context, "ll_menu"));
        mTvAccount = (TextView) rootFloatView.findViewById(UIManager.getID(context, "tv_account"));
        redPacket = (TextView) rootFloatView.findViewById(UIManager.getID(context, "tv_red_packet"));
        msvip = (TextView) rootFloatView.findViewById(UIManager.getID(context, "tv_vip"));
        mTvAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlFloatMenu.setVisibility(GONE);
                openUserCenter(v.getContext());
            }
        });
        mTvFeedback = (TextView) rootFloatView.findViewById(UIManager.getID(context, "tv_feedback"));
        // The feedback item appears only when the by_kefu preference is true.
        if (PreferenceUtil.getBoolean(getContext(), "by_kefu")) {
            mTvFeedback.setVisibility(VISIBLE);
        } else {
            mTvFeedback.setVisibility(GONE);
        }

        mTvFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedback(v.getContext());
                mLlFloatMenu.setVisibility(GONE);
            }
        });
        // Visible by default; changeLogo hides it again when byShowSvip is false.
        msvip.setVisibility(VISIBLE);
        msvip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                opensvip(v.getContext());
                mLlFloatMenu.setVisibility(GONE);
            }
        });
        // Stays hidden until ACTION_DOWN finds both the red envelope URL and the solid icon URL.
        redPacket.setVisibility(GONE);
        //其余都是控制权限显示，需要在onTouch事件中处理
        rootFloatView.setOnTouchListener(this);
        // The empty click listener makes the root clickable, so although onTouch returns false the
        // root still receives the MOVE and UP events of the gesture.
        rootFloatView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Measured with no size limits so the content reports its natural size for the
        // WRAP_CONTENT window.
        rootFloatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return rootFloatView;
    }

    @SuppressWarnings("deprecation")
    private void setVisibilityLlFloatMenu() {
        // A release after dragging must not open the menu.
        if (mDraging) {
            return;
        }
        if (mLlFloatMenu.getVisibility() == VISIBLE) {
            mLlFloatMenu.setVisibility(GONE);
        } else {
            mLlFloatMenu.setVisibility(VISIBLE);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch cancels the pending collapse; ACTION_UP schedules a new one.
        removeTimerTask();

        // 获取相对屏幕的坐标，即以屏幕左上角为原点
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        float mMoveStartX;
        float mMoveStartY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                changeLogo();
                mWmParams.alpha = 1.0f;
                mWindowManager.updateViewLayout(this, mWmParams);
                mDraging = false;
                // Starts empty, so the condition below is always true and both preferences are
                // read on every press.
                String redPacketUrl = "";
                if (TextUtils.isEmpty(redPacketUrl) || TextUtils.isEmpty(icon_half_l_url) || TextUtils.isEmpty(icon_solid_url)) {
                    icon_solid_url = PreferenceUtil.getString(mContext, "icon_solid_url");
                    redPacketUrl = PreferenceUtil.getString(mContext, "red_envelope_url");
                }
                Log.e("=======isopen", "" + icon_solid_url + redPacketUrl);
                // The red packet item and its click handler are turned on only when both URLs are
                // present.
                if (!TextUtils.isEmpty(redPacketUrl) && !TextUtils.isEmpty(icon_solid_url)) {
                    //开启红包按钮
                    Log.e("======", "开启红包按钮");
                    redPacket.setVisibility(VISIBLE);
                    redPacket.setOnClickListener(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Snaps to the nearer half: with width 1080, x of 540 or more becomes 1070 and
                // docks right, otherwise x becomes 0.
                if (mWmParams.x >= mScreenWidth / 2) {
                    mWmParams.x = mScreenWidth - 10;
                    mIsRight = true;
                } else if (mWmParams.x < mScreenWidth / 2) {
                    mIsRight = false;
                    mWmParams.x = 0;
                }
                changeLogo();
                // Without a drag this toggles the menu, so a tap opens or closes it.
                refreshFloatMenu(mIsRight);  //刷新内部元素位置
                timerForHide();
                mWindowManager.updateViewLayout(this, mWmParams);  //刷新FloatView显示
                // Grab offsets are cleared so the next gesture starts from ACTION_DOWN values.
                mTouchStartY = mTouchStartX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveStartX = event.getX();
                mMoveStartY = event.getY();
                // 如果移动量大于3才移动
                if (Math.abs(mTouchStartX - mMoveStartX) > 3
                        || Math.abs(mTouchStartY - mMoveStartY) > 3) {
                    mDraging = true;
                    mWmParams.x = (int) (x - mTouchStartX);
                    mWmParams.y = (int) (y - mTouchStartY);
                    mWindowManager.updateViewLayout(this, mWmParams);
                    mLlFloatMenu.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        // Returning false lets the root's own touch handling continue.
        return false;
    }

    private void removeTimerTask() {
        if(mTimerTask!=null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Exceptions, such as the view not being attached, are printed and ignored.
     */
    private void removeFloatView() {
        try {
            mWindowManager.removeView(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the view, posts a collapse (which acts only if mCanHide is set) and cancels the hide
     * task so no further ticks arrive.
     */
    public void hide() {
        setVisibility(GONE);
        Message message = mTimerHandler.obtainMessage();
        message.what = HANDLER_TYPE_HIDE_LOGO;
        mTimerHandler.sendMessage(message); // Sends the message to your handler
        removeTimerTask();
    }

    /**
     * Acts only when the view is not already visible; the loading spin plays only on the first
     * such show, since mShowLoader is then cleared.
     */
    public void show() {
        Log.e("=======unionsdk", "floatviewshow");
        if (getVisibility() != VISIBLE) {
            Log.e("=======unionsdk", "floatviewshow2");
            setVisibility(VISIBLE);
            if (mShowLoader) { // 加载动画
                Log.e("=======unionsdk", "floatviewshow3");
                changeLogo();
                mWmParams.alpha = 1.0f;
                mWindowManager.updateViewLayout(this, mWmParams);
                timerForHide();
                mShowLoader = false;
                Animation rotaAnimation = AnimationUtils.loadAnimation(mContext,
                        UIManager.getAnimId(mContext, "by_loading_anim"));
                rotaAnimation.setInterpolator(new LinearInterpolator()); 
                mIvFloatLoader.startAnimation(rotaAnimation);
                // One-shot task that posts the cancel-animation message after 1500 ms.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Log.e("=======unionsdk", "floatviewshow4");
                        mTimerHandler.sendEmptyMessage(HANDLER_TYPE_CANCEL_ANIM);
                    }
                }, 1500L);
            }
        }
    }

    /*
     * 悬浮框移动到左右刷新显示
     */
    private void refreshFloatMenu(boolean isRight) {
        if (isRight) { //右边显示
            // 最小按钮的布局
            FrameLayout.LayoutParams paramsFloatImage = (FrameLayout.LayoutParams) mIvFloatLogo.getLayoutParams();
            paramsFloatImage.gravity = Gravity.RIGHT;
            mIvFloatLogo.setLayoutParams(paramsFloatImage);
            FrameLayout.LayoutParams paramsFlFloat = (FrameLayout.LayoutParams) mFlFloatLogo.getLayoutParams();
            paramsFlFloat.gravity = Gravity.RIGHT;
            mFlFloatLogo.setLayoutParams(paramsFlFloat);
            // Converts dp to pixels using the context's display density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, mContext.getResources().getDisplayMetrics());

            int padding52 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    52, mContext.getResources().getDisplayMetrics());

            // menu Account的布局
            LinearLayout.LayoutParams paramsMenuAccount = (LinearLayout.LayoutParams) mTvAccount.getLayoutParams();
            paramsMenuAccount.rightMargin = padding;
            paramsMenuAccount.leftMargin = padding52;
            mTvAccount.setLayoutParams(paramsMenuAccount);
            // menu Feedback 的布局
            LinearLayout.LayoutParams paramsMenuFb = (LinearLayout.LayoutParams) mTvFeedback.getLayoutParams();
            paramsMenuFb.rightMargin = padding * 2;
            paramsMenuFb.leftMargin = 0;
            mTvFeedback.setLayoutParams(paramsMenuFb);
            // menu vip 的布局
            LinearLayout.LayoutParams paramsMenuvip = (LinearLayout.LayoutParams) msvip.getLayoutParams();
            paramsMenuvip.rightMargin = padding * 2;
            paramsMenuvip.leftMargin = 0;
            msvip.setLayoutParams(paramsMenuvip);

            // menu redenvelopeUrl 的布局
            LinearLayout.LayoutParams paramsMenuRed = (LinearLayout.LayoutParams) redPacket.getLayoutParams();
            paramsMenuRed.rightMargin = padding * 2;
            paramsMenuRed.leftMargin = 0;
            redPacket.setLayoutParams(paramsMenuRed);
            setVisibilityLlFloatMenu();

        } else {//左边显示
            // 最小按钮的布局
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvFloatLogo.getLayoutParams();
            // Only the left branch clears the icon's margins.
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.LEFT;
            mIvFloatLogo.setLayoutParams(params);
            FrameLayout.LayoutParams paramsFlFloat = (FrameLayout.LayoutParams) mFlFloatLogo.getLayoutParams();
            paramsFlFloat.gravity = Gravity.LEFT;
            mFlFloatLogo.setLayoutParams(paramsFlFloat);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, mContext.getResources().getDisplayMetrics());
            int padding52 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    52, mContext.getResources().getDisplayMetrics());
            // menu Account的布局
            LinearLayout.LayoutParams paramsMenuAccount = (LinearLayout.LayoutParams) mTvAccount.getLayoutParams();
            paramsMenuAccount.rightMargin = padding;
            paramsMenuAccount.leftMargin = padding52;
            mTvAccount.setLayoutParams(paramsMenuAccount);
            // menu Feedback 的布局
            LinearLayout.LayoutParams paramsMenuFb = (LinearLayout.LayoutParams) mTvFeedback.getLayoutParams();
            paramsMenuFb.rightMargin = padding * 2;
            paramsMenuFb.leftMargin = 0;
            mTvFeedback.setLayoutParams(paramsMenuFb);
            // menu redenvelopeUrl 的布局
            LinearLayout.LayoutParams paramsMenuRed = (LinearLayout.LayoutParams) redPacket.getLayoutParams();
            paramsMenuRed.rightMargin = padding * 2;
            paramsMenuRed.leftMargin = 0;
            redPacket.setLayoutParams(paramsMenuRed);
            // menu vip 的布局
            LinearLayout.LayoutParams paramsMenuvip = (LinearLayout.LayoutParams) msvip.getLayoutParams();
            paramsMenuvip.rightMargin = padding * 2;
            paramsMenuvip.leftMargin = 0;
            msvip.setLayoutParams(paramsMenuvip);

            setVisibilityLlFloatMenu();
        }
    }

    /*
     * 悬浮按钮倒计时,3秒无操作自动收起成透明按钮显示
     */
    private void timerForHide() {
        mCanHide = true;//标记可以隐藏
        if (null != mTimerTask) {
            try {
                mTimerTask.cancel();
                mTimerTask = null;
            } catch (Exception ex) {

            }
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {     // timer interrupt
                Message message = mTimerHandler.obtainMessage();
                message.what = HANDLER_TYPE_HIDE_LOGO;
                mTimerHandler.sendMessage(message);
            }
        };
        // mCanHide was set above, so the task is always scheduled here.
        if (mCanHide) {
            mTimer.schedule(mTimerTask, 3000L, 3000L);
        }
    }

    /*
     * 菜单点击回调处理
     */
    private void openUserCenter(Context context) {
        // Each menu action builds a new UiAction and opens the matching screen with the clicked
        // view's context.
        UiAction uiAction = new UiAction();
        uiAction.invokeUserCenterUI(context);
    }

    private void openFeedback(Context context) {
        UiAction uiAction = new UiAction();
        uiAction.invokeServiceUI(context);
    }

    private void opensvip(Context context) {
        UiAction uiAction = new UiAction();
        uiAction.invokeNewUISVipContact(context);
    }

    private void openRedPacket(Context context) {
        UiAction uiAction = new UiAction();
        uiAction.invokeNewUIRedPacketContact(context);
    }

    public void destroy() {
        // The hide is queued before the view leaves the window and dropped again below, so it
        // never updates a removed view. Timer tasks are cancelled, and the Timer is discarded.
        hide();
        removeFloatView();
        removeTimerTask();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        try {
            mTimerHandler.removeMessages(HANDLER_TYPE_HIDE_LOGO);
            mTimerHandler.removeMessages(HANDLER_TYPE_CANCEL_ANIM);
        } catch (Exception ex) {
        }
        // Clearing the id makes the red packet item show the waiting toast until the id is stored
        // again.
        PreferenceAnyUtil.putString(mContext, "red_packet_id", "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == redPacket.getId()) {
            isopen = PreferenceAnyUtil.getString(mContext, "red_packet_id");
            Log.e("======isopenv", isopen);
            if (!TextUtils.isEmpty(isopen)) {
                openRedPacket(v.getContext());
                mLlFloatMenu.setVisibility(GONE);
            } else {
                Toast.makeText(mContext, "还未获取到角色信息，请稍等，如1分钟后仍无法打开请尝试重新进入服务器。", Toast.LENGTH_LONG).show();
            }
        }
    }
}
