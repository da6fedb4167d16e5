/*
 * Checks the text WSInfo.toString builds: a header with the service name, one line per method, a
 * separator, then one line per field.
 */
package com.sun.rave.websvc.designer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WSInfoTest {

    @Test
    public void toStringListsEntriesOfBothForms() {
        WSInfo info = new WSInfo("Quotes");
        info.addWSMethod("getQuote", new String[] {"String symbol", "int days"});
        info.addWSMethod("ping");
        info.addWSVariable("count", "int");
        info.addWSVariable("owner");
        // The two-argument forms add parameters in parentheses, joined by a comma and a space, or
        // put a type before the field name.
        assertEquals("Info on W/S: Quotes\n"
            + "Method = getQuote (String symbol, int days)\n"
            + "Method = ping\n"
            + "***** & fields *****\n"
            + "Field = int count\n"
            + "Field = owner\n", info.toString());
    }
}
