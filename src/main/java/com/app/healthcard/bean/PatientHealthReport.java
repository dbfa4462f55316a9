package com.app.healthcard.bean;

/**
 * One question of the individual patient report. The answer is the JSON array text of the
 * yearly responses; it is set with setQuesrionAnswer and read with getAnswer.
 */
public class PatientHealthReport {
    private String questionId;
    private String questionName;
    private String description;
    /**
     * Holds the JSON array text of the yearly responses.
     */
    private String answer;
    private int displayOrder;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * This sets answer, which getAnswer returns; callers use this setter name.
     */
    public void setQuesrionAnswer(String answer) {
        this.answer = answer;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
