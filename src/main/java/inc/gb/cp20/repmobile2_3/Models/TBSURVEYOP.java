/*
 * Holds one option as four String values and a checked flag, all set and read through plain
 * accessors with no serialization annotations. surveyID and questionId are stored alongside
 * optionID, so matching an option to a question compares those strings.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * An answer option of a survey question (TBSURVEYOP), and whether it is ticked.
 */
public class TBSURVEYOP {

    private String surveyID;
    private String questionId;
    private String optionID;
    private String optionText;
    /**
     * checked is a primitive boolean, so a new option starts unticked (false) until
     * setChecked(true) is called.
     */
    private boolean checked;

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

    public String getOptionID() {
        return optionID;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
