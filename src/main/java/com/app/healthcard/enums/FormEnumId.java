package com.app.healthcard.enums;

/**
 * The server's ids of the four screening forms, and the question key q6.
 * Callers must use toString or equalsName, not name().
 */
public enum FormEnumId {
    /**
     * These are the server's ids. toString returns them; name() would return the constant name.
     */
    ASHA_FORM_ID("5a1e7c2b9d3f4a0011000001"),
    ANM_FORM_ID("5a1e7c2b9d3f4a0011000002"),
    MO_FORM_ID("5a1e7c2b9d3f4a0011000003"),
    FOLLOWUP_FORM_ID("5a1e7c2b9d3f4a0011000004"),
    q6("q6");

    private final String name;

    FormEnumId(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        // Case-sensitive; a null argument gives false.
        return name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }
}
