/*
 * Carries one Integer in the same shape as the other exchange types: a Jackson-based parser that
 * returns an empty object on failure, plain accessors, and copy-on-change withValue.
 */
package alderix.sw.lib.exchange;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IntegerExchange extends Exchange
{

	private static final long serialVersionUID = -4153138054476309244L;

	public static IntegerExchange jsonStringToExchange(String json)
    {
        ObjectMapper mapper = new ObjectMapper();

        IntegerExchange exchange = new IntegerExchange();

        try
        {
            // On success this replaces the default instance. A malformed or mismatched JSON string
            // leaves the default, whose value is null, after logging.
            exchange = mapper.readValue(json, IntegerExchange.class);
        }
        catch (IOException ex)
        {
            Logger.getLogger(IntegerExchange.class.getName()).log(Level.SEVERE, null, ex);
        }

        return exchange;
    }

    public IntegerExchange(Integer value)
    {
        super();
        this.value = value;
    }

    private Integer value;

    public Integer getValue()
    {
        return this.value;
    }

    /**
     * Jackson instantiates the object here before it calls setValue.
     */
    public IntegerExchange()
    {
    }

    public void setValue(Integer value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return "IntegerExchange(value=" + this.getValue() + ")";
    }

    public IntegerExchange withValue(Integer value)
    {
        // Reference comparison: `this` comes back only when the same Integer object is passed. Any
        // other value creates a fresh object.
        return this.value == value ? this : new IntegerExchange(value);
    }
}
