/*
 * A stand-in for a browser's applet viewer (not the real thing).
 *
 * Java 17 has no applet host any more, so this class does the host's part
 * and no more: it reads the first <applet> tag of an HTML page and its
 * <param>s, creates the applet, shows it in a JFrame at the tag's size,
 * calls init() and start(), and gives it the keyboard focus. Its
 * AppletContext prints showDocument/showStatus calls to standard output.
 */
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletViewer {

    // a tag: "<name" followed by anything up to the closing '>' outside quotes
    private static final Pattern APPLET_TAG =
        Pattern.compile("<applet\\b((?:\"[^\"]*\"|'[^']*'|[^'\">])*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern APPLET_END =
        Pattern.compile("</applet\\s*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern PARAM_TAG =
        Pattern.compile("<param\\b((?:\"[^\"]*\"|'[^']*'|[^'\">])*)>", Pattern.CASE_INSENSITIVE);
    // name=value with the value in double quotes, single quotes or unquoted
    private static final Pattern ATTRIBUTE =
        Pattern.compile("([^\\s=/>\"']+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>\"']+))");

    private final URL documentBase;
    private final URL codeBase;
    private final Map<String, String> tag;        // attributes of <applet>, keys in lower case
    private final Map<String, String> params;     // <param>s, names in lower case
    private Applet applet;
    private JFrame frame;
    private volatile boolean active;

    private AppletViewer(URL page, Map<String, String> tag, Map<String, String> params)
            throws MalformedURLException {
        this.documentBase = page;
        this.tag = tag;
        this.params = params;
        String base = new URL(page, tag.getOrDefault("codebase", ".")).toString();
        this.codeBase = new URL(base.endsWith("/") ? base : base + "/");
    }

    /** Parses the page, creates the applet, shows it, calls init() and start() and focuses it. */
    public static AppletViewer open(URL page) throws Exception {
        String html = read(page);
        Matcher m = APPLET_TAG.matcher(html);
        if (!m.find()) {
            throw new IllegalArgumentException("no <applet> tag in " + page);
        }
        Map<String, String> tag = attributes(m.group(1));
        Matcher end = APPLET_END.matcher(html);
        int bodyEnd = end.find(m.end()) ? end.start() : html.length();
        Map<String, String> params = new HashMap<>();
        Matcher p = PARAM_TAG.matcher(html).region(m.end(), bodyEnd);
        while (p.find()) {
            Map<String, String> a = attributes(p.group(1));
            if (a.containsKey("name")) {
                params.put(a.get("name").toLowerCase(Locale.ROOT), a.get("value"));
            }
        }

        AppletViewer viewer = new AppletViewer(page, tag, params);
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                viewer.show();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        return viewer;
    }

    // runs on the event dispatch thread
    private void show() throws Exception {
        String code = tag.get("code");
        if (code == null) {
            throw new IllegalArgumentException("<applet> tag without code attribute");
        }
        if (code.endsWith(".class")) {
            code = code.substring(0, code.length() - ".class".length());
        }
        int width = Integer.parseInt(tag.get("width").trim());
        int height = Integer.parseInt(tag.get("height").trim());

        // The class comes from this program's class path through Class.forName, whereas a
        // browser's applet host loads it from the codebase URL; here codeBase is only reported
        // through getCodeBase.
        applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
        applet.setStub(new Stub());
        applet.setPreferredSize(new Dimension(width, height));

        frame = new JFrame(code);
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                active = false;
                applet.stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        frame.setContentPane(applet);
        frame.pack();
        frame.setVisible(true);

        applet.init();
        applet.start();
        active = true;
        frame.validate();
        applet.requestFocus();
    }

    public Applet getApplet() {
        return applet;
    }

    public JFrame getFrame() {
        return frame;
    }

    /** args[0]: a file path or a URL of the HTML page. */
    public static void main(String[] args) throws Exception {
        URL page;
        try {
            page = new URL(args[0]);
        } catch (MalformedURLException e) {
            page = new File(args[0]).getAbsoluteFile().toURI().toURL();
        }
        open(page);
    }

    private static String read(URL page) throws Exception {
        try (InputStream in = page.openStream();
             Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringWriter w = new StringWriter();
            r.transferTo(w);
            return w.toString();
        }
    }

    private static Map<String, String> attributes(String text) {
        Map<String, String> result = new HashMap<>();
        Matcher a = ATTRIBUTE.matcher(text);
        while (a.find()) {
            String value = a.group(2) != null ? a.group(2)
                         : a.group(3) != null ? a.group(3) : a.group(4);
            result.putIfAbsent(a.group(1).toLowerCase(Locale.ROOT), value);
        }
        return result;
    }

    /** The applet's stub and context: the host's side of the Applet API. */
    private class Stub implements AppletStub, AppletContext {

        // AppletStub

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public URL getDocumentBase() {
            return documentBase;
        }

        @Override
        public URL getCodeBase() {
            return codeBase;
        }

        @Override
        public String getParameter(String name) {
            return name == null ? null : params.get(name.toLowerCase(Locale.ROOT));
        }

        @Override
        public AppletContext getAppletContext() {
            return this;
        }

        @Override
        public void appletResize(int width, int height) {
            applet.setPreferredSize(new Dimension(width, height));
            if (frame != null) {
                frame.pack();
            }
        }

        // AppletContext

        @Override
        public AudioClip getAudioClip(URL url) {
            // AppletContext's contract is to create an audio clip for the URL; this stub always
            // returns null.
            return null;
        }

        @Override
        public Image getImage(URL url) {
            return Toolkit.getDefaultToolkit().getImage(url);
        }

        @Override
        public Applet getApplet(String name) {
            String own = tag.get("name");
            return own != null && own.equalsIgnoreCase(name) ? applet : null;
        }

        @Override
        public Enumeration<Applet> getApplets() {
            return Collections.enumeration(Collections.singletonList(applet));
        }

        @Override
        public void showDocument(URL url) {
            showDocument(url, "_self");
        }

        @Override
        public void showDocument(URL url, String target) {
            System.out.println("showDocument " + url + " " + target);
        }

        @Override
        public void showStatus(String status) {
            System.out.println("showStatus " + status);
        }

        /**
         * Ignores both arguments, unlike AppletContext's contract, which associates the stream
         * with the key in the context; so getStream below gives null for every key and
         * getStreamKeys gives no keys.
         */
        @Override
        public void setStream(String key, InputStream stream) {
        }

        @Override
        public InputStream getStream(String key) {
            return null;
        }

        @Override
        public Iterator<String> getStreamKeys() {
            return Collections.emptyIterator();
        }
    }
}
