package com.fenvebex.healthmate.activity.fragment

import androidx.fragment.app.Fragment

/**
 * A simple [Fragment] subclass.
 * Use the [ExaminationMedicalFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ExaminationMedicalFragment : Fragment() {
    /**
     * newInstance takes no arguments, so no Bundle is set and every instance starts the same.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ExaminationMedicalFragment.
         */
        fun newInstance() =
            ExaminationMedicalFragment()
    }
}
