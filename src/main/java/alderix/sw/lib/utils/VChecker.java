/*
 * Runs as a task that asks a version service whether a newer release of the given app exists and,
 * if one does, notifies a single ActionListener with a VC_VERSION_AVAILABLE event. run first
 * probes the base URL over HTTPS, then queries the version endpoint and reads a JSON boolean
 * answer.
 */
package alderix.sw.lib.utils;

import alderix.sw.lib.exchange.BooleanExchange;
import alderix.sw.lib.utils.connector.URLConnectionReader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class VChecker implements Runnable
{

    public static final String VC_VERSION_AVAILABLE = "VC_VERSION_AVAILABLE";


    private static final String URL_MAIN = System.getProperty("vchecker.url", "https://version-service.example/");


    private ActionListener actionlistener;

    private final String appId;
    private final String version;

    public VChecker(String appId, String version)
    {
        this.appId = appId;
        this.version = version;

    }

    @Override
    public void run()
    {
        // The && short-circuits, so the version query is sent only after the reachability probe
        // succeeds; the listener must be set before run, or the call below dereferences null.
        if (isWebAlive() && isNewerVersionAvailable())
        {
            actionlistener.actionPerformed(new ActionEvent(this, 0, VC_VERSION_AVAILABLE));
        }
    }
    public void setActionlistener(ActionListener actionlistener)
    {
        this.actionlistener = actionlistener;
    }

    private boolean isNewerVersionAvailable()
    {
        String response = URLConnectionReader.readURL(URL_MAIN + "app/version?appId=" + appId + "&version=" + version + "&os=" + OSValidator.returnOSString());
        // If the value is null, for example after a parse failure, it counts as no newer version.
        return Boolean.TRUE.equals(BooleanExchange.jsonStringToExchange(response).getValue());
    }

    private boolean isWebAlive()
    {
        boolean isAlive = false;
        try
        {
            URL url = new URL(URL_MAIN);
            final HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.connect();
            connection.disconnect();
            isAlive = true;

        }
        catch (IOException e)
        {
            // server unreachable, treated as not alive
        }
        return isAlive;
    }
}
