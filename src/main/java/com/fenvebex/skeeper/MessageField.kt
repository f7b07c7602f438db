/*
 * Header byte positions 0–4, the same as TYPE_FIELD through DATA_FIELD.
 */
package com.fenvebex.skeeper

enum class MessageField(val value: Int) { Type(0), Id(1), Action(2), Status(3), Data(4) }
