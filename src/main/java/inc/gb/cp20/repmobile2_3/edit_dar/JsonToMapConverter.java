/*
 * MapValue is the only public entry and recurses through convert and listValue for every nested
 * object or array, so the result can nest as deeply as the JSON itself.
 */
package inc.gb.cp20.repmobile2_3.edit_dar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Turns a parsed JSON document into plain collections: each object becomes a HashMap, each array
 * an ArrayList, and every other value its text, so {"DATA":[{"TXNVISIT":[{"PCODE":"P1","QTY":2}]}]}
 * gives DATA = [{TXNVISIT = [{PCODE = "P1", QTY = "2"}]}]. A JSON null stays null.
 */
public class JsonToMapConverter {

    public static HashMap<String, Object> MapValue(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The result follows HashMap order, not the order of the JSON text. JSONObject already
            // holds only one value per key, so no key can be overwritten here.
            map.put(key, convert(object.get(key)));
        }
        return map;
    }

    private static ArrayList<Object> listValue(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(convert(array.get(i)));
        }
        return list;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return MapValue((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return listValue((JSONArray) value);
        } else if (value == null || value == JSONObject.NULL) {
            return null;
        }
        // Numbers and booleans become the text String.valueOf gives them, e.g. 2 gives "2" and
        // true gives "true".
        return String.valueOf(value);
    }
}
