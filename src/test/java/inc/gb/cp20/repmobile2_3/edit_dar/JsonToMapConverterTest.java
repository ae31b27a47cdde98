/*
 * Feeds JsonToMapConverter.MapValue a JSON object in the re-import shape. The object becomes
 * nested lists and maps whose row values are strings, and a JSON null becomes a Java null.
 */
package inc.gb.cp20.repmobile2_3.edit_dar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonToMapConverterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void reimportFileBecomesTablesOfStringRows() throws Exception {
        // The shape UploadDownloadSync hands on to InsertIntoTxn: DATA is a list of table -> rows.
        JSONObject file = new JSONObject("{\"DATA\":[{\"TXNVISIT\":[{\"PCODE\":\"P1\",\"QTY\":2,\"PTYPE\":\"D\",\"NOTE\":null}]}]}");

        // The casts follow the nesting: DATA becomes a list of maps, and each table name inside
        // maps to a list of string-valued rows.
        ArrayList<Map<String, Object>> data = (ArrayList<Map<String, Object>>) JsonToMapConverter.MapValue(file).get("DATA");

        ArrayList<HashMap<String, String>> rows = (ArrayList<HashMap<String, String>>) data.get(0).get("TXNVISIT");
        assertEquals(1, rows.size());
        assertEquals("P1", rows.get(0).get("PCODE"));
        // The JSON number 2 comes back as the string "2", so every column can be read as text.
        assertEquals("2", rows.get(0).get("QTY"));
        // NOTE's JSON null is kept as a real null rather than as text.
        assertNull(rows.get(0).get("NOTE"));
    }
}
