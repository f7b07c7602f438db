/*
 * Inflates every layout file in src/main/res/layout under the app theme. A layout with a generated
 * view binding is inflated through the binding's inflate, so the binding's view checks run too;
 * any other layout is inflated by its resource id. Failures are collected and reported together,
 * and the fixed count of 89 means that adding or removing a layout also means changing it.
 */
package com.fenvebex.healthmate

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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyLayoutInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the directory the tests run in. Sorting keeps the failure report
        // in a stable order.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        assertEquals(89, names.size)
        val failed = mutableListOf<String>()
        for (name in names) {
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
                // Walks the cause chain to its end, so the root error is reported. For example,
                // the InvocationTargetException from invoke shows its underlying cause.
                failed += "$name: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }

    private fun bindingClass(layout: String): Class<*>? {
        // Builds the binding class name from the layout name: activity_home splits into "activity"
        // and "home" and becomes ActivityHomeBinding.
        val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        return try {
            Class.forName("com.fenvebex.healthmate.databinding.$name")
        } catch (e: ClassNotFoundException) {
            // No binding class was generated, so plain inflation by resource id is used instead.
            null
        }
    }
}
