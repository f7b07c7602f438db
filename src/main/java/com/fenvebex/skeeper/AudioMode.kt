package com.fenvebex.skeeper

/**
 * Heart is code 1 here, while MODE_HEART is 0.
 */
@ExperimentalUnsignedTypes
enum class AudioMode(val value: Int) {
    None(0), // AudioMode.None
    Heart(1), // AudioMode.Heart
    Fetus(2), // AudioMode.Fetus
    Lung(3), // AudioMode.Lung
    Max(4), // AudioMode.Max
}
