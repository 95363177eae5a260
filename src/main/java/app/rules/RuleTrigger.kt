package app.rules

/** The event that runs the mobile UI rules; [value] is the name the rules script expects. */
enum class RuleTrigger(val value: String) {
    OnLoad("onLoad"),
    OnChange("onChange")
}
