package com.fenvebex.healthmate.activity.fragment

import androidx.fragment.app.Fragment

/**
 * A simple [Fragment] subclass.
 * Use the [ExaminationPulmonaryDiseaseFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ExaminationPulmonaryDiseaseFragment : Fragment() {
    /**
     * newInstance passes no arguments, so no Bundle is set and every instance starts identical.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ExaminationPulmonaryDiseaseFragment.
         */
        fun newInstance() =
            ExaminationPulmonaryDiseaseFragment()
    }
}
