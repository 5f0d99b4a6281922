/*
 * Holds one String for JSON transport. jsonStringToExchange maps text onto the class with Jackson
 * and logs failures at SEVERE, returning an empty instance instead of throwing.
 */
package alderix.sw.lib.exchange;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StringExchange extends Exchange
{

	private static final long serialVersionUID = -4153138054476309244L;

	public static StringExchange jsonStringToExchange(String json)
    {
        ObjectMapper mapper = new ObjectMapper();

        StringExchange exchange = new StringExchange();

        try
        {
            exchange = mapper.readValue(json, StringExchange.class);
        }
        catch (IOException ex)
        {
            // The exception is logged with no message and not rethrown. The caller sees only a
            // StringExchange whose value is null.
            Logger.getLogger(StringExchange.class.getName()).log(Level.SEVERE, null, ex);
        }

        return exchange;
    }

    public StringExchange(String value)
    {
        super();
        this.value = value;
    }

    private String value;

    public String getValue()
    {
        return this.value;
    }

    /**
     * Jackson uses this constructor before it populates value through the setter.
     */
    public StringExchange()
    {
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return "StringExchange(value=" + this.getValue() + ")";
    }

    public StringExchange withValue(String value)
    {
        // Identity check, not equals: an equal but distinct String still produces a new
        // StringExchange.
        return this.value == value ? this : new StringExchange(value);
    }
}
