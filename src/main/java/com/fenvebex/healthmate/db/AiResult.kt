/*
 * Maps each AI classification outcome to a color resource and a string resource for display.
 */
package com.fenvebex.healthmate.db

import com.fenvebex.healthmate.R

enum class AiResult(val color:Int, val label:Int) {
    Normal(R.color.normal_text, R.string.normal),
    Abnormal(R.color.abnormal, R.string.abnormal),
    Artifact(R.color.artifact, R.string.artifact),
    Wheezing(R.color.wheezing, R.string.wheezing),
    Crackle(R.color.crackle, R.string.crackle),
    /**
     * Error reuses the normal label, so only its color tells it apart from Normal.
     */
    Error(R.color.graph_bg, R.string.normal)
}
