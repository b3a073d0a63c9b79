/*
 * Checks that every generated view binding in this package inflates its own layout under
 * Robolectric with the app's day-night theme. It lists the Binding class files in the directory
 * that holds ActivityAddWarpBinding and calls each one's static inflate(LayoutInflater) by
 * reflection. It then reports every binding whose inflate threw, by name and error.
 */
package com.belvetec.ang.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.belvetec.ang.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    /** Each binding's own inflate fails on a layout that lacks one of its views or holds it as another class. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeDayNight))
        // The directory of one compiled binding class holds all the others, so the list comes from
        // the classpath and not from a hand-kept table.
        val folder = File(ActivityAddWarpBinding::class.java.getResource("ActivityAddWarpBinding.class")!!.toURI()).parentFile!!
        val names = folder.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // The fixed count makes a missing or extra class file fail here, so the check below can't
        // quietly cover fewer bindings.
        assertEquals(80, names.size)
        val failed = names.mapNotNull { name ->
            try {
                Class.forName("com.belvetec.ang.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                // null marks a binding that inflated, so mapNotNull keeps only the failures.
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
