/*
 * Finds the TBSCHEME that applies to an order quantity or value from two slab tables, one keyed by
 * int and one by double. Keys are copied into TreeSets once, in the constructor, so keys added to
 * the maps later are never found, and the no-arg constructor leaves both lookups returning null.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

import java.util.LinkedHashMap;
import java.util.TreeSet;

public class SchemeDataModel {
    private TreeSet<Integer> quantSet = new TreeSet<>();
    private TreeSet<Double> valueSet = new TreeSet<>();
    private LinkedHashMap<Integer, TBSCHEME> quantSchemeHashmap = new LinkedHashMap<>();
    private LinkedHashMap<Double, TBSCHEME> valueSchemeHashmap = new LinkedHashMap<>();


    public SchemeDataModel(){};
    public SchemeDataModel(LinkedHashMap<Integer, TBSCHEME> quantSchemeHashmap, LinkedHashMap<Double, TBSCHEME> valueSchemeHashmap) {
        this.quantSchemeHashmap = quantSchemeHashmap;
        this.quantSet = new TreeSet<>(quantSchemeHashmap.keySet());
        this.valueSchemeHashmap = valueSchemeHashmap;
        this.valueSet = new TreeSet<>(valueSchemeHashmap.keySet());
    }

    /**
     * An exact key wins, otherwise the next lower key: with slabs 10 and 50, quantity 30 gives the
     * 10 scheme, 50 gives the 50 scheme, and 5 gives null.
     */
    public TBSCHEME getSchemeForGivenQuantity(int quantity) {
        if (quantSet.contains(quantity)) {
            return quantSchemeHashmap.get(quantity);
        } else {
            return quantSet.lower(quantity) == null ? null : quantSchemeHashmap.get(quantSet.lower(quantity));
        }
    }

    /**
     * Same rule for values; a match needs exact double equality, so 99.999 falls back to the next
     * lower key and not to 100.0.
     */
    public TBSCHEME getSchemeForGivenValue(double value) {
        if (valueSet.contains(value)) {
            return valueSchemeHashmap.get(value);
        } else {
            return valueSet.lower(value) == null ? null : valueSchemeHashmap.get(valueSet.lower(value));
        }
    }


}
