/*
 * Turns a form's policy list into per-field mandatory and visible flags. Each policy's condition
 * is reduced to a plain Java value by valueOf and tested with isTrue. The field statements of each
 * holding policy then overwrite the flags of the fields they name, starting from the field's own
 * settings. The map passed in as paramStates holds the previous result, and evaluate compares
 * against it and refills it. The outcome of that comparison, together with the force flag, decides
 * which Callback methods fire and in what order.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.SymbolOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.BooleanDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.NumberDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringListDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.FieldStatement;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Evaluates the policies of a form against the current param values and reports, per field a
 * policy whose condition holds names, whether it is mandatory and visible.
 */
public class ParamsPolicyContext {

    /**
     * Receives the result of an evaluation.
     */
    public interface Callback {
        /**
         * Receives a new copy of the computed states, so changing it leaves the context's own map
         * untouched.
         */
        void onParamStates(Map<String, ParamState> paramStates);

        /**
         * evaluate calls this on every run with true, after any onParamStates call.
         */
        void onEnabledChanged(boolean enabled);

        /**
         * Called last, and only when the states differ from the previous evaluation.
         */
        void onRefresh();
    }

    /**
     * The flags of one field after the policies applied; fields no holding policy names get none.
     */
    public static class ParamState {
        /**
         * Mutable because evaluate applies each statement to the same instance in place.
         */
        public boolean mandatory;
        public boolean visible;

        ParamState(boolean mandatory, boolean visible) {
            this.mandatory = mandatory;
            this.visible = visible;
        }

        /**
         * Compares both flags and nothing else, which lets evaluate compare whole maps with
         * Map.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ParamState)) return false;
            ParamState that = (ParamState) o;
            return mandatory == that.mandatory && visible == that.visible;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mandatory, visible);
        }
    }

    /**
     * The caller's map: evaluate clears and refills it in place, so the caller's reference holds
     * the latest states.
     */
    private final Map<String, ParamState> paramStates;
    private final List<PolicyModel> policies;
    /**
     * A SymbolOperand whose name is a key here takes the value of the mapped operand instead of
     * being applied as a function.
     */
    private final Map<String, Operand> symbols;

    public ParamsPolicyContext(Map<String, ParamState> paramStates, List<PolicyModel> policies, Map<String, Operand> symbols) {
        this.paramStates = paramStates;
        this.policies = policies;
        this.symbols = symbols;
    }

    /**
     * Unless forced, the states are reported only when a state changed; the refresh (which ends the
     * params screen's flow) only when a state changed.
     */
    public void evaluate(Map<String, Param> params, boolean force, Callback callback) {
        // Rebuilt from scratch, so a field that no holding policy names is absent from the result.
        Map<String, ParamState> states = new HashMap<>();
        if (policies != null) {
            for (PolicyModel policy : policies) {
                // A policy with null statements is skipped without evaluating its condition, and a
                // null or non-true condition counts as false.
                if (policy.getStatements() == null || !isTrue(valueOf(policy.getCondition(), params))) continue;
                for (Statement statement : policy.getStatements()) {
                    if (!(statement instanceof FieldStatement)) continue;
                    FieldStatement fieldStatement = (FieldStatement) statement;
                    String fieldId = fieldStatement.getFieldId();
                    // The first statement for a field seeds its state, and later ones overwrite
                    // it. So when policy A sets visible false and a later policy B sets it true,
                    // and both hold, the result is visible true.
                    ParamState state = states.get(fieldId);
                    if (state == null) {
                        Param param = params.get(fieldId);
                        // An id with no matching param starts as not mandatory and visible.
                        state = param == null ? new ParamState(false, true)
                                : new ParamState(param.getParamField().isMandatory(), param.getParamField().isVisible());
                        states.put(fieldId, state);
                    }
                    switch (statement.getType()) {
                        case MANDATORY:
                            state.mandatory = fieldStatement.getValue();
                            break;
                        case VISIBLE:
                            state.visible = fieldStatement.getValue();
                            break;
                        // Other statement types still leave an entry with the base flags, which
                        // can count as a change.
                        default:
                            break;
                    }
                }
            }
        }

        // Compared before the clear below. An empty previous map with no holding policies gives no
        // change.
        boolean changed = !states.equals(paramStates);
        paramStates.clear();
        paramStates.putAll(states);
        if (changed || force) {
            callback.onParamStates(new HashMap<>(states));
        }
        callback.onEnabledChanged(true);
        if (changed) {
            callback.onRefresh();
        }
    }

    /**
     * Literal operands return their value, and an element operand returns the current value of the
     * param with that id. Unknown operand types, missing params and params without a value all
     * give null.
     */
    private Object valueOf(Operand operand, Map<String, Param> params) {
        if (operand == null) return null;
        if (operand instanceof BooleanDataOperand) return ((BooleanDataOperand) operand).getValue();
        if (operand instanceof NumberDataOperand) return ((NumberDataOperand) operand).getValue();
        if (operand instanceof StringDataOperand) return ((StringDataOperand) operand).getValue();
        if (operand instanceof StringListDataOperand) return ((StringListDataOperand) operand).getValue();
        if (operand instanceof ElementOperand) {
            Param param = params.get(((ElementOperand) operand).getElementId());
            ParamValue<?> value = param == null ? null : param.getParamValue();
            return value == null ? null : value.getValue();
        }
        if (operand instanceof SymbolOperand) {
            SymbolOperand symbol = (SymbolOperand) operand;
            String name = symbol.getName() == null ? "" : symbol.getName();
            if (symbols != null && symbols.containsKey(name)) {
                return valueOf(symbols.get(name), params);
            }
            // Every argument is evaluated before apply runs, so "and" and "or" skip no argument
            // operand.
            List<Object> args = new ArrayList<>();
            if (symbol.getOperands() != null) {
                for (Operand arg : symbol.getOperands()) args.add(valueOf(arg, params));
            }
            // Only the function name is lower-cased; the symbols lookup above uses the name as
            // written.
            return apply(name.toLowerCase(Locale.ROOT), args);
        }
        return null;
    }

    /**
     * Missing arguments are read as null. An unknown name returns null, which isTrue treats as
     * false.
     */
    private static Object apply(String name, List<Object> args) {
        Object first = args.isEmpty() ? null : args.get(0);
        Object second = args.size() < 2 ? null : args.get(1);
        switch (name) {
            case "and":
                // With no arguments, "and" gives true and "or" gives false.
                for (Object arg : args) if (!isTrue(arg)) return false;
                return true;
            case "or":
                for (Object arg : args) if (isTrue(arg)) return true;
                return false;
            case "not":
                return !isTrue(first);
            case "eq":
            case "equals":
                return same(first, second);
            case "ne":
            case "notequals":
                return !same(first, second);
            case "empty":
            case "isempty":
                return isEmpty(first);
            case "notempty":
            case "isnotempty":
                return !isEmpty(first);
            case "in":
                // Example: first 2 and second a collection holding 2.0 gives true, because same
                // compares numbers as doubles.
                if (second instanceof Collection) {
                    for (Object item : (Collection<?>) second) if (same(first, item)) return true;
                }
                return false;
            default:
                return null;
        }
    }

    /**
     * Anything but a Boolean is true only if its text equals "true" ignoring case, so "TRUE" is
     * true and 1 is false.
     */
    private static boolean isTrue(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        return value != null && "true".equalsIgnoreCase(String.valueOf(value));
    }

    /**
     * A Boolean false or the number 0 is not empty, since only null, an empty collection and empty
     * text are.
     */
    private static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        return String.valueOf(value).isEmpty();
    }

    /**
     * Null equals only null, and two numbers compare as doubles, so 1 equals 1.0. Anything else
     * compares as text, so "5" equals 5 but "1" does not equal 1.0, whose text is "1.0".
     */
    private static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }
}
