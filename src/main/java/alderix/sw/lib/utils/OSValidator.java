package alderix.sw.lib.utils;

public class OSValidator
{

    /**
     * A short lowercase name of the running OS: windows, mac, linux, else other.
     */
    public static String returnOSString()
    {
        String os = System.getProperty("os.name").toLowerCase();

        if (os.contains("win"))
        {
            return "windows";
        }
        if (os.contains("mac"))
        {
            return "mac";
        }
        return os.contains("linux") ? "linux" : "other";
    }
}
