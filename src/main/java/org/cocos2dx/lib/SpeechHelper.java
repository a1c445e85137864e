/*
 * Connects a script layer to a speech-dictation recognizer and a voice-clip player. Static entry
 * points reach the singleton `Instance` set by the constructor, so the constructor must run first.
 * Record actions arrive as message codes that a `Handler` turns into `start`, `stop` or `cancel`.
 * Recognized text is built from JSON result chunks and sent to Lua with the recording length,
 * while volume and playback completion are reported on the GL thread. Background music is paused
 * while recording or playing a clip and is resumed only if it had been playing.
 */
package org.cocos2dx.lib;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pelnefen.player.CryPlayerNativeActivity;
import com.pelnefen.player.ReflectionHelper;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechHelper {
	private static String TAG = SpeechHelper.class.getSimpleName();
    /**
     * Set by the constructor; every static accessor below dereferences it and throws a
     * NullPointerException if no helper has been built yet.
     */
    public static SpeechHelper Instance;
    private CryPlayerNativeActivity mActivity = null;
	private SpeechRecognizer mIat;// 语音听写对象
    public  StringBuffer mResultText = new StringBuffer();// 存储听写结果
	/**
	 * Default file where the recognizer saves captured audio; `setAudioPathParam` replaces it with
	 * a file under audioCache.
	 */
	private String mAutoPath = Environment.getExternalStorageDirectory()+"/Android/data/"+com.pelnefen.player.CryPlayer.currentActivity.getPackageName()+"/files/wavaudio.pcm";
	private String mAutoEncode = "/sdcard/iflytek/wavaudio.amr";
	private Toast mToast;
	private MediaPlayer voiceMediaPlayer;
	private String mCurrentPath;
	/**
	 * Lua function handles passed to nativeCallLuaFunctionWithString; 0 means none is registered.
	 */
	private int		mVolumeChangeFunc = 0;
	private int		mOnResultFunc		= 0;
	private int		mCompleteFunc		= 0;
	private long	_recordStartTime = 0;
	/**
	 * Length of the last recording in whole seconds, rounded up; it is appended to the result
	 * string.
	 */
	private int		_voiceLength = 0;
	/**
	 * Shared by recording and playback, it records whether background music was paused by this
	 * class and must be resumed.
	 */
	private boolean isMusicPlaying = false;
	private boolean isVoicePlaying = false;
    private Queue< String > _voicePathQueue = new LinkedList< String >();
	/**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
    	
    	@Override
    	public void onInit(int code) {
    		Log.d(TAG, "SpeechRecognizer init() code = " + code);
			// A nonzero init code means the recognizer failed to initialize; it is only shown as a
			// toast.
			if (code != 0) {
				showTip("初始化失败,错误码："+code);
        	}		
        }
    };
    
    /**
     * Static, so each new helper replaces the handler that `setSpeachAction` posts to.
     */
    private static SpeechHandler mSpeechHandler;
    /**
     * Message codes accepted by `setSpeachAction`; any other value is ignored by the switch.
     */
    private static final int SpeechStart = 1;
    private static final int SpeechStop = 2;
    private static final int SpeechCancel = 3;
    
    public SpeechHelper(CryPlayerNativeActivity activity)
    {
    	mActivity = activity;

        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(mActivity, mInitListener);
        // One reused Toast, so a new tip replaces the shown text instead of stacking toasts.
        mToast = Toast.makeText(mActivity, "", Toast.LENGTH_SHORT);
        Instance = this;
        // Must follow createRecognizer because it sets parameters on `mIat`.
        setParam();
        mSpeechHandler = new SpeechHandler(this);
        this.voiceMediaPlayer = null;
        this.mCurrentPath = null;
    }
    
    static class SpeechHandler extends Handler
    {
    	/**
    	 * Held weakly so pending messages do not keep the helper alive.
    	 */
    	WeakReference<SpeechHelper> mReference;
    	
    	SpeechHandler(SpeechHelper helper)
    	{
    		mReference = new WeakReference<SpeechHelper>(helper);
    	}
    	
    	@Override
        public void handleMessage(Message msg) {
    		switch(msg.what)
    		{
    			case SpeechStart: mReference.get().start(); break;
    			case SpeechStop:  mReference.get().stop(); break;
    			case SpeechCancel:mReference.get().cancel(); break;
    		}
    		super.handleMessage(msg);
    	}
    }

    public void showTip(final String text) {
        Log.d(TAG, text);
        // Toasts must be updated on the UI thread, while tips come from recognizer callbacks and
        // the handler thread.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mToast.setText(text);
                mToast.show();
            }
        });
    }

	public void destroy(){
        // 退出时释放连接
        mIat.cancel();
        mIat.destroy();
		if(voiceMediaPlayer != null)
		{
			voiceMediaPlayer.release();
		}
	}
	
	/**
	 * Called again by `start`, so every recording re-applies the current `mAutoPath`.
	 */
	public void setParam(){
		// 设置采样率
		mIat.setParameter("sample_rate", "8000");
		
		mIat.setParameter("domain", "iat");
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("accent","mandarin");
		// 设置端点检测前后的静音超时时间
		mIat.setParameter("vad_bos", ""+4000);
		mIat.setParameter("vad_eos", ""+1000);
		
		// 设置标点符号
		mIat.setParameter("asr_ptt", "1");
		// The recognizer writes the recorded audio to this file.
		mIat.setParameter("asr_audio_path", mAutoPath);
	}
	
	public void setAudioPathParam(String audioName) {
		// Takes effect on the next recording, because `start` re-applies parameters.
		mAutoPath = Environment.getExternalStorageDirectory()+"/Android/data/"+com.pelnefen.player.CryPlayer.currentActivity.getPackageName()+"/audioCache/"+audioName;
		mIat.setParameter("asr_audio_path", mAutoPath);
	}
	
    /**
     * 听写监听器。
     */
    private RecognizerListener recognizerListener=new RecognizerListener() {
        
        @Override
        public void onVolumeChanged(final int volume, byte[] data) {
            // Volume is forwarded as a decimal string to `mVolumeChangeFunc` on the GL thread.
            mActivity.runOnGLThread(new Runnable(){
            	@Override
              	public void run() {
            		ReflectionHelper.nativeCallLuaFunctionWithString(mVolumeChangeFunc, Integer.toString(volume));
            	}
            });
        }
        
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {		
        	StringBuffer ret = new StringBuffer();
        	try 
	        {
	        	// Each chunk is JSON whose "ws" words hold "cw" candidates; the first candidate's
	        	// "w" is appended, so ws [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] adds 你好. A malformed
	        	// chunk is logged and its remaining words are skipped.
	        	JSONTokener tokener = new JSONTokener(results.getResultString());
	    		JSONObject joResult = new JSONObject(tokener);
	
	    		JSONArray words = joResult.getJSONArray("ws");
	    		for (int i = 0; i < words.length(); i++) {
		        	// 转写结果词，默认使用第一个结果
	    			JSONArray items = words.getJSONObject(i).getJSONArray("cw");
	    			JSONObject obj = items.getJSONObject(0);
	    			mResultText.append(obj.getString("w"));
				}
	    	} 
	        catch (Exception e) 
	        {
	        	e.printStackTrace();
	        }	
        	
        	// Only the final chunk fires the callback, sending text, a bar and the length, for
        	// example "你好|3".
        	if(isLast)
        	{
	        	mActivity.runOnGLThread(new Runnable(){
	              	public void run() {
	              		ReflectionHelper.nativeCallLuaFunctionWithString(mOnResultFunc, mResultText.toString() + "|" + _voiceLength);
	              	}
	            });
	         }
        }
        
        @Override
        public void onBeginOfSpeech() {
			// Clears the text at the start of each utterance so results do not carry over between
			// recordings.
			mResultText.setLength(0);
        }
        
        @Override
        public void onEndOfSpeech() {
        }
        
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onError(SpeechError error) {
            // Errors only show a tip; no Lua callback fires.
            showTip(error.getPlainDescription(true));
        }
    };

    void start()
    {
    	// Music state is read before pausing so `stop` or `cancel` can restore it.
    	isMusicPlaying = Cocos2dxHelper.isBackgroundMusicPlaying();
	    Log.d(TAG, "SpeechHelper start() code = " + isMusicPlaying);
    	Cocos2dxHelper.pauseBackgroundMusic();

    	setParam();
		// Cancels any previous session before a new one starts.
		mIat.cancel();
        int ret = mIat.startListening(recognizerListener);
        if (ret != 0) {
			showTip("听写失败,错误码：" + ret);
		}

		_recordStartTime = System.currentTimeMillis();
    }
    
    void stop()
	{
		// Elapsed time is rounded up to whole seconds: 2300 ms gives 2.3 and becomes 3.
		_voiceLength = (int)Math.ceil((double)(System.currentTimeMillis() - _recordStartTime) / 1000.0);
        mIat.stopListening();
		Log.d(TAG, "SpeechHelper start() code = " + isMusicPlaying);
		if(isMusicPlaying)
		{
			Cocos2dxHelper.resumeBackgroundMusic();
		}
	}

    void cancel()
	{
		// A cancelled recording reports a length of zero.
		_voiceLength = 0;
        mIat.cancel();
		Log.d(TAG, "SpeechHelper start() code = " + isMusicPlaying);
		if(isMusicPlaying)
		{
			Cocos2dxHelper.resumeBackgroundMusic();
		}
	}

	/**
	 * Replaces any clip that is playing. The completion callback receives the duration in
	 * milliseconds after a clip ends, or an empty string when it cannot play.
	 */
	public void playVoiceInternal(String pPath) {
		if(pPath == null) {
			Log.e(TAG, "playVoiceInternal pPath is null");
			return;
		}
		isVoicePlaying = true;
		// The previous player is stopped and released before a new one is created.
		if(voiceMediaPlayer != null) {
			try {
				voiceMediaPlayer.stop();
				voiceMediaPlayer.release();
				voiceMediaPlayer = null;
			}
			catch (Exception e)
			{
				voiceMediaPlayer.release();
				isVoicePlaying = false;
				Log.e(TAG, "play voice: error state");
				mActivity.runOnGLThread(new Runnable(){
					public void run() {
						ReflectionHelper.nativeCallLuaFunctionWithString(mCompleteFunc, "");
					}
				});
			}
		}
		
		Log.e(TAG, pPath);
		// Null when the path cannot be opened or prepared.
		voiceMediaPlayer = createMediaplayerFromAssets(pPath);
		if(voiceMediaPlayer == null) {
			isVoicePlaying = false;
			Log.e(TAG, "voice media player is null");
			mActivity.runOnGLThread(new Runnable(){
				public void run() {
					ReflectionHelper.nativeCallLuaFunctionWithString(mCompleteFunc, "");
				}
			});
		}
		else 
		{
			voiceMediaPlayer.setLooping(false);
			// Duration in milliseconds, read before playback for the completion callback.
			final int duration = voiceMediaPlayer.getDuration();
			try {
				// Music is paused only if it is playing, and the flag tells the completion
				// listener to resume it.
				if(Cocos2dxHelper.isBackgroundMusicPlaying())
				{
					isMusicPlaying = true;
					Cocos2dxHelper.pauseBackgroundMusic();
				}
				voiceMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		            @Override
		            public void onCompletion(MediaPlayer mp) {
		            	// The field is cleared so the next call does not stop a released player.
		            	voiceMediaPlayer.release();
		            	voiceMediaPlayer = null;
						isVoicePlaying = false;
						if(isMusicPlaying)
						{
							isMusicPlaying = false;
							Cocos2dxHelper.resumeBackgroundMusic();
						}
		            	mActivity.runOnGLThread(new Runnable(){
		    				public void run() {
		    					ReflectionHelper.nativeCallLuaFunctionWithString(mCompleteFunc, ""+duration);
		    				}
		    			});

		            }
		        }); 
				voiceMediaPlayer.start();
			}
			catch (Exception e)
			{
				isVoicePlaying = false;
				Log.e(TAG, "play voice: error state");
				mActivity.runOnGLThread(new Runnable(){
					public void run() {
						ReflectionHelper.nativeCallLuaFunctionWithString(mCompleteFunc, "");
					}
				});
			}
		}
	}

	private MediaPlayer createMediaplayerFromAssets(final String pPath)
	{
		MediaPlayer mediaPlayer = new MediaPlayer();
	    try {
	    	// 绝对路径从文件读取，否则从assets读取
	    	if(pPath.startsWith("/"))
	    	{
	    		mediaPlayer.setDataSource(pPath);
	    	}
	    	else
	    	{
		    	AssetFileDescriptor assetFileDescritor = mActivity.getAssets().openFd(pPath);
		    	mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(),
 										  assetFileDescritor.getStartOffset(), 
		    							  assetFileDescritor.getLength());
		    	// The descriptor can be closed once setDataSource has taken the file range.
		    	assetFileDescritor.close();
	    	}

			// Synchronous prepare, so the duration is available as soon as this returns.
			mediaPlayer.prepare();
	        mediaPlayer.setVolume(1.0f, 1.0f);
	    } catch (Exception e) {
	        // On any failure the player is released and null is returned.
	        mediaPlayer.release();
	        mediaPlayer = null;
	    }
	    
	    return mediaPlayer;
	}
	
	public static void playVoice(final String pPath)
	{
		Instance.playVoiceInternal(pPath);
	}

	public static String getResultText()
	{
		return Instance.mResultText.toString();
	}

	public static String getAudioPath()
	{
		return Instance.mAutoPath;
	}

	/**
	 * Directory of the default recording file, with a trailing slash.
	 */
	public static String getVoicePath()
	{
		return Environment.getExternalStorageDirectory()+"/Android/data/"+com.pelnefen.player.CryPlayer.currentActivity.getPackageName()+"/files/";
    }

    public static boolean getIsVoicePlaying()
	{
		return Instance.isVoicePlaying;
    }

	/**
	 * Posts 1 to start, 2 to stop or 3 to cancel; the work runs on the looper of the thread that
	 * built the helper.
	 */
	public static void setSpeachAction(int action)
	{
		Message msg = new Message();
		msg.what = action;
		mSpeechHandler.sendMessage(msg);
	}

	public static void setVolumeFunc(int func)
	{
		// The previous Lua handle is released before being replaced; passing 0 clears the
		// callback.
		if(Instance.mVolumeChangeFunc != 0)
		{
			ReflectionHelper.nativeReleaseLuaFunction(Instance.mVolumeChangeFunc);
		}
		Instance.mVolumeChangeFunc = func;
	}
	
	public static void setResultFunc(final int func)
	{
		if(Instance.mOnResultFunc != 0)
		{
			ReflectionHelper.nativeReleaseLuaFunction(Instance.mOnResultFunc);
		}
		Instance.mOnResultFunc = func;
	}

	/**
	 * Takes a bare file name, which is placed under the app's audioCache directory.
	 */
	public static void	setAudioSaveName(String pAudioSaveName)
	{
		Instance.setAudioPathParam(pAudioSaveName);
	}

	public static void	setCompleteFunc(final int func)
	{
		if(Instance.mCompleteFunc != 0)
		{
			ReflectionHelper.nativeReleaseLuaFunction(Instance.mCompleteFunc);
		}
		Instance.mCompleteFunc = func;
	}
	
}
