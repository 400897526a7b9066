/*
 * Tests the guide tab and its item editor. An item is added and edited through AddItemActivity,
 * and the guide's list and count must follow. It also checks the editor refusing blank fields, the
 * permission-then-picker path for an image and its removal, and the list adapter keeping a
 * placeholder on a recycled row. Last come ItemDataManager's handling of bad JSON, delete and
 * clear.
 */
package com.albevex.ppmdm.guide

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.albevex.ppmdm.R
import com.albevex.ppmdm.children
import com.albevex.ppmdm.idle
import com.albevex.ppmdm.shown
import com.albevex.ppmdm.splash.MainActivity
import com.albevex.ppmdm.start
import com.albevex.ppmdm.tapTab
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val items get() = ItemDataManager.getInstance(app).getAllItems()

    @Before
    fun forgetTheLastTestsManager() {
        // The manager is kept in the static field INSTANCE; nulling it by reflection before each
        // test drops the one the previous test used.
        ItemDataManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The default Intent opens an empty editor; the editing test passes the Intent the guide
     * started instead.
     */
    private fun editor(intent: Intent = Intent(app, AddItemActivity::class.java)) = start(AddItemActivity::class.java, intent)

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.save() = findViewById<View>(R.id.btn_save).performClick()

    @Test
    fun itemsAddedInTheEditorAreListedAndEdited() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.tapTab(2)
        val guide = main.shown as GuideFragment
        val progress = guide.requireView().findViewById<TextView>(R.id.progress_text)
        assertEquals(View.VISIBLE, guide.binding.layoutEmptyState.visibility)
        assertEquals(View.VISIBLE, guide.binding.btnAddItem.visibility)
        assertEquals("已收录 0/50 个道具", progress.text.toString())

        guide.binding.btnAddItem.performClick()
        editor(shadowOf(main).nextStartedActivity).apply {
            type(R.id.et_item_name, "回声铃")
            type(R.id.et_description, "摇响时能听见过去的声音")
            save()
        }
        // The list and count are read again only after the main activity goes through pause and
        // resume.
        controller.pause().resume()
        idle()
        assertEquals("已收录 1/50 个道具", progress.text.toString())
        val cell = children(guide.binding.rvItemList).single()
        assertEquals("回声铃", cell.findViewById<TextView>(R.id.tv_item_name).text.toString())

        // Tapping the cell opens the editor with the item's saved description filled in.
        cell.performClick()
        editor(shadowOf(main).nextStartedActivity).apply {
            assertEquals("摇响时能听见过去的声音", findViewById<EditText>(R.id.et_description).text.toString())
            type(R.id.et_description, "摇响时能听见未来的声音")
            save()
        }
        controller.pause().resume()
        idle()
        // Editing replaces the stored item instead of adding one, so exactly one item with the new
        // description remains.
        assertEquals(listOf("摇响时能听见未来的声音"), items.map { it.description })
        assertEquals("摇响时能听见未来的声音", children(guide.binding.rvItemList).single()
            .findViewById<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun savingWithoutANameOrADescriptionSavesNothing() {
        val editor = editor()
        editor.type(R.id.et_description, "一把钥匙")
        editor.save()
        // The name is checked first: a description with no name gives the name toast.
        assertEquals("请输入道具名称", ShadowToast.getTextOfLatestToast())
        editor.type(R.id.et_item_name, "钥匙")
        // A description of spaces only counts as blank.
        editor.type(R.id.et_description, "  ")
        editor.save()
        assertEquals("请输入功能描述", ShadowToast.getTextOfLatestToast())
        // After both refusals the editor stays open and nothing is stored.
        assertFalse(editor.isFinishing)
        assertTrue(items.isEmpty())
    }

    @Test
    fun anImageIsPickedAfterThePermissionAndCanBeDeleted() {
        val editor = editor()
        val addImage = editor.findViewById<View>(R.id.layout_add_image)
        val image = editor.findViewById<View>(R.id.iv_item_image)
        addImage.performClick()
        // Without the permission, tapping the add area shows a dialog whose confirm button asks
        // for READ_EXTERNAL_STORAGE.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        val request = shadowOf(editor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Once the permission is granted, the same tap starts a pick for a result.
        addImage.performClick()
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/external/images/media/7")))
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.GONE, addImage.visibility)

        // A long press offers deletion; confirming it brings back the add area, and the item then
        // saves with no image path.
        image.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(View.VISIBLE, addImage.visibility)
        editor.type(R.id.et_item_name, "相片")
        editor.type(R.id.et_description, "旧相片")
        editor.save()
        assertEquals("", items.single().imagePath)
    }

    @Test
    fun aRowRecycledForAnItemWithNoImageKeepsItsPlaceholder() {
        val picture = File(app.cacheDir, "item.png")
        // A real file is written from a drawable so the first item has an image to load.
        picture.writeBytes(app.resources.openRawResource(R.drawable.ic_add).readBytes())
        val adapter = ItemListAdapter(mutableListOf(ItemModel(id = "1", imagePath = picture.path), ItemModel(id = "2"))) {}
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Binding one holder to the first item and then the second is what a recycled row goes
        // through.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        val image = row.itemView.findViewById<ImageView>(R.id.iv_item_image)
        val placeholder = image.drawable
        // Forty 25ms sleeps with the looper idled give the first item's image a second to arrive;
        // the drawable must still be the placeholder the second item left.
        repeat(40) { Thread.sleep(25); idle() }
        assertSame(placeholder, image.drawable)
        Glide.tearDown()
    }

    @Test
    fun itemDataManagerReadsBadJsonAsNoItemsAndRemovesWhatItSays() {
        val manager = ItemDataManager.getInstance(app)
        // Unparseable text under the manager's prefs file and key must make getAllItems return an
        // empty list.
        app.getSharedPreferences("item_data_prefs", 0).edit().putString("items", "{not json").commit()
        assertTrue(manager.getAllItems().isEmpty())

        manager.saveItem(ItemData(id = "1", itemName = "伞", description = "挡雨"))
        manager.saveItem(ItemData(id = "2", itemName = "灯", description = "照明"))
        manager.deleteItem("1")
        assertEquals(listOf("2"), manager.getAllItems().map { it.id })
        manager.clearAll()
        assertTrue(manager.getAllItems().isEmpty())
    }
}
