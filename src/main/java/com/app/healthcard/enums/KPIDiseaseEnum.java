/*
 * Names the KPI fields for screening, diagnosis and population counts. Each constant holds a
 * string key, which toString returns and equalsName compares exactly.
 */
package com.app.healthcard.enums;

public enum KPIDiseaseEnum {
    /**
     * Keys do not always equal constant names: totalCbacForm.toString() gives "totalCbacForms",
     * and equalsName("totalCbacForm") is false.
     */
    totalCbacForm("totalCbacForms"),
    totalScrenningForm("totalScreeningForms"),
    totalDiagnosedForms("totalDiagnosedForms"),
    districtPopulation("districtPopulation"),
    HPScreenedAll("HPScreenedAll"),
    blockPopulation("blockPopulation"),
    subcenterPopulation("subcenterPopulation"),
    subcenterId("subcenterId"),
    subcenter("subcenter"),
    DBScreeningAll("DBScreenedAll"),
    DBDiagnosedAll("DBDiagnosedAll"),
    HPDiagnosedAll("HPDiagnosedAll");

    private final String name;

    KPIDiseaseEnum(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }
}
