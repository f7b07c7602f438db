package com.fenvebex.healthmate

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

// The plain Application while App.kt is not in the build yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    /**
     * Layouts with a view whose class is not in the build yet (AppBar, ExaminationBasicItem,
     * ExaminationTwoLineItem, MyCheckBox, CheckableConstraintLayout, RoundRectangleWhiteCheckButton,
     * MeasureSettingSelectionBar, HistoryHeartCombinedChart, MeasuringHeartRingCard, LineBarVisualizer2,
     * DonutProgress, CombinedChart): each leaves this list when its classes come in.
     */
    private val pending = setOf(
        "activity_device", "activity_deviceinfo", "activity_edit_patient", "activity_examination",
        "activity_heart_result_ai", "activity_historyheart", "activity_historylung", "activity_home",
        "activity_lung_result_ai", "activity_measureresultheart", "activity_measureresultlung",
        "activity_measuresettingheart", "activity_measuresettinglung", "activity_measuringheart",
        "activity_measuringlung", "activity_patients", "activity_privacy", "activity_profile",
        "activity_result_ai", "activity_setting", "activity_test1", "activity_test2", "activity_test3",
        "fragment_examination_family", "fragment_examination_heartdisease", "fragment_examination_medical",
        "fragment_examination_psychological", "fragment_examination_pulmonarydisease",
        "fragment_examination_pulmonarydisease_1", "fragment_examination_pulmonarydisease_2",
        "fragment_examination_underlyingdisease", "fragment_historyheartdashboard",
        "layout_measureresultheart", "layout_measureresultlung", "layout_measuresetting", "layout_measuring",
        "view_history_heartcombinedchart", "view_measureresult_ringcard",
        "view_measuresettingselectionbar", "view_measuring_heartringcard", "view_measuring_lungringcard",
        "view_mycheckbox", "view_myswitch", "view_roundrectanglewhitecheckbutton", "view_settinghead2bar",
    )

    @Test
    fun everyLayoutInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_HealthMate)
        val inflater = LayoutInflater.from(context)
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        assertEquals(89, names.size)
        val failed = mutableListOf<String>()
        for (name in names.filter { it !in pending }) {
            val parent = FrameLayout(context)
            try {
                val binding = bindingClass(name)
                if (binding != null) {
                    // bind() throws when a view the binding names is missing or of another class
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false)
                } else {
                    val id = R.layout::class.java.getField(name).getInt(null)
                    inflater.inflate(id, parent, false)
                }
            } catch (e: Throwable) {
                failed += "$name: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }

    private fun bindingClass(layout: String): Class<*>? {
        val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        return try {
            Class.forName("com.fenvebex.healthmate.databinding.$name")
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
