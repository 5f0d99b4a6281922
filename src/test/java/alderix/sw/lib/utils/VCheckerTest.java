/*
 * Tests VChecker against the local HTTPS VersionService, which is started once for all tests on a
 * free port with 1.10 as the latest version of myapp. check runs one checker and gathers the
 * action commands its listener gets. One test checks that only an older version fires
 * VC_VERSION_AVAILABLE; the other counts open file descriptors over ten checks to find connections
 * left open.
 */
package alderix.sw.lib.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.VersionService;

class VCheckerTest
{

    @BeforeAll
    static void startVersionService() throws Exception
    {
        int port;
        // Port 0 makes the OS pick a free port; the socket is closed again so the service can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        System.setProperty("vchecker.url", "https://localhost:" + port + "/");
        // The JDK reads these trust store properties when it sets up its default SSL context, so
        // they must be set before the first HTTPS connection in this JVM.
        System.setProperty("javax.net.ssl.trustStore", "stubs/localhost.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        VersionService.main(new String[] {String.valueOf(port), "myapp=1.10"});
    }

    private static List<String> check(String version)
    {
        List<String> commands = new ArrayList<>();
        VChecker checker = new VChecker("myapp", version);
        checker.setActionlistener(event -> commands.add(event.getActionCommand()));
        // run is called on the test thread, not on a new Thread, so check returns only after the
        // run has ended.
        checker.run();
        return commands;
    }

    @Test
    void tellsTheListenerOnlyWhenANewerVersionIsOut()
    {
        // 1.9 is older than 1.10 because the versions are compared number by number, 9 against 10;
        // an equal version fires nothing.
        assertEquals(List.of(VChecker.VC_VERSION_AVAILABLE), check("1.9"));
        assertEquals(List.of(), check("1.10"));
    }

    @Test
    void leavesNoConnectionOpen()
    {
        // This cast works only on Unix-like systems; elsewhere it throws ClassCastException.
        UnixOperatingSystemMXBean system = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long open = system.getOpenFileDescriptorCount();
        // Client and server share this JVM, so ten leaking checks would add about twenty
        // descriptors, well past the margin of nine left for unrelated ones.
        for (int i = 0; i < 10; i++)
        {
            check("1.10");
        }
        // An alive check that leaves its connection open keeps a socket on both sides.
        assertTrue(system.getOpenFileDescriptorCount() < open + 10);
    }
}
