package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

/**
 * What an operand of a policy stands for: a literal, a form field or a named symbol.
 */
public enum OperandType {
    DATA("data"),
    ELEMENT("element"),
    SYMBOL("symbol"),
    UNKNOWN("unknown");

    private final String value;

    OperandType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Ignores case; null or any other text is UNKNOWN.
     */
    public static OperandType parse(String type) {
        for (OperandType operandType : values()) {
            if (operandType.value.equalsIgnoreCase(type)) {
                return operandType;
            }
        }
        return UNKNOWN;
    }
}
