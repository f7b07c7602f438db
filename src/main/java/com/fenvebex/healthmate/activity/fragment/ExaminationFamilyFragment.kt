/*
 * Fragment subclass that declares no members and keeps Fragment's default behavior.
 */
package com.fenvebex.healthmate.activity.fragment

import androidx.fragment.app.Fragment

class ExaminationFamilyFragment : Fragment() {

}
