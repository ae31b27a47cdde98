/*
 * Carries one survey answer as twelve strings. Each answer ties a question and its chosen option
 * or free text to a survey, a transaction, a customer code, a rep and a geography, with no
 * behaviour beyond getters and setters.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every value has to
 * be set after creation.
 */
public class TXNSURVEY {

    /**
     * Fields have package-private access and no initializer, so they start null. Other classes in
     * this package can read or write them directly without going through the accessors, and the
     * fields carry no Gson annotations.
     */
    String questionId;
    String optionId;
    String answerText;
    String pcode;
    String txnId;
    String surveyId;
    String txnDate;
    String crddate;
    String recStat;
    String status;
    String repCode;
    String geoCode;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public String getCrddate() {
        return crddate;
    }

    public void setCrddate(String crddate) {
        this.crddate = crddate;
    }

    public String getRecStat() {
        return recStat;
    }

    public void setRecStat(String recStat) {
        this.recStat = recStat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }
}
