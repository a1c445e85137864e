package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the iFlytek dictation SDK (outside code no registry serves). It recognises nothing:
 * while listening it writes silent 16-bit PCM at the sample rate to the file that asr_audio_path
 * names and reports volume 0 every 100 ms; when listening stops it answers with the text that
 * {@link #resultText} holds, in the SDK's word-list JSON.
 */
public class SpeechRecognizer {

    /** The text every dictation gives as its result. */
    public static volatile String resultText = "你好";

    private final Map<String, String> params = new HashMap<String, String>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Thread recording;
    private volatile RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            // Init always reports code 0, the SDK's success code, even though nothing is set up;
            // the real SDK can report a failing code here.
            initListener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener recognizerListener) {
        listener = recognizerListener;
        final String path = params.get("asr_audio_path");
        final int rate = params.containsKey("sample_rate") ? Integer.parseInt(params.get("sample_rate")) : 16000;
        recognizerListener.onBeginOfSpeech();
        recording = new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                try {
                    if (path != null) {
                        File file = new File(path);
                        file.getParentFile().mkdirs();
                        out = new FileOutputStream(file);
                    }
                    byte[] tenth = new byte[rate / 10 * 2];
                    while (recording == Thread.currentThread()) {
                        if (out != null) {
                            out.write(tenth);
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // The level is always 0 and the data always empty here, while the
                                // real SDK reports the level of the sound it records.
                                recognizerListener.onVolumeChanged(0, new byte[0]);
                            }
                        });
                        Thread.sleep(100);
                    }
                } catch (IOException | InterruptedException e) {
                    // A failure to open or write the audio file just ends the recording, with no
                    // onError call, whereas the real SDK reports its errors through onError.
                    recording = null;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
        recording.start();
        return 0;
    }

    public void stopListening() {
        final RecognizerListener recognizerListener = listener;
        if (recording == null || recognizerListener == null) {
            return;
        }
        finish();
        recognizerListener.onEndOfSpeech();
        try {
            JSONObject word = new JSONObject().put("w", resultText);
            JSONObject result = new JSONObject().put("ws", new JSONArray().put(new JSONObject().put("cw", new JSONArray().put(word))));
            recognizerListener.onResult(new RecognizerResult(result.toString()), true);
        } catch (Exception e) {
            recognizerListener.onError(new SpeechError(20005, "无匹配结果"));
        }
    }

    public void cancel() {
        finish();
    }

    public boolean destroy() {
        finish();
        return true;
    }

    private void finish() {
        Thread thread = recording;
        recording = null;
        listener = null;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
