/*
 * Holds the reply of the tag download as plain getters and setters: a list of tables, each
 * carrying a name, its column names and its rows. Utility.dataInsert reads it to create or widen
 * each named local table and then replace all of that table's rows.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.util.List;

/**
 * Answer of CallTagDownload: the tables of a tag download, each with its column names and rows
 * of values in column order.
 */
public class TablesConfig {

    private List<Table> TABLES;

    public List<Table> getTABLES() {
        return TABLES;
    }

    public void setTABLES(List<Table> TABLES) {
        this.TABLES = TABLES;
    }

    /**
     * One table: its name, its columns and its rows.
     */
    public static class Table {

        private String TABLENAME;
        private List<String> COLUMNS;
        /**
         * Each inner list is one row; the value at index i belongs to COLUMNS index i, and
         * dataInsert drops any values past the last column.
         */
        private List<List<String>> ROWS;

        public String getTABLENAME() {
            return TABLENAME;
        }

        public void setTABLENAME(String TABLENAME) {
            this.TABLENAME = TABLENAME;
        }

        public List<String> getCOLUMNS() {
            return COLUMNS;
        }

        public void setCOLUMNS(List<String> COLUMNS) {
            this.COLUMNS = COLUMNS;
        }

        public List<List<String>> getROWS() {
            return ROWS;
        }

        public void setROWS(List<List<String>> ROWS) {
            this.ROWS = ROWS;
        }
    }
}
