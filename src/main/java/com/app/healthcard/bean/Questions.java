/*
 * A mutable holder for one form question: definition fields copied from a stored section, plus the
 * answer and display state the form fills in. Every field is exposed through a plain get/set pair.
 * No method checks or converts a value, so the meaning and range of type, inputType, maxValue and
 * optionValues depend entirely on whoever sets them.
 */
package com.app.healthcard.bean;

/**
 * One form question, built from a question object of RealmFormSection.questions
 * ({title, hindiTitle, description, type, inputType, required, optionValues, displayOrder, male,
 * visibility, maxValue, placeHolder}; the fields carry those keys' names). optionValues is the
 * JSON array text of the options. questionId, answer, enable and questNum are set by the form.
 * A question is enabled unless the form turns it off.
 */
public class Questions {
    /**
     * Not among the keys copied from the section, so it stays null until the form sets it.
     */
    private String questionId;
    private String title;
    private String hindiTitle;
    private String description;
    private String type;
    private String inputType;
    /**
     * false unless the source sets it.
     */
    private boolean required;
    /**
     * Stored as raw JSON array text; it is never parsed here, so each reader must parse it.
     */
    private String optionValues;
    private int displayOrder;
    /**
     * false unless the source sets it.
     */
    private boolean male;
    private boolean visibility;
    /**
     * 0 when the source gives no value; nothing here enforces it against answer.
     */
    private int maxValue;
    private String placeHolder;
    /**
     * null until the form records an answer; it is kept as text whatever the question type.
     */
    private String answer;
    private boolean enable = true;
    /**
     * 0 until the form numbers the question.
     */
    private int questNum;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHindiTitle() {
        return hindiTitle;
    }

    public void setHindiTitle(String hindiTitle) {
        this.hindiTitle = hindiTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getOptionValues() {
        return optionValues;
    }

    public void setOptionValues(String optionValues) {
        this.optionValues = optionValues;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isMale() {
        return male;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getQuestNum() {
        return questNum;
    }

    public void setQuestNum(int questNum) {
        this.questNum = questNum;
    }
}
