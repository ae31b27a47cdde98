/*
 * Holds seven string values of one call as plain get/set pairs, with no checks or logic between
 * them, so a page reads whatever the last setter stored. It is Serializable so the whole object
 * can travel as one extra in an Intent or Bundle, which needs every field to stay serializable
 * too.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

import java.io.Serializable;

/**
 * The customer and plan of the call being reported, filled by TOTActivity from its extras and
 * handed to every page of the report.
 */
public class ClassBundleData implements Serializable {
    /**
     * Every field starts as an empty string, so a getter returns null only after a setter was
     * given null.
     */
    private String pCode = "";
    private String pType = "";
    private String PlanDate = "";
    private String Location = "";
    private String RepCodeJw = "";
    private String UlUpFlag = "";
    private String ModuleId = "";

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public String getpType() {
        return pType;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getRepCodeJw() {
        return RepCodeJw;
    }

    public void setRepCodeJw(String repCodeJw) {
        RepCodeJw = repCodeJw;
    }

    public String getUlUpFlag() {
        return UlUpFlag;
    }

    public void setUlUpFlag(String ulUpFlag) {
        UlUpFlag = ulUpFlag;
    }

    public String getModuleId() {
        return ModuleId;
    }

    public void setModuleId(String moduleId) {
        ModuleId = moduleId;
    }
}
