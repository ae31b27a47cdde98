/*
 * Holds one survey question and its current answer as fourteen String values with no serialization
 * annotations, set and read through plain accessors. Nine of them have getters. fromDate, toDate,
 * speciality, surveyClass and VF have setters only, so they can be stored but not read back
 * through this class.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * A survey question from TBSURVEY with the answer given in this call (selectedOptionId,
 * enteredText; "" when none). answerType "single" shows the option list, "enterable" the text
 * field.
 */
public class TBSURVEY {

    private String surveyID;
    private String questionId;
    private String questionText;
    private String answerType;
    private String fromDate;
    private String toDate;
    /**
     * regex is kept as raw text; nothing here compiles or checks it, so an invalid pattern shows
     * up only where a caller compiles it.
     */
    private String regex;
    /**
     * maxChar and mandatory are Strings, not int or boolean, so a caller must parse maxChar (for
     * example "50" into 50) and compare mandatory as text.
     */
    private String maxChar;
    private String mandatory;
    private String speciality;
    private String surveyClass;
    private String VF;
    /**
     * selectedOptionId and enteredText start as null, not "", until a setter is called, so a
     * reader must handle both cases.
     */
    private String selectedOptionId;
    private String enteredText;

    public String getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(String surveyID) {
        this.surveyID = surveyID;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getMaxChar() {
        return maxChar;
    }

    public void setMaxChar(String maxChar) {
        this.maxChar = maxChar;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setSurveyClass(String surveyClass) {
        this.surveyClass = surveyClass;
    }

    public void setVF(String VF) {
        this.VF = VF;
    }

    public String getSelectedOptionId() {
        return selectedOptionId;
    }

    public void setSelectedOptionId(String selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }

    public String getEnteredText() {
        return enteredText;
    }

    public void setEnteredText(String enteredText) {
        this.enteredText = enteredText;
    }
}
