/*
 * Holds the order schemes for one party and works out which scheme gives the larger benefit for an
 * order line or an order total. setSchemeHashmapData stores the caller's scheme map and party
 * code. It splits each scheme id's entries into a quantity-keyed table and an amount-keyed table
 * inside a SchemeDataModel, then loads priced free-SKU rows and a SKU-name lookup from the
 * database. The lookup methods parse their inputs, find a model by key and ask it for matching
 * schemes. They price each candidate through getSchemeData or getSlabSchemeData, which write the
 * computed profit back onto the TBSCHEME. Callers share one instance through getInstance, and
 * lookups return null until setSchemeHashmapData has filled the models.
 */
package inc.gb.cp20.repmobile2_3.order_module;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.order_module.model.SchemeDataModel;
import inc.gb.cp20.repmobile2_3.order_module.model.TBFREEQTY;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SchemeSingleton {

    /**
     * The shared instance; getNewInstance replaces it wholesale, so references taken earlier keep
     * the old state.
     */
    private static SchemeSingleton instance;

    /**
     * Maps a scheme id to its free-SKU rows from the free-quantity query; each getFreeQtyList call
     * rebuilds it from scratch.
     */
    private HashMap<String,ArrayList<TBFREEQTY>> freeSchemeHashmap= new HashMap<>();
    /**
     * Maps a scheme id to that scheme's TBSCHEME entries, as passed to setSchemeHashmapData.
     */
    private LinkedHashMap<String, LinkedHashMap<String,TBSCHEME>> schemeHashmap = new LinkedHashMap<>();
    /**
     * Maps a lookup key to its split quantity and amount tables. The keys come from schemeHashmap,
     * and the map is also queried with brand names and the slab key. This class only ever adds
     * entries to it.
     */
    HashMap<String, SchemeDataModel> dataModelHashMap = new HashMap<>();

    /**
     * Party code used to choose the price band in getFreeQtyList.
     */
    String pcode="";
    /**
     * The last amount passed to getSlabScheme.
     */
    double finalAmount=0;
    /**
     * Written only in the branch of getSlabData where less than one slab multiple fits.
     */
    int slabQuantity=0;

    private SchemeSingleton() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object along with the
     * data already loaded into it.
     */
    public static SchemeSingleton getInstance() {
        if (instance == null) {
            instance = new SchemeSingleton();
        }
        return instance;
    }
    /**
     * Replaces the shared instance with an empty one, which drops every loaded scheme, free row
     * and SKU name.
     */
    public static SchemeSingleton getNewInstance(){
       instance=new SchemeSingleton();
        return instance;
    }

    public void setSchemeHashmapData(LinkedHashMap<String, LinkedHashMap<String, TBSCHEME>> schemeHashmapParam,
                                     String pcode,
                                     Context context){

        this.schemeHashmap=schemeHashmapParam;
        this.pcode=pcode;

        // With a null or empty map, the existing models stay as they were.
        if (schemeHashmap != null && !schemeHashmap.isEmpty()) {
            setSchemeDataModelHashmap();
        }
        // This runs after pcode is set because the query reads it. Free rows and SKU names load
        // even when the scheme map is null or empty.
        getFreeQtyList(context);
        populateSkuNameHashmap( context);


    }

    /**
     * For each scheme id, entries with a non-empty scheme quantity go into a table keyed by that
     * integer quantity, and all other entries go into a table keyed by the parsed scheme amount.
     * Both tables keep insertion order.
     */
    public void setSchemeDataModelHashmap() {


        for (String schemeId : schemeHashmap.keySet()) {


            LinkedHashMap<Integer, TBSCHEME> quantityHashMap = new LinkedHashMap<Integer, TBSCHEME>();
            LinkedHashMap<Double, TBSCHEME> valueHashMap = new LinkedHashMap<Double, TBSCHEME>();

            LinkedHashMap<String, TBSCHEME> tmpHashmap = schemeHashmap.get(schemeId);

            if(tmpHashmap!=null) {
                // The keys are copied to a list so the entries can be walked by index in insertion
                // order.
                ArrayList<String> keys = new ArrayList<String>(tmpHashmap.keySet());

                for (int x = 0; x < keys.size(); x++) {
                    try {
                        TBSCHEME tmpSchemeQty = tmpHashmap.get(keys.get(x));


                        if (tmpSchemeQty != null && tmpSchemeQty.getSchemeQty() != null
                                && !tmpSchemeQty.getSchemeQty().equalsIgnoreCase("")) {
                            // A repeated quantity replaces the earlier entry's value, so two
                            // entries with quantity "10" leave only the second one.
                            quantityHashMap.put(convertStringToIntger(tmpSchemeQty.getSchemeQty()), tmpSchemeQty);
                        } else {
                            valueHashMap.put(convertStingToDouble(tmpSchemeQty.getSchemeAmt()), tmpSchemeQty);
                        }

                    } catch (Exception e) {
                        // A null entry, or a quantity or amount that will not parse, is logged
                        // here and skipped; the remaining entries still load.
                        e.printStackTrace();

                    }
                }
            }


            // A scheme id that already has a model keeps its first model, so a later call with
            // changed schemes does not update it.
            if (!dataModelHashMap.containsKey(schemeId)) {
                dataModelHashMap.put(schemeId, new SchemeDataModel(quantityHashMap, valueHashMap));
            }

        }


    }

    /**
     * Rebuilds freeSchemeHashmap from the database, grouping each priced free row under its
     * SCHEME_ID.
     */
    public void getFreeQtyList(Context context) {
        freeSchemeHashmap=new HashMap<String, ArrayList<TBFREEQTY>>();

        DatabaseOpenHelper myhelper = DatabaseOpenHelper.getDataBaseInstance(context);

        // Escape quotes so the party code cannot alter the query
        String safePcode = pcode == null ? null : pcode.replace("'", "''");

        // Selects free rows whose SKU appears in TBORDERSKU and prices them from TBPRDBAND. The
        // band is the party's PRICEID, read from TBPARTY when isRep() is true and from TBPARTYMGR
        // otherwise. When PRICEID is empty or absent, the band falls back to the TBSETUP parameter
        // value. A SKU with no price row gets '0.0'.
        String freeQtyQuery = "SELECT F.*, ifnull(P.PRICE,'0.0') AS PRICE "
                + "FROM TBFREEQTY F "
                + "LEFT JOIN TBPRDBAND P ON F.SKUCODE = P.SKUCODE "+
                "AND P.BANDCODE IN(IFNULL((SELECT PRICEID FROM " +
                (myhelper.isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = '" + safePcode + "' "
                + "AND PRICEID != '' AND PRICEID IS NOT NULL), (SELECT PRMVALUE FROM TBSETUP "
                + "WHERE PRMCODE = '500118'))) "
                +"WHERE EXISTS(SELECT SKUCODE FROM TBORDERSKU WHERE F.SKUCODE = SKUCODE) ";


        // Each row is a map from column name to value, so the keys read below must match the
        // selected column names; PRICE comes from the alias in the query.
        ArrayList<HashMap<String, String>> freeQtyData = myhelper.getQueryResultInArrayList(freeQtyQuery);


        // Rows are grouped by SCHEME_ID in query order, so each list holds every free SKU returned
        // for one scheme.
        if(freeQtyData!=null && freeQtyData.size()>0){
            for(int i=0;i<freeQtyData.size();i++){

                TBFREEQTY freeQty=new TBFREEQTY();
                freeQty.setSchemeId(freeQtyData.get(i).get("SCHEME_ID"));
                freeQty.setSkuCode(freeQtyData.get(i).get("SKUCODE"));
                freeQty.setFreeQty(freeQtyData.get(i).get("FREEQTY"));
                freeQty.setSlab(freeQtyData.get(i).get("SLAB"));
                freeQty.setSlabQty(freeQtyData.get(i).get("SLABQTY"));
                freeQty.setPrice(freeQtyData.get(i).get("PRICE"));


                if(freeSchemeHashmap!=null && freeSchemeHashmap.containsKey(freeQty.getSchemeId())){
                    ArrayList<TBFREEQTY> freeQtyArrayList=freeSchemeHashmap.get(freeQty.getSchemeId());
                        if(freeQtyArrayList==null){
                            freeQtyArrayList=new ArrayList<>();
                        }
                    freeQtyArrayList.add(freeQty);
                }
                else if(freeSchemeHashmap!=null  && !freeSchemeHashmap.containsKey(freeQty.getSchemeId())){
                    ArrayList<TBFREEQTY> freeQtyArrayList=new ArrayList<>();
                    freeQtyArrayList.add(freeQty);
                    freeSchemeHashmap.put(freeQty.getSchemeId(),freeQtyArrayList);
                }




            }
        }
    }

    /**
     * Parses quantity and value before anything else, so a blank or non-numeric string throws
     * NumberFormatException even when no schemes are loaded. An unknown scheme name gives null,
     * because the calculate methods return null for a missing model.
     */
    public TBSCHEME getDataToCalculateScheme(String quantity, String schemeName, String value) {
        int convertedQuantity = convertStringToIntger(quantity);
        double convertedValue = convertStingToDouble(value);

        if (dataModelHashMap != null && !dataModelHashMap.isEmpty()) {
            SchemeDataModel schemeDataModel = dataModelHashMap.get(schemeName);
            return getScheme(convertedQuantity, convertedValue, schemeDataModel);
        } else
            return null;

    }

    /**
     * Works like getDataToCalculateScheme but uses the brand lookups. These pass the value itself
     * as the amount, whereas the SKU path multiplies quantity by value.
     */
    public TBSCHEME getBrandDataToCalculateScheme(String quantity, String brandName, String value) {
        int convertedQuantity = convertStringToIntger(quantity);
        double convertedValue = convertStingToDouble(value);


        if (dataModelHashMap != null && !dataModelHashMap.isEmpty()) {
            SchemeDataModel brandDataModel = dataModelHashMap.get(brandName);
            return getBrandScheme(convertedQuantity, convertedValue, brandDataModel);
        } else
            return null;

    }

    /**
     * Finds the model under a fixed key, picks the scheme for the given amount and records that
     * amount in finalAmount before pricing. Returns null when there is no such model or no
     * matching scheme.
     */
    public TBSCHEME getSlabScheme(double finalAmount){
        if (dataModelHashMap != null && !dataModelHashMap.isEmpty()) {


            // Slab schemes are stored under the empty key
            if(dataModelHashMap.containsKey("")){
                SchemeDataModel slabDataModel = dataModelHashMap.get("");


                // The matched scheme may be null, and getSlabSchemeData passes a null straight
                // through.
                TBSCHEME  tbscheme = slabDataModel.getSchemeForGivenValue(finalAmount);
               this.finalAmount=finalAmount;
              return getSlabSchemeData(tbscheme,finalAmount);

            }else{
                return null;
            }


        } else
            return null;

    }

    /**
     * Prices a quantity-matched candidate and an amount-matched candidate and returns the one with
     * the higher profit. A tie goes to the amount candidate, so profits of 12.0 and 12.0 return
     * the amount-based scheme. If only one candidate exists it is returned, and if neither exists
     * the result is null.
     */
    public TBSCHEME getScheme(int quantity, double value, SchemeDataModel dataModel) {
        TBSCHEME schemeFromQuantity = calculateFromQuantity(quantity, value, dataModel);
        TBSCHEME schemeFromValue = calculateFromValue(quantity, value, dataModel);


        if (schemeFromQuantity != null && schemeFromValue != null) {

            if (getProfitableScheme(schemeFromQuantity, schemeFromValue)) {

                return schemeFromQuantity;
            } else return schemeFromValue;
        } else {
            if (schemeFromQuantity == null) {
                return schemeFromValue;
            } else
                return schemeFromQuantity;
        }



    }

    /**
     * Uses the same selection rule as getScheme but with the brand lookups.
     */
    public TBSCHEME getBrandScheme(int quantity, double value, SchemeDataModel dataModel) {

        TBSCHEME schemeFromQuantity = calculateFromQuantityForBrand(quantity, value, dataModel);
        TBSCHEME schemeFromValue = calculateFromValueForBrand(quantity, value, dataModel);


        if (schemeFromQuantity != null && schemeFromValue != null) {

            if (getProfitableScheme(schemeFromQuantity, schemeFromValue)) {

                return schemeFromQuantity;
            } else return schemeFromValue;
        } else {
            if (schemeFromQuantity == null) {
                return schemeFromValue;
            } else
                return schemeFromQuantity;
        }


    }

    /**
     * Despite its name, this matches by quantity. Its result is the second candidate compared in
     * getBrandScheme.
     */
    private TBSCHEME calculateFromValueForBrand(int quantity, double value, SchemeDataModel schemeDataModel) {
        if (schemeDataModel != null) {

            TBSCHEME schemeFromValue = schemeDataModel.getSchemeForGivenQuantity(quantity);

            return getSchemeData(schemeFromValue, quantity, value);
        } else
            return null;
    }

    /**
     * Matches by the value itself as an amount, unlike calculateFromValue, which uses quantity
     * times value.
     */
    private TBSCHEME calculateFromQuantityForBrand(int quantity, double value, SchemeDataModel schemeDataModel) {
        if (schemeDataModel != null) {

            TBSCHEME schemeFromQuantity = schemeDataModel.getSchemeForGivenValue(value);

            return getSchemeData(schemeFromQuantity, quantity, value);
        } else
            return null;
    }

    /**
     * Returns true only when the first profit is strictly greater. Both profits must be set and
     * numeric, as getSchemeData leaves them.
     */
    public boolean getProfitableScheme(TBSCHEME schemeFromQuantity, TBSCHEME schemeFromValue) {
        if(convertStingToDouble(schemeFromQuantity.getProfit()) > convertStingToDouble(schemeFromValue.getProfit())){
            return true;
        }
        else return false;
    }

    /**
     * Matches the scheme by quantity and prices it; a null model or no match gives null.
     */
    public TBSCHEME calculateFromQuantity(int quantity, double value, SchemeDataModel schemeDataModel) {
        if (schemeDataModel != null) {

            TBSCHEME schemeFromQuantity = schemeDataModel.getSchemeForGivenQuantity(quantity);

          return getSchemeData(schemeFromQuantity,quantity,value);
        } else
            return null;
    }

    /**
     * Matches by line amount, which is quantity times value, so 12 units at 50.0 look up 600.0.
     */
    public TBSCHEME calculateFromValue(int quantity, double value, SchemeDataModel schemeDataModel) {
        if (schemeDataModel != null) {

            TBSCHEME schemeFromValue = schemeDataModel.getSchemeForGivenValue(quantity * value);

            return getSchemeData(schemeFromValue,quantity,value);
        } else
            return null;
    }



    /**
     * The profit of a free-goods scheme is the sum of free quantity times price over that scheme's
     * free rows. Rows of 2 at 15.5 and 1 at 40.0 give 71.0, and no rows give 0.
     */
    public double calculateFromFreeFlag(TBSCHEME scheme, double value) {
        ArrayList<TBFREEQTY> freeQtyList=getFreeSkuData(scheme.getSchemeId());
        double profit=0.0;

        if(freeQtyList!=null && freeQtyList.size()>0){
            for(TBFREEQTY q: freeQtyList){
                profit=profit+(convertStingToDouble(q.getFreeQty())*convertStingToDouble(q.getPrice()));
            }
        }
        return profit;


    }
    /**
     * Computes the profit of a free-goods slab scheme. Each row adds its base free quantity times
     * price. When the row has a slab and the amount above the scheme's threshold exceeds that
     * slab, each whole slab multiple adds slab quantity times price, and the multiple is stored on
     * the row.
     */
    public double getSlabData(TBSCHEME scheme, double value) {
        ArrayList<TBFREEQTY> freeProfitlist=getFreeSkuData(scheme.getSchemeId());
        double profit=0.0;

        try{
            if(freeProfitlist!=null && freeProfitlist.size()>0){
                for(TBFREEQTY q: freeProfitlist){

                    if(q.getSlab()!=null && !q.getSlab().equalsIgnoreCase("")){
                        double slab=convertStingToDouble(q.getSlab());
                        // For example, value 5000.0 with scheme amount 2000.0 and slab 1000.0
                        // leaves 3000.0 and gives a combination of 3. With free quantity 2, slab
                        // quantity 1 and price 50.0, the row adds 100 + 150 = 250.
                        double remainingAmount=value-convertStingToDouble(scheme.getSchemeAmt());
                        // A remainder exactly equal to the slab does not count: 1000.0 against a
                        // slab of 1000.0 goes to the else branch and earns only the base free
                        // quantity.
                        if(Double.compare(remainingAmount, slab) > 0){


                            int combination= (int) (remainingAmount/convertStingToDouble(q.getSlab()));

                            if(combination>=1) {
                                // getFreeSkuData returns the stored list, so the multiple is
                                // written onto the row held in freeSchemeHashmap, and later
                                // readers of that row see it.
                                q.setMultiple(String.valueOf(combination));
                                // Free and slab quantities are parsed as integers here, so a value
                                // such as "2.5" throws and lands in the catch.
                                profit = profit + (convertStingToDouble(q.getPrice()) * convertStringToIntger(q.getFreeQty())) +
                                        (combination * convertStringToIntger(q.getSlabQty())) *
                                        convertStingToDouble(q.getPrice());
                            }
                            else{
                                q.setMultiple("");
                                slabQuantity=combination * convertStringToIntger(q.getSlabQty());
                                profit=profit+(convertStingToDouble(q.getPrice())*convertStringToIntger(q.getFreeQty()));
                            }

                        }
                        else{
                            q.setMultiple("");
                            profit=profit+(convertStingToDouble(q.getPrice())*convertStringToIntger(q.getFreeQty()));
                        }


                    }
                    else{
                        q.setMultiple("");
                        profit=profit+(convertStingToDouble(q.getPrice())*convertStringToIntger(q.getFreeQty()));
                    }



                }
            }
        }
        catch(Exception e){
            // On a parse failure the loop stops, and the profit summed before the failing row is
            // returned.
            Log.d("SCHEME","getSlabData: "+e.getMessage().toString());
        }

        return profit;


    }



    /**
     * Computes the candidate's profit by discount type and writes it onto the scheme; a null
     * scheme passes through unchanged. The discount type must be non-null, because a switch on a
     * null String throws.
     */
    public TBSCHEME getSchemeData(TBSCHEME scheme, int quantity, double value) {


        double profit=0.0;
        if(scheme!=null){

            switch (scheme.getDiscountType()){

                case "1":
                    // Applies a percentage to the line. A SKU scheme applies it to quantity times
                    // value, so 10 units at 25.0 with 4% give 10.0. A BRAND scheme applies it to
                    // value alone, and any other scheme type leaves a profit of 0.
                    if (scheme.getSchemeType().equalsIgnoreCase("SKU"))
                        profit =(quantity * value * Double.parseDouble(scheme.getDiscountInPer())) / 100.0;
                    else if (scheme.getSchemeType().equalsIgnoreCase("BRAND"))
                        profit =(value * Double.parseDouble(scheme.getDiscountInPer())) / 100.0;
                    break;

                case "2":
                    // A fixed amount off, independent of quantity and value.
                    profit=Double.parseDouble(scheme.getDiscountAmount());
                    break;
                case "3":
                    // Free goods, priced from this scheme's free rows.
                    profit=calculateFromFreeFlag(scheme,value);
                    break;

                default:
                    profit = 0.0;
                    break;
            }

            scheme.setProfit(String.valueOf(profit));

        }

     return scheme;
    }

    /**
     * Percent applies to the whole order amount: 2000 at 3% gives 60. For type "2" the discount
     * amount is parsed as a decimal.
     */
    public TBSCHEME getSlabSchemeData(TBSCHEME scheme, double value){

        double profit=0.0;
        if(scheme!=null){

            switch (scheme.getDiscountType()){

                case "1":
                    profit =(value * convertStingToDouble(scheme.getDiscountInPer())) / 100.0;
                    break;

                case "2":
                    profit=convertStingToDouble(scheme.getDiscountAmount());
                    break;
                case "3":
                        // Free goods with slab multiples, measured against the whole amount.
                        profit=getSlabData(scheme,value);
                    break;

                default:
                    profit = 0.0;
                    break;
            }

            scheme.setProfit(String.valueOf(profit));

        }
        return scheme;
    }


    /**
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on blank or
     * non-numeric text, and every price and profit conversion in this class shares that behaviour.
     */
    public double convertStingToDouble(String s) {
        double value = Double.parseDouble(s);

        return value;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, blank or decimal text such as "3.0";
     * the result is boxed to Integer.
     */
    public Integer convertStringToIntger(String string) {
        int myInt = Integer.parseInt(string);
        return myInt;
    }
    /**
     * Never returns null: it returns the stored list itself when that list is present and
     * non-empty, and a new empty list otherwise.
     */
    public ArrayList<TBFREEQTY> getFreeSkuData(String schemeName){
        if (freeSchemeHashmap != null && !freeSchemeHashmap.isEmpty()) {
            if(freeSchemeHashmap.containsKey(schemeName)){
                ArrayList<TBFREEQTY> freeList=freeSchemeHashmap.get(schemeName);
                return freeList!=null && freeList.size()>0?freeList:new ArrayList<>();
            }else return new ArrayList<>();
        }else return  new ArrayList<>();

    }

    /**
     * Maps a SKU code to its name; populateSkuNameHashmap fills it once per instance.
     */
    HashMap<String,String> skuNameHashMap=new HashMap<>();

    /**
     * Runs the query only while the map is empty, so the names load once, but if TBORDERSKU has no
     * rows the query runs again on every call. A code listed with two names keeps the last one
     * read.
     */
    public void populateSkuNameHashmap(Context context){
        DatabaseOpenHelper myhelper=DatabaseOpenHelper.getDataBaseInstance(context);
        if(skuNameHashMap.isEmpty()){

            String query="SELECT DISTINCT SKUCODE, SKUNAME FROM TBORDERSKU";

            Cursor orderSkuCursor=myhelper.getCusrsor(query);

            if(orderSkuCursor!=null && orderSkuCursor.getCount()>0){
                // The do-while reads a row before moving, so moveToFirst must come first; the
                // getCount check guarantees that a first row exists.
                orderSkuCursor.moveToFirst();
                do{
                    skuNameHashMap.put(orderSkuCursor.getString(orderSkuCursor.getColumnIndex("SKUCODE")),
                            orderSkuCursor.getString(orderSkuCursor.getColumnIndex("SKUNAME")));
                }while(orderSkuCursor.moveToNext());

            }

        }

    }
    /**
     * Returns an empty string for an unknown code or when no names have been loaded yet.
     */
    public String getSkuName(String skuCode){
        if(!skuNameHashMap.isEmpty()){
            if(skuNameHashMap.containsKey(skuCode)){
                return  skuNameHashMap.get(skuCode);
            }
            else return "";
        }
        else return "";
    }



}
