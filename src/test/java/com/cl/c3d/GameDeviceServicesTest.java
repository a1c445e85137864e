/*
 * Checks that the engine's device services reach Lua: dictation, voice playback, system info,
 * battery level, phone level and network changes. The test picks Lua functions as plain numbers
 * (11 volume, 12 result, 13 playback complete, 21 network), and lua() filters
 * ReflectionHelper.calls by number. dictate() and play() are static so GameStart can reuse them.
 * play() must follow dictate() because it derives the media duration from the recorded file.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import com.cl.plugin.Sdk;
import com.pelnefen.player.ReflectionHelper;
import com.solnevik.StandIn;

import java.io.File;
import java.util.List;

import org.cocos2dx.lib.SpeechHelper;
import org.cocos2dx.lib.SystemUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameDeviceServicesTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    /** The values Lua's function got so far. */
    static List<String> lua(int function) {
        // Each entry is read as {function number, value string}, and matches keep their arrival
        // order, so get(0) is the first value a function got.
        List<String> values = new java.util.ArrayList<String>();
        // Iterates an array copy rather than the live collection, because values may still arrive
        // while a test polls.
        for (Object[] call : ReflectionHelper.calls.toArray(new Object[0][])) {
            if ((Integer) call[0] == function) {
                values.add((String) call[1]);
            }
        }
        return values;
    }

    /** Lua's dictation: its volume, result and complete functions, then a start, a second of speech and a stop. */
    static File dictate(String audioName) throws Exception {
        SpeechHelper.setVolumeFunc(11);
        SpeechHelper.setResultFunc(12);
        SpeechHelper.setCompleteFunc(13);
        SpeechHelper.setAudioSaveName(audioName);
        SpeechHelper.setSpeachAction(1);
        StandIn.await(() -> !lua(11).isEmpty());
        // A real 1.2 s pause, so more than a second of audio is captured before action 2 stops
        // recording and the result is awaited.
        SystemClock.sleep(1200);
        SpeechHelper.setSpeachAction(2);
        StandIn.await(() -> !lua(12).isEmpty());
        return new File(SpeechHelper.getAudioPath());
    }

    /** Lua's playVoice of a recorded file; returns its length in ms. */
    static int play(File audio) {
        // Assumes 16,000 bytes per second of audio. For example, a 32,000-byte file gives 32,000 ×
        // 1000 / 16,000 = 2,000 ms, and integer division truncates any remainder.
        int durationMs = (int) (audio.length() * 1000 / (8000 * 2));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        SpeechHelper.playVoice(audio.getPath());
        return durationMs;
    }

    @Test
    public void dictationPlaybackSystemInfoBatteryAndNetworkReachLua() throws Exception {
        Game game = new Game().allowPermissions();

        File audio = dictate("v1.pcm");
        assertEquals("0", lua(11).get(0));
        // Function 12 gets the text, a pipe, then a positive integer with no leading zero, e.g.
        // "你好|1".
        assertTrue(lua(12).get(0), lua(12).get(0).matches("你好\\|[1-9]\\d*"));
        assertEquals("你好", SpeechHelper.getResultText());
        assertTrue(audio.getPath().endsWith("/audioCache/v1.pcm") && audio.length() > 0);

        int durationMs = play(audio);
        assertTrue(SpeechHelper.getIsVoicePlaying());
        // Advancing the main looper 100 ms past the duration lets playback complete, which sends
        // the played milliseconds to function 13.
        ShadowLooper.idleMainLooper(durationMs + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        StandIn.await(() -> !lua(13).isEmpty());
        assertEquals(String.valueOf(durationMs), lua(13).get(0));

        // The -1 limit keeps trailing empty fields, so the count is 18 even if the last fields are
        // blank. Field 3 is the width, 10 the package and 12 the SDK level.
        String[] info = SystemUtil.getSystemInfo().split("\\|", -1);
        assertEquals(18, info.length);
        int width = game.activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(String.valueOf(width), info[3]);
        assertEquals(game.activity.getPackageName(), info[10]);
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), info[12]);

        game.activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        // Splitting without -1 drops only trailing empty fields, so index 2, the battery level, is
        // unaffected.
        StandIn.await(() -> "42".equals(SystemUtil.getSystemInfo().split("\\|")[2]));

        // A Kirin 710 is no high-end phone; an absent manifest entry reads as null.
        ShadowBuild.setHardware("kirin710");
        assertEquals(0, SystemUtil.getPhoneLevel());
        assertNull(Sdk.getApiInfor("no.such.entry"));

        SystemUtil.setNetCallback(21);
        game.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StandIn.await(() -> !lua(21).isEmpty());
    }
}
