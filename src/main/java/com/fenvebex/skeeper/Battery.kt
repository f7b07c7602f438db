/*
 * Immutable record of five integer battery fields, compared by value.
 */
package com.fenvebex.skeeper

data class Battery(val error: Int, val low: Int, val raw: Int, val level: Int, val status: Int)
