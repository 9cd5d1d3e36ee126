package magic.nkodq.deng.activty;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.MainActivity;
import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdBaseActivity;
import magic.nkodq.deng.ad.AdConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import server.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test points the app at a local config server and reads the results from AdConfig and
 * AdBaseActivity statics, so every check first sets the value it expects to see changed.
 */
public class LauncherActivityTest extends AppTest {
    private static final String SPLASH_ID = "887000001";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Serves json from a second config server as the config of the app's key (first path, ad type
     * "1") or of ad type "2" (second path), starts the launcher with a splash id set and waits until
     * it has gone on to MainActivity or shows a splash ad.
     */
    private LauncherActivity launch(String json, boolean secondPath) throws Exception {
        // The second server starts once per test and is reused across the loop's launches; each
        // launch only rewrites files under its root.
        if (other == null) {
            other = ConfigServer.start(0, data.getRoot().toPath());
            pointAt(other);
        }
        Path config = Files.createDirectories(data.getRoot().toPath().resolve("config"));
        // Removes the other path's file so only the key under test can answer; a file left by an
        // earlier launch in the same loop would otherwise still be served.
        Files.deleteIfExists(config.resolve(secondPath ? "magic.nkodq.deng.json" : "2.json"));
        Files.write(config.resolve(secondPath ? "2.json" : "magic.nkodq.deng.json"), json.getBytes(StandardCharsets.UTF_8));
        // The ad type selects the path: "1" asks for the app's key, "2" asks for the type's key.
        AdConfig.setAdType(secondPath ? "2" : "1");
        // With no splash id ads end up off, so one is set to let a splash ad appear.
        AdConfig.setSplashCodeId(SPLASH_ID);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        // Waits for either outcome: with ads off the launcher finishes straight into MainActivity,
        // otherwise it holds a splash ad until that is closed.
        waitFor(() -> launcher.isFinishing() || splash.getChildCount() > 0);
        return launcher;
    }

    /** The bundled config fills AdConfig, a splash ad shows and closing it opens MainActivity. */
    @Test
    public void configFillsAdConfigThenSplashAdClosesToMain() {
        LauncherActivity launcher = open(LauncherActivity.class);
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        waitFor(() -> splash.getChildCount() > 0);
        assertEquals("1", AdConfig.getAdType());
        assertEquals(SPLASH_ID, AdConfig.getSplashCodeId());
        assertEquals("945000001", AdConfig.getFullVideoCodeId());
        assertEquals("945000002", AdConfig.getExpressCodeId());
        assertEquals("945000003", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adsDisabled);
        assertEquals(1, AdConfig.adMode);
        assertEquals(60000L, AdBaseActivity.adIntervalMillis);
        assertEquals("广告", ((TextView) splash.getChildAt(0)).getText().toString());
        // Nothing starts while the splash ad is up; MainActivity follows only its close.
        assertNull(nextStarted(launcher));

        splash.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertEquals(0, splash.getChildCount());
        assertTrue(launcher.isFinishing());
    }

    /** The second path asks for the ad type's key, applies its rules, leaves the code ids and ends in MainActivity. */
    @Test
    public void secondPathFetchesConfigOfTheAdType() throws Exception {
        // Worked values: closeAd 1 turns ads off, vacation 2 gives adMode 2, and baidu "5" is 5 ×
        // 60000 = 300000 ms.
        String json = "{'code':200,'closeAd':1,'vacation':2,'obj':{'appName':'9','huawei':'','status':'1','baidu':'5'}}";
        LauncherActivity launcher = launch(json.replace('\'', '"'), true);
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertEquals("2", AdConfig.getAdType());
        // The second path leaves the code ids as set before launch, so the empty huawei value does
        // not clear the splash id.
        assertEquals(SPLASH_ID, AdConfig.getSplashCodeId());
        assertTrue(AdConfig.adsDisabled);
        assertEquals(2, AdConfig.adMode);
        assertEquals(300000L, AdBaseActivity.adIntervalMillis);
    }

    /**
     * A cold start re-arms the ad timers; three failed tries still end in MainActivity, and with no
     * splash id ads are off; the second path also tries three times, then goes on with the config it
     * has. A relaunch brought to the front finishes at once and touches nothing.
     */
    @Test
    public void threeFailedTriesEndInMainWithAdsOff() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // Fails every request with 500 and counts the requests, to prove the number of tries.
        other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            tries.incrementAndGet();
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        other.start();
        pointAt(other);
        // Set opposite to what a cold start leaves, so the re-arming shows as adEnabled true and
        // lastAdShowTime 0.
        AdBaseActivity.adEnabled = false;
        AdBaseActivity.lastAdShowTime = 5;

        LauncherActivity launcher = open(LauncherActivity.class);
        assertTrue(AdBaseActivity.adEnabled);
        assertEquals(0, AdBaseActivity.lastAdShowTime);
        waitFor(launcher::isFinishing);
        // Exactly three tries, then the launcher gives up and goes on.
        assertEquals(3, tries.get());
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertTrue(AdConfig.adsDisabled);

        tries.set(0);
        // Re-opens the way to a splash ad: ads back on, type "2" for the second path, and a splash
        // id.
        AdConfig.adsDisabled = false;
        AdConfig.setAdType("2");
        AdConfig.setSplashCodeId(SPLASH_ID);
        FrameLayout splash = open(LauncherActivity.class).findViewById(R.id.splash_container);
        // A splash ad after three failed tries shows the second path went on with the config it
        // already had.
        waitFor(() -> splash.getChildCount() > 0);
        assertEquals(3, tries.get());

        // Marked so any reset by the relaunch would show.
        AdBaseActivity.lastAdShowTime = 5;
        Intent relaunch = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class, relaunch).setup().get();
        assertTrue(again.isFinishing());
        assertNull(nextStarted(again));
        assertEquals(5, AdBaseActivity.lastAdShowTime);
    }

    /**
     * adsDisabled on the "vivo" channel, on both paths: closeAd 1 turns ads off, closeAd -1 hands
     * the choice to the channel's "1.1"; a non-200 code or no obj falls back to closeAd. Only the
     * second path lets status "0" with the channel's "1.1" turn ads off.
     */
    @Test
    public void adsDisabledFromCloseAdChannelAndStatus() throws Exception {
        // Columns: the json fragment, then the expected adsDisabled on the first path and on the
        // second.
        String[][] cases = {
                {"'code':200,'closeAd':1,'obj':{'vivo':'1','status':'1'}", "true", "true"},
                {"'code':200,'closeAd':0,'obj':{'vivo':'1.1','status':'1'}", "false", "false"},
                {"'code':200,'closeAd':-1,'obj':{'vivo':'1.1','status':'1'}", "true", "true"},
                {"'code':200,'closeAd':-1,'obj':{'vivo':'1','status':'1'}", "false", "false"},
                {"'code':200,'closeAd':0,'obj':{'vivo':'1.1','status':'0'}", "false", "true"},
                {"'code':404,'closeAd':1,'obj':{'vivo':'1','status':'1'}", "true", "true"},
                {"'code':200,'closeAd':1,'obj':null", "true", "true"},
        };
        for (String[] c : cases) {
            // Adds huawei with the splash id to every obj; the null obj case has no "'obj':{" and
            // stays as written.
            String json = ("{" + c[0].replace("'obj':{", "'obj':{'huawei':'" + SPLASH_ID + "',") + "}").replace('\'', '"');
            for (int path = 0; path < 2; path++) {
                // Starts from the opposite value, so a launch that never sets it fails.
                AdConfig.adsDisabled = !Boolean.parseBoolean(c[1 + path]);
                FrameLayout splash = launch(json, path == 1).findViewById(R.id.splash_container);
                assertEquals(c[0] + " path " + path, Boolean.parseBoolean(c[1 + path]), AdConfig.adsDisabled);
                assertEquals(AdConfig.adsDisabled, splash.getChildCount() == 0);
                // Closing the splash lets this launcher finish before the next launch.
                if (!AdConfig.adsDisabled) splash.getChildAt(0).performClick();
            }
        }
    }

    /** adMode on both paths: vacation, then status "0" forces 0, then meizu "1" or "2" wins. */
    @Test
    public void adModeFromVacationStatusAndMeizu() throws Exception {
        // Row 2: status "0" overrides vacation 2, and meizu "3" is neither "1" nor "2", so it is
        // ignored. Row 3: meizu "1" beats status "0".
        String[][] cases = {
                {"'vacation':2,'obj':{'status':'1','meizu':''}", "2"},
                {"'vacation':2,'obj':{'status':'0','meizu':'3'}", "0"},
                {"'vacation':0,'obj':{'status':'0','meizu':'1'}", "1"},
                {"'vacation':1,'obj':{'status':'1','meizu':'2'}", "2"},
        };
        for (String[] c : cases) {
            for (int path = 0; path < 2; path++) {
                // -1 is no row's expected value, so a launch that never sets adMode fails.
                AdConfig.adMode = -1;
                launch(("{'code':200,'closeAd':1," + c[0] + "}").replace('\'', '"'), path == 1);
                assertEquals(c[0] + " path " + path, Integer.parseInt(c[1]), AdConfig.adMode);
            }
        }
    }

    /** The ad interval on both paths is baidu minutes in ms; an empty or unreadable value keeps it. */
    @Test
    public void adIntervalFromBaiduMinutes() throws Exception {
        // "7" gives 7 × 60000 = 420000 ms; the other rows expect the 3600000 set before each
        // launch.
        String[][] cases = {{"7", "420000"}, {"", "3600000"}, {"x", "3600000"}};
        for (String[] c : cases) {
            for (int path = 0; path < 2; path++) {
                AdBaseActivity.adIntervalMillis = 3600000L;
                LauncherActivity launcher = launch("{\"code\":200,\"closeAd\":1,\"obj\":{\"baidu\":\"" + c[0] + "\"}}", path == 1);
                assertEquals(c[0] + " path " + path, Long.parseLong(c[1]), AdBaseActivity.adIntervalMillis);
                // closeAd 1 keeps ads off, so every launch goes straight to MainActivity.
                assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
            }
        }
    }
}
