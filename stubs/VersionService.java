// Stand-in for the version service that alderix.sw.lib.utils.VChecker asks; not the real service.
// Start from the project's root: java stubs/VersionService.java PORT APPID=LATEST ...
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VersionService
{

    private static final char[] PASSWORD = "changeit".toCharArray();

    public static void main(String[] args) throws Exception
    {
        Map<String, String> latest = split(String.join("&", Arrays.copyOfRange(args, 1, args.length)));

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/localhost.p12"))
        {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // A connection that a client leaves open holds no other query back.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange ->
        {
            URI uri = exchange.getRequestURI();
            String body = "";
            if (uri.getPath().equals("/app/version"))
            {
                System.out.println("query: " + uri.getQuery());
                Map<String, String> query = split(uri.getQuery());
                String newest = latest.get(query.get("appId"));
                body = "{\"value\":" + (newest != null && Arrays.compare(numbers(newest), numbers(query.get("version"))) > 0) + "}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    private static Map<String, String> split(String pairs)
    {
        Map<String, String> map = new HashMap<>();
        for (String pair : pairs.split("&"))
        {
            String[] keyValue = pair.split("=", 2);
            map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return map;
    }

    /**
     * The numbers of a version, compared one by one: 1.10 is newer than 1.9.
     */
    private static int[] numbers(String version)
    {
        return Arrays.stream(version.split("\\.")).mapToInt(Integer::parseInt).toArray();
    }
}
