package alderix.sw.lib.exchange;

import java.io.Serializable;

/**
 * Base of the exchange value types. Each subclass holds one value, read from and written to JSON as
 * {"value":...}.
 */
public abstract class Exchange implements Serializable
{
}
