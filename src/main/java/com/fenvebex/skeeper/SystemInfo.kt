/*
 * Holds device identity strings and a user memory byte array. Equality and hashing compare only
 * the array contents, so two instances with different strings but equal bytes are equal.
 */
package com.fenvebex.skeeper

data class SystemInfo (
    var productName:String,
    val modelName: String,
    val firmwareVer: String,
    val protocolVer: String,
    val userStr: String,
    val userMem: ByteArray

)  {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SystemInfo
        return userMem.contentEquals(other.userMem)
    }
    override fun hashCode(): Int {
        return userMem.contentHashCode()
    }
}
