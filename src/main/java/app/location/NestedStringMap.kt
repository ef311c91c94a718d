/*
 * Wraps a two-level string map and compares instances by map content.
 */
package app.location

class NestedStringMap : DataSource {
    val entries: Map<String, Map<String, List<String>>>

    constructor(entries: Map<String, Map<String, List<String>>>) {
        this.entries = entries
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NestedStringMap) return false
        if (entries != other.entries) return false
        return true
    }

    /**
     * Agrees with equals, since both rely only on entries.
     */
    override fun hashCode(): Int = entries.hashCode()

    /**
     * Prints Any's class name and hash, not the entries.
     */
    override fun toString(): String = super.toString()
}
