/*
 * Maps the connection choices None, Keep and Disconnect to integer codes 0 to 2.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
enum class AudioBleConnection(val value: Int) {
    None(0), // AudioBleConnection.None
    Keep(1), // AudioBleConnection.Keep
    Disconnect(2), // AudioBleConnection.Disconnect
}
