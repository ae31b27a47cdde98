/*
 * parse walks routes, legs and steps in order and appends each step's decoded points, so each
 * route's list is one continuous path. decodePoly keeps running lat and lng sums across the whole
 * string. A missing key anywhere makes getJSONArray or getJSONObject throw JSONException, which
 * ends the whole parse.
 */
package inc.gb.cp20.repmobile2_3.mapactivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Directions API answer: one list of points per route, each point a map with "lat" and
 * "lng", taken from the encoded polyline of every step of every leg.
 */
public class DirectionsJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int j = 0; j < jLegs.length(); j++) {
                JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    // Each step's points are decoded on their own, starting again from zero,
                    // because the sums in decodePoly are local to one call.
                    path.addAll(decodePoly(polyline));
                }
            }
            routes.add(path);
        }
        return routes;
    }

    /** The encoded polyline format: zig-zag deltas of lat and lng (1e-5 degrees) in 5-bit chunks. */
    private List<HashMap<String, String>> decodePoly(String encoded) {
        List<HashMap<String, String>> poly = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int n = 0; n < 2; n++) {
                int b, shift = 0, result = 0;
                do {
                    // After subtracting 63, each character holds 5 data bits plus a continue bit
                    // (0x20). The first chunk below 0x20 ends the value. A string that stops
                    // mid-value makes charAt throw.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // This undoes the zig-zag sign: a set low bit marks a negative value. For example,
                // result 3 gives ~1 = -2, and result 4 gives 2.
                delta[n] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // Each value is a delta from the previous point. A delta of 1 after a lat of 100 gives
            // 101, which is stored as "0.00101".
            lat += delta[0];
            lng += delta[1];
            HashMap<String, String> point = new HashMap<>();
            point.put("lat", Double.toString(lat / 1E5));
            point.put("lng", Double.toString(lng / 1E5));
            poly.add(point);
        }
        return poly;
    }
}
