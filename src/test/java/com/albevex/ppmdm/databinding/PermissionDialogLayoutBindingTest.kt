/*
 * Checks the generated binding for the permission dialog layout. Inflate and bind must both expose
 * its four views under their ids, and setVariable must accept the model under one id only. It also
 * checks that CustomDialog can show the layout.
 */
package com.albevex.ppmdm.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.albevex.ppmdm.R
import com.albevex.ppmdm.base.BaseViewModel
import com.albevex.ppmdm.dial.CustomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionDialogLayoutBindingTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun assertViews(binding: PermissionDialogLayoutBinding) {
        assertEquals(listOf(R.id.dialogTitle, R.id.dialogTips, R.id.cancel, R.id.action),
            listOf(binding.dialogTitle, binding.dialogTips, binding.cancel, binding.action).map { it.id })
    }

    @Test
    fun inflateAndBindGiveTheLayoutsViewsAndTheVariable() {
        val inflater = LayoutInflater.from(activity)
        val binding = PermissionDialogLayoutBinding.inflate(inflater)
        assertViews(binding)
        // bind gets a view inflated with no parent and must find the same four views.
        assertViews(PermissionDialogLayoutBinding.bind(inflater.inflate(R.layout.permission_dialog_layout, null)))

        val model = BaseViewModel()
        // Id 1 is taken and the model lands in m; id 2 is refused with false.
        assertTrue(binding.setVariable(1, model))
        assertSame(model, binding.m)
        assertFalse(binding.setVariable(2, model))
    }

    @Test
    fun customDialogShowsTheLayout() {
        val dialog = CustomDialog(activity, R.style.Theme_AppCompat_Dialog, R.layout.permission_dialog_layout)
        dialog.show()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById(R.id.action))
    }
}
