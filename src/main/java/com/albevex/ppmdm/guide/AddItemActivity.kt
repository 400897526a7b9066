/*
 * Runs a screen that creates or edits one item record: a name, a description, a work title, an
 * episode number, remarks and an optional image. onCreate reads the "item_id" extra to choose edit
 * mode, and initView wires the buttons and, in edit mode, fills the fields from ItemDataManager.
 * Picking an image goes through a permission check, an explanation dialog, the runtime permission
 * request and then the system picker, and the returned Uri lands in selectedImageUri. saveItem
 * checks the input, stores an ItemData and hands the same fields back to the caller as result
 * extras before finishing.
 */
package com.albevex.ppmdm.guide

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.albevex.ppmdm.R
import com.albevex.ppmdm.databinding.ActivityAddItemBinding
import com.albevex.ppmdm.databinding.DialogPermissionBinding

/**
 * 添加/编辑道具页面
 */
class AddItemActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityAddItemBinding
    /**
     * Set in onCreate before checkEditMode and initView run, because loadItemData reads from it
     * during initView.
     */
    private lateinit var itemDataManager: ItemDataManager
    
    /**
     * Written only in checkEditMode; it is true exactly when a non-empty "item_id" extra was
     * passed, so itemId is non-null whenever this flag is true.
     */
    private var isEditMode = false
    private var itemId: String? = null
    /**
     * Holds the only image reference that saveItem uses; null means no image, and it is saved and
     * returned as an empty string.
     */
    private var selectedImageUri: Uri? = null
    
    companion object {
        private const val REQUEST_CODE_SELECT_IMAGE = 1001
        private const val REQUEST_CODE_STORAGE_PERMISSION = 1002
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 设置状态栏颜色为白色背景，深色图标
        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)
        
        binding = ActivityAddItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        itemDataManager = ItemDataManager.getInstance(this)
        
        // 检查是否为编辑模式
        checkEditMode()
        
        // Must run after checkEditMode, since initView reads isEditMode to decide whether to load
        // existing data.
        initView()
    }
    
    private fun checkEditMode() {
        itemId = intent.getStringExtra("item_id")
        // A missing extra and an empty string both give create mode.
        isEditMode = !itemId.isNullOrEmpty()
        
        if (isEditMode) {
            binding.tvTitle.setText("编辑道具")
        }
    }
    
    private fun initView() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        // 保存按钮
        binding.btnSave.setOnClickListener {
            saveItem()
        }
        
        // 图片上传
        binding.layoutAddImage.setOnClickListener {
            selectImage()
        }
        
        // 点击图片重新选择
        binding.ivItemImage.setOnClickListener {
            selectImage()
        }
        
        // 长按图片删除
        binding.ivItemImage.setOnLongClickListener {
            showDeleteImageDialog()
            true
        }
        
        // 编辑模式下加载数据
        if (isEditMode) {
            loadItemData()
        }
    }
    
    /**
     * 加载道具数据（编辑模式）
     */
    private fun loadItemData() {
        // The else branch fills the fields from intent extras under the same keys that saveItem
        // writes into its result, and any missing extra becomes an empty field.
        if (isEditMode && !itemId.isNullOrEmpty()) {
            // 从ItemDataManager获取道具数据
            val item = itemDataManager.getItemById(itemId!!)
            // If no item matches the id, the fields stay empty but edit mode stays on, so a save
            // still reuses itemId.
            if (item != null) {
                binding.etItemName.setText(item.itemName)
                binding.etDescription.setText(item.description)
                binding.etWorkTitle.setText(item.workTitle)
                binding.etEpisodeNumber.setText(item.episodeNumber)
                binding.etRemarks.setText(item.remarks)
                
                // 加载图片
                if (item.imagePath.isNotEmpty()) {
                    // Kept so that saving without choosing a new image keeps the existing image
                    // path.
                    selectedImageUri = Uri.parse(item.imagePath)
                    loadImage(item.imagePath)
                }
            }
        } else {
            // 从intent获取数据
            binding.etItemName.setText(intent.getStringExtra("item_name") ?: "")
            binding.etDescription.setText(intent.getStringExtra("description") ?: "")
            binding.etWorkTitle.setText(intent.getStringExtra("work_title") ?: "")
            binding.etEpisodeNumber.setText(intent.getStringExtra("episode_number") ?: "")
            binding.etRemarks.setText(intent.getStringExtra("remarks") ?: "")
            
            val imagePath = intent.getStringExtra("image_path") ?: ""
            if (imagePath.isNotEmpty()) {
                selectedImageUri = Uri.parse(imagePath)
                loadImage(imagePath)
            }
        }
    }
    
    /**
     * 选择图片
     */
    private fun selectImage() {
        // 检查存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) 
            != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            showPermissionDialog()
        } else {
            // Without this permission the request goes to the explanation dialog, and the picker
            // opens only after it is granted.
            openImagePicker()
        }
    }
    
    /**
     * 显示权限申请弹窗
     */
    private fun showPermissionDialog() {
        // Cancelling this dialog or tapping outside it just closes it, so no permission is
        // requested and no picker opens.
        val dialog = Dialog(this)
        val dialogBinding = DialogPermissionBinding.inflate(layoutInflater)
        
        // The title feature has to be requested before setContentView, or the window may still
        // reserve a title area.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        
        // 设置弹窗样式
        dialog.window?.let { window ->
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            window.setGravity(android.view.Gravity.CENTER)
            
            // WRAP_CONTENT on both axes sizes the window to the dialog layout instead of the
            // default dialog width.
            val params = window.attributes
            params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        
        // 取消按钮
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        
        // 确定按钮
        dialogBinding.btnConfirm.setOnClickListener {
            dialog.dismiss()
            // The answer arrives in onRequestPermissionsResult, matched by
            // REQUEST_CODE_STORAGE_PERMISSION.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_CODE_STORAGE_PERMISSION
            )
        }
        
        dialog.show()
    }
    
    /**
     * 打开图片选择器
     */
    private fun openImagePicker() {
        // ACTION_PICK on the external images collection returns a content Uri to onActivityResult,
        // matched by REQUEST_CODE_SELECT_IMAGE.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE)
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // Index 0 is the only permission requested; an empty result array, such as from an
            // interrupted request, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            } else {
                Toast.makeText(this, "需要存储权限才能选择图片", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Handles only the picker result; a cancelled pick or a null Uri leaves the current image
     * selection unchanged.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_IMAGE && data != null) {
            val uri = data.data
            if (uri != null) {
                selectedImageUri = uri
                loadImage(uri.toString())
                Toast.makeText(this, "图片选择成功", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * 加载图片
     */
    private fun loadImage(imagePath: String) {
        // Glide loads in the background, so this catch covers only errors raised while building
        // the request, and the views switch over as soon as the request is queued.
        try {
            Glide.with(this)
                .load(imagePath)
                .centerCrop()
                .into(binding.ivItemImage)
            
            // 显示图片，隐藏添加按钮
            binding.ivItemImage.visibility = View.VISIBLE
            binding.layoutAddImage.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 清除图片选择
     */
    private fun clearImageSelection() {
        // The ImageView is only hidden, not cleared; because the Uri is dropped, a later save
        // stores an empty imagePath.
        selectedImageUri = null
        binding.ivItemImage.visibility = View.GONE
        binding.layoutAddImage.visibility = View.VISIBLE
    }
    
    /**
     * 显示删除图片确认弹窗
     */
    private fun showDeleteImageDialog() {
        // Shown on a long press of the image; "取消" passes a null listener, so it only closes the
        // dialog.
        AlertDialog.Builder(this)
            .setTitle("删除图片")
            .setMessage("确定要删除已选择的图片吗？")
            .setPositiveButton("删除") { _, _ ->
                clearImageSelection()
                Toast.makeText(this, "图片已删除", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    /**
     * 保存道具
     */
    private fun saveItem() {
        // Every field is trimmed, so a name made only of spaces fails the empty check below.
        val itemName = binding.etItemName.text.toString().trim()
        val description = binding.etDescription.text.toString().trim()
        val workTitle = binding.etWorkTitle.text.toString().trim()
        val episodeNumber = binding.etEpisodeNumber.text.toString().trim()
        val remarks = binding.etRemarks.text.toString().trim()
        
        // 验证输入
        if (itemName.isEmpty()) {
            Toast.makeText(this, "请输入道具名称", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Only the name and description are required; the work title, episode number and remarks
        // may be empty. A new item gets the current time in milliseconds as its id, and an edited
        // item keeps itemId.
        if (description.isEmpty()) {
            Toast.makeText(this, "请输入功能描述", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 创建ItemData对象
        val itemData = ItemData(
            id = if (isEditMode) itemId!! else System.currentTimeMillis().toString(),
            itemName = itemName,
            description = description,
            workTitle = workTitle,
            episodeNumber = episodeNumber,
            remarks = remarks,
            imagePath = selectedImageUri?.toString() ?: ""
        )
        
        // 保存到ItemDataManager
        itemDataManager.saveItem(itemData)
        
        // 返回结果
        val resultIntent = Intent()
        // Only edit mode adds item_id, so its presence tells the caller whether an item was edited
        // or created; the id generated for a new item is not returned.
        if (isEditMode) {
            resultIntent.putExtra("item_id", itemId)
        }
        resultIntent.putExtra("item_name", itemName)
        resultIntent.putExtra("description", description)
        resultIntent.putExtra("work_title", workTitle)
        resultIntent.putExtra("episode_number", episodeNumber)
        resultIntent.putExtra("remarks", remarks)
        // Uses the same empty-string rule for "no image" as the stored imagePath.
        resultIntent.putExtra("image_path", selectedImageUri?.toString() ?: "")
        
        // Only a successful save returns RESULT_OK; the back button calls finish() without setting
        // a result, which leaves the default cancelled result.
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
