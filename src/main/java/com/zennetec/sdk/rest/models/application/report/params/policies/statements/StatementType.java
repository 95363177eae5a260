package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

/**
 * What a policy statement sets on a field.
 */
public enum StatementType {
    MANDATORY("mandatory"),
    VISIBLE("visible"),
    UNKNOWN("unknown");

    private final String value;

    StatementType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public Class<? extends Statement> getClassOf() {
        return FieldStatement.class;
    }

    /**
     * Ignores case; null or any other text is UNKNOWN.
     */
    public static StatementType parse(String type) {
        for (StatementType statementType : values()) {
            if (statementType.value.equalsIgnoreCase(type)) {
                return statementType;
            }
        }
        return UNKNOWN;
    }
}
