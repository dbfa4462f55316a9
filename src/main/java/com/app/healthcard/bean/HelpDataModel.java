package com.app.healthcard.bean;

/**
 * One FAQ row shown by HelpListAdapter: a question and its answer.
 */
public class HelpDataModel {
    /**
     * Both fields stay null until they are set.
     */
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
