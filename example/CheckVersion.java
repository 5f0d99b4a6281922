import alderix.sw.lib.utils.VChecker;

/**
 * Asks the version service whether a newer version of APPID than VERSION is out.
 */
public class CheckVersion
{

    public static void main(String[] args) throws InterruptedException
    {
        VChecker checker = new VChecker(args[0], args[1]);
        checker.setActionlistener(event -> System.out.println(event.getActionCommand()));
        Thread thread = new Thread(checker);
        thread.start();
        thread.join();
        System.out.println("Version check done.");
    }
}
