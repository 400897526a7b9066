/*
 * Keeps all items as one JSON array string under a single SharedPreferences key, with Gson in both
 * directions. One process-wide instance is built from the application context. Each write reads
 * the whole list, changes it in memory and writes all of it back, and nothing is cached between
 * calls.
 */
package com.albevex.ppmdm.guide

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 道具数据管理类
 * 使用SharedPreferences存储JSON格式的道具数据
 */
class ItemDataManager private constructor(context: Context) {
    
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    
    companion object {
        private const val PREF_NAME = "item_data_prefs"
        private const val KEY_ITEMS = "items"
        
        @Volatile
        private var INSTANCE: ItemDataManager? = null
        
        fun getInstance(context: Context): ItemDataManager {
            // Double-checked locking: the volatile read skips the lock once INSTANCE is set, and
            // the second check stops two threads that both saw null from creating two instances.
            // Later calls ignore their context.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ItemDataManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
    
    /**
     * 获取所有道具数据
     */
    fun getAllItems(): List<ItemData> {
        val json = sharedPreferences.getString(KEY_ITEMS, null)
        Log.d("ItemDataManager", "getAllItems() called, json length: ${json?.length ?: 0}")
        if (json == null) {
            Log.d("ItemDataManager", "No data found in SharedPreferences")
            return emptyList()
        }
        
        return try {
            // The anonymous TypeToken subclass keeps List<ItemData> at runtime despite erasure, so
            // Gson builds ItemData objects rather than maps.
            val type = object : TypeToken<List<ItemData>>() {}.type
            val items: List<ItemData> = gson.fromJson(json, type) ?: emptyList()
            Log.d("ItemDataManager", "Successfully loaded ${items.size} items from JSON")
            items
        } catch (e: Exception) {
            Log.e("ItemDataManager", "Error parsing JSON: ${e.message}")
            emptyList()
        }
    }
    
    /**
     * 保存道具数据
     */
    fun saveItem(item: ItemData) {
        Log.d("ItemDataManager", "saveItem() called for item: ${item.itemName}")
        val allItems = getAllItems().toMutableList()
        // Matching is by id only. [A, B] saved with B's id becomes [A, B'] with a fresh
        // updateTime, and a new id gives [A, B, C].
        val existingIndex = allItems.indexOfFirst { it.id == item.id }
        
        if (existingIndex >= 0) {
            // 更新现有数据
            Log.d("ItemDataManager", "Updating existing item at index $existingIndex")
            allItems[existingIndex] = item.copy(updateTime = System.currentTimeMillis())
        } else {
            // 添加新数据
            Log.d("ItemDataManager", "Adding new item to list")
            allItems.add(item)
        }
        
        Log.d("ItemDataManager", "Total items after save: ${allItems.size}")
        saveItems(allItems)
    }
    
    /**
     * 删除道具数据
     */
    fun deleteItem(itemId: String) {
        val allItems = getAllItems().toMutableList()
        // Removes every entry with that id; an unknown id rewrites the list unchanged.
        allItems.removeAll { it.id == itemId }
        saveItems(allItems)
    }
    
    /**
     * 根据ID获取道具数据
     */
    fun getItemById(itemId: String): ItemData? {
        return getAllItems().find { it.id == itemId }
    }
    
    /**
     * 保存所有道具数据
     */
    private fun saveItems(items: List<ItemData>) {
        val json = gson.toJson(items)
        Log.d("ItemDataManager", "Saving ${items.size} items to SharedPreferences, JSON length: ${json.length}")
        // commit() writes synchronously and returns success, which is only logged.
        val result = sharedPreferences.edit().putString(KEY_ITEMS, json).commit()
        Log.d("ItemDataManager", "Save to SharedPreferences result: $result")
    }
    
    /**
     * 清空所有数据
     */
    fun clearAll() {
        // apply() writes in the background, unlike saveItems, but the in-memory preferences change
        // at once, so an immediate getAllItems sees no data.
        sharedPreferences.edit().remove(KEY_ITEMS).apply()
    }
}
