/*
 * Ties each designation to a fixed int code; equalsDesignation reports whether a given int equals
 * that code.
 */
package com.app.healthcard.enums;

public enum DesignationEnum {
    Admin(0),
    ANM_ASHA_MO(1),
    BMO(2),
    CMO(3),
    SPO(4);

    private final int name;

    DesignationEnum(int name) {
        this.name = name;
    }

    public boolean equalsDesignation(int otherName) {
        return name == otherName;
    }
}
