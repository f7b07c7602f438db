/*
 * Carries an error report's id, action and error code as Ints.
 */
package com.fenvebex.skeeper

data class ErrorInfo (
    val id: Int,
    val action: Int,
    val error: Int
) {
    /**
     * toInt sign-extends, so a Byte action of -1 becomes -1, not 255.
     */
    constructor(id: Int, action: Byte, error: Int) : this(id, action.toInt(), error)
}
