package inc.gb.cp20.repmobile2_3.DB;

import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;

public class DatabaseOpenHelper extends SQLiteOpenHelper
{
    public static String TBBRAND = "TBBRAND";

    /*________________________________________________________________
    Method name : getSetUpFlagFromDB(String setupFlagCode)
    Functionality : Get setup flag from DB according to given flag code
	____________________________________________________________________*/
    public boolean getSetUpFlagFromDB(String setupFlagCode)
    {
        boolean setupFlag = false;
        try
        {
            String query = "Select PRMVALUE from TBSETUP where PRMCODE='" + setupFlagCode + "'";
            String[][] row = genericSelect(query, 1);
            if (row != null)
            {
                if (!row[0][0].equals("0") && !row[0][0].equalsIgnoreCase("N"))
                    setupFlag = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return setupFlag;
    }

    public boolean getBUSetupFlag(String setupFlagCode)
    {
        boolean setupFlag = false;
        try
        {
            String query = "Select PRMVALUE from TBBUSETUP where PRMCODE='" + setupFlagCode + "'";
            String[][] row = genericSelect(query, 1);
            if (row != null)
            {
                if (!row[0][0].equals("0") && !row[0][0].equalsIgnoreCase("N"))
                    setupFlag = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return setupFlag;
    }

    /*________________________________________________________________
   Method name : getSetUpFlagFromDBForTOT(String setupFlagCode)
   Functionality : Get setup flag from DB according to given flag code; missing flag counts as set
	____________________________________________________________________*/
    public boolean getSetUpFlagFromDBForTOT(String setupFlagCode)
    {
        boolean setupFlag = true;
        try
        {
            String query = "Select PRMVALUE from TBSETUP where PRMCODE='" + setupFlagCode + "'";
            String[][] row = genericSelect(query, 1);
            if (row != null)
            {
                if (row[0][0].equals("0") || row[0][0].equalsIgnoreCase("N") || row[0][0].equalsIgnoreCase(""))
                    setupFlag = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return setupFlag;
    }

    public void DeleteEntryforbrandInTBTMPRCPADTL(TBBRAND reuserBrand)
    {

        try
        {
            String sql = "DELETE FROM " +
                    "TBTMPRCPADTL" +
                    " WHERE " +
                    "TXNID ='" + TOTActivity.transactionID + "'" +
                    " AND BRANDCODE ='" + reuserBrand.getCOL3() + "' ";
            ExecuteQuery(sql);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void UpdateEntryforbrandInTBTMPRCPADTL(RCPACompetitorModel competitor, TBBRAND brand, String transactionID)
    {

        try
        {
            String sql = "UPDATE " +
                    "TBTMPRCPADTL SET QUANTITY=''" +
                    " WHERE " +
                    "TXNID ='" + transactionID + "'" +
                    " AND BRANDCODE ='" + brand.getCOL3() + "'" +
                    " AND COMP_CODE='" + competitor.getCompetitorBrandCode() + "' ";
            ExecuteQuery(sql);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public boolean checkIfAddForSelectedDate(String planDate, String rowName, String location)
    {
        try
        {
            if (checkIfAddOnHolidays(location, rowName))
            {
                String query = "Select " + rowName + ",LOCATION from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
                String[][] value = genericSelect(query, 2);
                if (value != null)
                {
                    if (value[0][0].equalsIgnoreCase("Y") || value[0][0].equals(""))
                        return true;
                    else
                    {
                        if (rowName.equals("LINE1"))
                        {
                            //For NAC (No Accompanist) user can add for full day but can not add for combination or destination
                            if (value[0][0].equalsIgnoreCase("NAC"))
                                return true;
                            else
                                return false;
                        }
                        else
                            return false;
                    }
                }
                else
                    return false;
            }
            else
                return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public boolean checkIfAddForSelectedDate(String planDate, String rowName, String location, boolean isHolidayGraphics)
    {
        try
        {
            if (checkIfAddOnHolidays(location, rowName))
            {
                String query = "Select " + rowName + ",LOCATION from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
                String[][] value = genericSelect(query, 2);
                if (value != null)
                {
                    if (isHolidayGraphics)
                    {
                        return value[0][0].equalsIgnoreCase("Y") || value[0][0].equals("");
                    }
                    else
                    {
                        if ((value[0][0].equalsIgnoreCase("Y") || value[0][0].equals("")) || ((rowName.equals("LINE1")) && value[0][0].equalsIgnoreCase("NAC")))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void updatePlanDateHeaderRowFromMatrixTable(String planDate, String rowName, String location, boolean forFirstRowAdded)
    {
        try
        {
            String string = location;
            String query;
            String[][] obj;
            String query1;
            String[][] obj1;
            String lev1;
            if (forFirstRowAdded)
            {
                query = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + string + "'";
                obj = genericSelect(query, 6);
                if (obj != null)
                {
                    query = "UPDATE TBPLAN SET LINE1='" + obj[0][0] + "',LINE2='" + obj[0][1] + "',LINE3='" + obj[0][2] + "',LINE4='" + obj[0][3] + "',LINE5='" + obj[0][4] + "',LOCATION='" + obj[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                    ExecuteQuery(query);
                }
            }
            else
            {
                query = "Select LOCATION,LINE1 from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
                obj = genericSelect(query, 2);
                if (obj != null)
                {
                    if (obj[0][0].equalsIgnoreCase("") || obj[0][0].equalsIgnoreCase("0"))
                    {
                        query1 = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + string + "'";
                        obj1 = genericSelect(query1, 6);
                        if (obj1 != null)
                        {
                            query = "UPDATE TBPLAN SET LINE1='" + obj1[0][0] + "',LINE2='" + obj1[0][1] + "',LINE3='" + obj1[0][2] + "',LINE4='" + obj1[0][3] + "',LINE5='" + obj1[0][4] + "',LOCATION='" + obj1[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                            ExecuteQuery(query);
                        }
                    }
                    else
                    {
                        if (obj[0][0].length() > 0)
                        {
                            //If obj[0][1] is not NAC (No Accompanist) then it checks the pattern of LOCATION
                            if (!obj[0][1].equalsIgnoreCase("NAC"))
                            {
                                query1 = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + string + "'";
                                obj1 = genericSelect(query1, 6);
                                if (obj1 != null)
                                {
                                    //If the existing and the new location code form a combination, the combined code's row is used
                                    if ((obj[0][0].equals("1") && obj1[0][5].equals("2")) || (obj[0][0].equals("1") && obj1[0][5].equals("4")) || (obj[0][0].equals("2") && obj1[0][5].equals("1")) || (obj[0][0].equals("4") && obj1[0][5].equals("1"))
                                            || (obj[0][0].equals("2") && obj1[0][5].equals("4")) || (obj[0][0].equals("4") && obj1[0][5].equals("2")))
                                    {
                                        lev1 = obj[0][0] + obj1[0][5];
                                        query1 = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + lev1 + "'";
                                        obj1 = genericSelect(query1, 6);
                                        query = "UPDATE TBPLAN SET LINE1='" + obj1[0][0] + "',LINE2='" + obj1[0][1] + "',LINE3='" + obj1[0][2] + "',LINE4='" + obj1[0][3] + "',LINE5='" + obj1[0][4] + "',LOCATION='" + lev1 + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                                    }
                                    //If length of obj[0][0] is single then its query related to this functionality
                                    else if (obj[0][0].length() == 1)
                                    {
                                        query = "UPDATE TBPLAN SET LINE1='" + obj1[0][0] + "',LINE2='" + obj1[0][1] + "',LINE3='" + obj1[0][2] + "',LINE4='" + obj1[0][3] + "',LINE5='" + obj1[0][4] + "',LOCATION='" + obj1[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                                    }
                                    else
                                        query = "";
                                    if (!query.equals(""))
                                        ExecuteQuery(query);
                                }
                            }
                        }
                    }
                }
            }

        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void updatePlanDateHeaderRowFromMatrixTableForDelete(String planDate, String rowName, String location)
    {
        try
        {
            String string = location;
            boolean flag = false;
            if (string.equals("1"))
            {                        // Checking for Holiday with Field Rows
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE !='T' AND PTYPE !='L' AND SKIP_FLAG='0'  AND (REP_DRAFT ='1' OR DET_DONE ='1' OR REP_DONE='1' OR EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE TXNSIGNIN.PCODE = TBPLAN.PCODE AND TXNSIGNIN.DATE = TBPLAN.PLANDATE)) AND FIELD5 != '1'";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;

            }
            else if (string.equals("2"))
            {                    // Checking for Holiday With Half Day Training Flag
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE='T' AND (REP_DRAFT ='1' OR REP_DONE='1') AND SKIP_FLAG='0' AND FIELD5 != '1' AND LINE3 ='HALF DAY' COLLATE NOCASE";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;
            }
            else if (string.equals("3"))
            {                // Checking for Holiday With Full Day Training Flag
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE='T' AND (REP_DRAFT ='1' OR REP_DONE='1') AND SKIP_FLAG='0' AND FIELD5 != '1' AND LINE3 ='FULL DAY' COLLATE NOCASE";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;
            }
            else if (string.equals("4"))
            {                // Checking for Holiday With Half Day Leave Flag
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE='L' AND SKIP_FLAG='0' AND FIELD5 != '1' AND LINE2 ='HALF DAY' COLLATE NOCASE ";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;
            }
            else if (string.equals("5"))
            {                // Checking for Holiday With full Day Leave Flag
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE='L' AND SKIP_FLAG='0' AND FIELD5 != '1' AND LINE2 ='FULL DAY' COLLATE NOCASE ";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;
            }

            if (flag)
            {// If no activity on given date then it updates the header row location
                String query = "Select LOCATION from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
                String[][] obj = genericSelect(query, 1);
                if (obj != null)
                { //LOCATION value fetches from TBPLAN according to date
                    //If its length greater than 1 then it checks its first and second character against the given location
                    if (obj[0][0].length() > 1)
                    {
                        String lev1 = "" + obj[0][0].charAt(0);//first character of LOCATION
                        String hyphen = "" + obj[0][0].charAt(1);//second character of LOCATION
                        //If lev1 is equal to the location passed in method then the remaining code is saved as location
                        if (lev1.equals(string))
                        {
                            query = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + hyphen + "'";
                            String[][] obj2 = genericSelect(query, 6);
                            if (obj2 != null)
                            {
                                query = "UPDATE TBPLAN SET LINE1='" + obj2[0][0] + "',LINE2='" + obj2[0][1] + "',LINE3='" + obj2[0][2] + "',LINE4='" + obj2[0][3] + "',LINE5='" + obj2[0][4] + "',LOCATION='" + obj2[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                                ExecuteQuery(query);
                            }

                        }
                        else if (hyphen.equals(string))
                        {
                            query = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + lev1 + "'";
                            String[][] obj2 = genericSelect(query, 6);
                            if (obj2 != null)
                            {
                                query = "UPDATE TBPLAN SET LINE1='" + obj2[0][0] + "',LINE2='" + obj2[0][1] + "',LINE3='" + obj2[0][2] + "',LINE4='" + obj2[0][3] + "',LINE5='" + obj2[0][4] + "',LOCATION='" + obj2[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                                ExecuteQuery(query);
                            }
                        }
                    }
                    else
                    {
                        updatePlanDateHeaderRowFromMatrixTable(planDate, rowName, "0", true);
                    }
                }
                else
                    updatePlanDateHeaderRowFromMatrixTable(planDate, rowName, "0", true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean checkIfAddOnHolidays(String location, String rowName)
    {
        try
        {
            if (location.equals("1") || location.equals("2"))
            {
                if (rowName.equals("LINE1"))
                    rowName = "CALL";
                else if (rowName.equals("LINE2"))
                    rowName = "TOTHD";
                else if (rowName.equals("LINE3"))
                    rowName = "TOTFD";
                else if (rowName.equals("LINE4"))
                    rowName = "LHD";
                else if (rowName.equals("LINE5"))
                    rowName = "LFD";
                String query = "Select " + rowName + " from TBWOHOM where COMBINATIONTYPE='" + location + "'";
                String[][] obj = genericSelect(query, 1);
                if (obj != null)
                {
                    if (obj[0][0].equalsIgnoreCase("Y"))
                        return true;
                }
            }
            else
                return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean checkForNACFlag(String planDate, String rowName)
    {
        try
        {
            String query = "Select " + rowName + ",LOCATION from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
            String[][] value = genericSelect(query, 2);
            if (value != null)
            {
                if (rowName.equals("LINE1"))
                {
                    //For NAC (No Accompanist) user can add for full day but cannot add for combination or destination
                    if (value[0][0].equalsIgnoreCase("NAC"))
                        return true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void saveInPlayDataInDB(String planDate, String code, String selectedActivity, String transactionCode)
    {
        try
        {
            if (!selectedActivity.equals(""))
            {
                // UPDATE TXNVISIT TABLE
                ExecuteQuery("Update TXNVISIT SET ACTIVITY_SELECTED='" + selectedActivity + "' WHERE TXNID='" + transactionCode + "'");
                //UPDATE TBPLAN TABLE
                if (selectedActivity.length() > 3)
                    ExecuteQuery("UPDATE TBPLAN SET REP_DRAFT='1' where PCODE='" + code + "' AND PLANDATE='" + planDate + "'");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
