package com.app.healthcard.enums;

/**
 * The two app languages. toString gives the value stored under the "language" preference, which
 * is also the locale code Utility.setLocale applies.
 */
public enum LanguageEnum {
    english("en"),
    hindi("hi");

    private final String name;

    LanguageEnum(String name) {
        this.name = name;
    }

    /**
     * Returns the locale code, so hindi gives "hi", not the constant name.
     */
    public String toString() {
        return this.name;
    }
}
