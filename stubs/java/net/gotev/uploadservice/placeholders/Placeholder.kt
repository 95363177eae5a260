// Stand-in for gotev upload service 4.x's Placeholder (only 3.3 is served here): the markers that notification texts may hold.
package net.gotev.uploadservice.placeholders

enum class Placeholder(val value: String) {
    ElapsedTime("[[ELAPSED_TIME]]"),
    Progress("[[PROGRESS]]");

    override fun toString() = value
}
