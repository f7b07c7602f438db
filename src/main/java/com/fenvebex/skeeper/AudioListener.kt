/*
 * Holds an optional callback that receives an Int for each PCM frame.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
class AudioListener {
    var onPcmFrame: ((Int) -> Unit)? = null
}
