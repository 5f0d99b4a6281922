/*
 * Wraps one Boolean for JSON exchange: jsonStringToExchange parses text with Jackson and falls
 * back to an empty instance on failure, and withValue updates by copying.
 */
package alderix.sw.lib.exchange;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BooleanExchange extends Exchange
{

	private static final long serialVersionUID = -4153138054476309244L;

	public static BooleanExchange jsonStringToExchange(String json)
    {
        ObjectMapper mapper = new ObjectMapper();

        // Default result. If readValue throws, this instance is returned with a null value, so the
        // method never returns null.
        BooleanExchange exchange = new BooleanExchange();

        try
        {
            exchange = mapper.readValue(json, BooleanExchange.class);
        }
        catch (IOException ex)
        {
            Logger.getLogger(BooleanExchange.class.getName()).log(Level.SEVERE, null, ex);
        }

        return exchange;
    }

    public BooleanExchange(Boolean value)
    {
        super();
        this.value = value;
    }

    private Boolean value;

    public Boolean getValue()
    {
        return this.value;
    }

    /**
     * Jackson creates the object through this constructor and then fills it with setValue.
     */
    public BooleanExchange()
    {
    }

    public void setValue(Boolean value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return "BooleanExchange(value=" + this.getValue() + ")";
    }

    public BooleanExchange withValue(Boolean value)
    {
        // Uses == on references, so it returns this only for the identical object. Any other value
        // yields a new instance, and the receiver is never changed.
        return this.value == value ? this : new BooleanExchange(value);
    }
}
