package app.parameter

/**
 * Binds one input and its value to a parameter row; initial is true when the input is alone on
 * its page.
 */
interface ParameterBinder {
    fun bind(inputValue: InputValue, initial: Boolean)
}
