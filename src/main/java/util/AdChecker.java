/*
 * Compares JSON values deeply: objects by their keys and values, arrays position by position, and
 * everything else with equals.
 */
package util;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdChecker {

    /**
     * Whether both hold the same keys and values, whatever the order of the keys. Two nulls are
     * equal; null and an object are not.
     */
    public static boolean isEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Equal sizes, plus every key of a being found in b, mean that the two key sets match.
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The has check separates a key that is missing in b from one that b holds with a
            // value.
            if (!b.has(key) || !isEqualValue(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEqualValue(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return isEqual((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray arrayA = (JSONArray) a;
            JSONArray arrayB = (JSONArray) b;
            if (arrayA.length() != arrayB.length()) {
                return false;
            }
            // Order matters for arrays: [1,2] and [2,1] are not equal.
            for (int i = 0; i < arrayA.length(); i++) {
                if (!isEqualValue(arrayA.opt(i), arrayB.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Plain values must match in type as well: Integer 1 and Long 1L are not equal.
        return a.equals(b);
    }
}
