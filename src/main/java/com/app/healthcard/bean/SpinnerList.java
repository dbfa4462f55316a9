package com.app.healthcard.bean;

/**
 * One item of a pick list: id and shown name. check marks the item chosen in a question's
 * pick list (QuestionItemListDialog, read back through FilterPredicate).
 */
public class SpinnerList {
    private String id;
    private String name;
    /**
     * False by default; FilterPredicate keeps only the items where this is true.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
