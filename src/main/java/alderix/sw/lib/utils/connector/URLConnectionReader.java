package alderix.sw.lib.utils.connector;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

public class URLConnectionReader
{

    /**
     * Never returns null. The body the address answers with, as text; on a failure the error is
     * logged and an empty string is returned.
     */
    public static String readURL(String address)
    {
        String response = "";

        try (InputStream in = new URL(address).openStream())
        {
            response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        catch (IOException ex)
        {
            Logger.getLogger(URLConnectionReader.class.getName()).log(Level.SEVERE, null, ex);
        }

        return response;
    }
}
