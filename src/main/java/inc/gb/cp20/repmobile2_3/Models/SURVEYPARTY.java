/*
 * Getters only, so every field comes from parsing the answer, and a missing key leaves it null.
 * The dates are strings, so a caller checking whether a day lies between fromDate and toDate must
 * parse them first, in whatever format the answer uses.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * A survey question due for a customer, as callGetSurveyPartyList answers it.
 */
public class SURVEYPARTY {

    private String pcode;
    private String surveyid;
    private String questionid;
    private String txnDate;
    private String fromDate;
    private String toDate;

    public String getPcode() {
        return pcode;
    }

    public String getSurveyid() {
        return surveyid;
    }

    public String getQuestionid() {
        return questionid;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
