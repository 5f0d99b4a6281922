/*
 * Tests of the three exchange value types: reading each from {"value":...} JSON and writing it
 * back with Jackson, falling back to an instance holding null on bad input, withValue keeping the
 * instance only for the same reference, and a round trip through Java serialization.
 */
package alderix.sw.lib.exchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class ExchangeTest
{

    @Test
    void readsEachTypeFromJsonAndWritesItBack() throws Exception
    {
        ObjectMapper mapper = new ObjectMapper();
        BooleanExchange flag = BooleanExchange.jsonStringToExchange("{\"value\":true}");
        IntegerExchange number = IntegerExchange.jsonStringToExchange("{\"value\":42}");
        StringExchange text = StringExchange.jsonStringToExchange("{\"value\":\"text\"}");

        assertEquals(true, flag.getValue());
        assertEquals(42, number.getValue());
        assertEquals("text", text.getValue());
        // The written text must equal the input exactly, so value must be the only property the
        // type writes.
        assertEquals("{\"value\":true}", mapper.writeValueAsString(flag));
        assertEquals("{\"value\":42}", mapper.writeValueAsString(number));
        assertEquals("{\"value\":\"text\"}", mapper.writeValueAsString(text));
    }

    @Test
    void malformedOrEmptyJsonGivesAnInstanceWithNullValue()
    {
        // The inputs are a cut-off object and an empty string; each type must still return an
        // instance and not throw, because getValue is called on the result directly.
        for (String json : new String[] {"{\"value\":", ""})
        {
            assertNull(BooleanExchange.jsonStringToExchange(json).getValue());
            assertNull(IntegerExchange.jsonStringToExchange(json).getValue());
            assertNull(StringExchange.jsonStringToExchange(json).getValue());
        }
    }

    @Test
    void withValueKeepsTheInstanceOnlyForTheSameReference()
    {
        StringExchange text = new StringExchange("text");
        StringExchange other = text.withValue("other");

        // assertSame checks identity, so withValue given the reference already held must return
        // this very object, not an equal copy.
        assertSame(text, text.withValue(text.getValue()));
        assertEquals("other", other.getValue());
        // The original still holds text after withValue("other"), so withValue builds a new
        // instance and never changes the one it is called on.
        assertEquals("text", text.getValue());
        assertEquals(false, new BooleanExchange(true).withValue(false).getValue());
        assertEquals(7, new IntegerExchange(42).withValue(7).getValue());
    }

    @Test
    void survivesJavaSerialization() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources flushes it before toByteArray reads the bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(new IntegerExchange(42));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            // readObject returns Object, hence the cast.
            assertEquals(42, ((IntegerExchange) in.readObject()).getValue());
        }
    }
}
