package app.rules

/** What the mobile UI rules are run on; [value] is the name the rules script expects. */
enum class RuleTarget(val value: String) {
    Document("document"),
    Items("items"),
    ParameterScreen("parameterScreen")
}
