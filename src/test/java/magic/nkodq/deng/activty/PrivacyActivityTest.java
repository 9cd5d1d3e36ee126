package magic.nkodq.deng.activty;

import android.app.Activity;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import magic.nkodq.deng.AppTest;
import magic.nkodq.deng.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import server.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivacyActivityTest extends AppTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** Answers the policy request with json from a second config server, which the app then asks. */
    private void serve(String json) throws Exception {
        // Each answer gets a fresh folder and port, so no earlier answer can be served.
        if (other != null) other.stop(0);
        Path dir = data.newFolder().toPath();
        // The policy is looked up under policy/ by the package name.
        Files.write(Files.createDirectory(dir.resolve("policy")).resolve("magic.nkodq.deng.json"),
                json.getBytes(StandardCharsets.UTF_8));
        other = ConfigServer.start(0, dir);
        pointAt(other);
    }

    /** Opens the page as the settings tabs do (PrivacyActivity.start from their activity) and returns its WebView. */
    private static WebView openPage(int type) {
        // A plain Activity stands in for the tab; start only needs an activity to start from.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyActivity.start(tab, type);
        // The page is built from the intent the tab started, so whatever start put in it reaches
        // the page.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, nextStarted(tab)).setup().get();
        QMUITopBarLayout topBar = page.findViewById(R.id.topbar);
        // Type 0 is the privacy policy; any other type is the user agreement.
        assertEquals(type == 0 ? "隐私政策" : "用户协议", topBar.getTopBar().getTitle().toString());
        return page.findViewById(R.id.webView);
    }

    /** The privacy policy is the server's page, unescaped, loaded as HTML. */
    @Test
    public void policyComesFromServer() {
        ShadowWebView web = shadowOf(openPage(0));
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        String page = web.getLastLoadDataWithBaseURL().data;
        // The server sends the markup escaped, so real tags in the loaded data show it was
        // unescaped.
        assertTrue(page, page.startsWith("<html>") && page.contains("<h1>隐私政策</h1>")
                && page.contains("function setCompany(name)"));
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
        assertNull(web.getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The bundled policy stands in when the server is unreachable, answers a non-200 code, or
     * sends no text; the loading tip closes each time.
     */
    @Test
    public void policyFallsBackToBundledPage() throws Exception {
        String[] answers = {"unreachable", "{'code':500,'obj':{'privContent':'&lt;p&gt;x&lt;/p&gt;'}}",
                "{'code':200,'obj':{'privContent':''}}"};
        for (String answer : answers) {
            serve(answer.replace('\'', '"'));
            // Stopped after the app was pointed at it, so the request cannot connect.
            if (answer.equals("unreachable")) other.stop(0);
            ShadowWebView web = shadowOf(openPage(0));
            waitFor(() -> web.getLastLoadedUrl() != null);
            assertEquals(answer, "file:///android_asset/privacy_policy.html", web.getLastLoadedUrl());
            assertNull(web.getLastLoadDataWithBaseURL());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** The user agreement is the bundled page; once loaded, the page gets the channel's notice. */
    @Test
    public void userAgreementIsBundled() {
        WebView webView = openPage(1);
        ShadowWebView web = shadowOf(webView);
        assertEquals("file:///android_asset/user_agreement.html", web.getLastLoadedUrl());
        // The shadow WebView loads nothing, so the page-finished callback is called here by hand.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascript().startsWith("setNotice('"));
    }
}
