/*
 * Holds one tbdfq row as strings: the question code from entryno, the question text, range_val as
 * the top of the rating scale, and mandatory as the lowest allowed rating, which is also where
 * each bar starts. The adapter parses the last two as integers.
 */
package inc.gb.cp20.repmobile2_3.DoctorFeedback;

public class DoctorsFaqs {


    String question_code;
    String question;
    String range_val;
    String mandatory;

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getRange_val() {
        return range_val;
    }

    public void setRange_val(String range_val) {
        this.range_val = range_val;
    }

    public String getQuestion_code() {
        return question_code;
    }

    public void setQuestion_code(String question_code) {
        this.question_code = question_code;
    }
}
