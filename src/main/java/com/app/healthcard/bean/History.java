package com.app.healthcard.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One question row of a history table. answers maps a visit's column index to the answer given
 * at that visit; it exists from construction so callers can put into it at once.
 */
public class History {
    private String questionId;
    private String question;
    private String description;
    private int displayOrder;
    /**
     * Defaults to false until set.
     */
    private boolean visibility;
    /**
     * The map is never replaced. getAnswers returns it as is, so a put made through it changes
     * this row.
     */
    private Map<Integer, String> answers = new HashMap<>();

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public Map<Integer, String> getAnswers() {
        return answers;
    }
}
