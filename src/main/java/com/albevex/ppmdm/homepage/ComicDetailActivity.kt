/*
 * Shows the book that start passes in as a Serializable extra, and on request saves it into
 * SharedPreferences. onCreate reads the extra, fills the views and wires the back and add buttons.
 * addToBookshelf loads a JSON list of books and a JSON map of add times with Gson. If the book's
 * id is new, it appends the book and the current time and writes both back, then broadcasts a
 * refresh action.
 */
package com.albevex.ppmdm.homepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.albevex.ppmdm.R
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.utils.ImageLoadUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A comic's detail page, with the button that adds it to the bookshelf.
 */
class ComicDetailActivity : AppCompatActivity() {

    /**
     * lateinit: set in onCreate from the intent extra; the click handler that reads it runs only
     * after that.
     */
    private lateinit var book: BookItemBean

    companion object {
        private const val EXTRA_BOOK = "book"

        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            context.startActivity(Intent(context, ComicDetailActivity::class.java).putExtra(EXTRA_BOOK, book))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comic_detail)
        // Throws if the extra is missing or is not a BookItemBean, so callers go through start.
        book = intent.getSerializableExtra(EXTRA_BOOK) as BookItemBean

        ImageLoadUtil.showImgWithDefault(findViewById(R.id.iv_cover), book.coverUrl)
        findViewById<TextView>(R.id.tv_name).text = book.name.ifEmpty { book.title }
        findViewById<TextView>(R.id.tv_author).text = "作者：${book.author}"
        findViewById<TextView>(R.id.tv_status).text = "状态：${book.status}"
        // Tags are joined with two spaces; an empty list gives empty text.
        findViewById<TextView>(R.id.tv_tags).text = book.contentTags.joinToString("  ")
        findViewById<TextView>(R.id.tv_description).text = book.description
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_add_shelf).setOnClickListener { addToBookshelf() }
    }

    /**
     * Writes what ClassFragment reads: the book once in "fav_list", the time it was added in
     * "add_time_map", then the broadcast that refreshes the bookshelf.
     */
    private fun addToBookshelf() {
        val sharedPreferences = getSharedPreferences("fav_books", Context.MODE_PRIVATE)
        val gson = Gson()
        val favList: MutableList<BookItemBean> = sharedPreferences.getString("fav_list", null)
            ?.let { gson.fromJson(it, object : TypeToken<MutableList<BookItemBean>>() {}.type) }
            ?: mutableListOf()
        val addTimeMap: MutableMap<String, Long> = sharedPreferences.getString("add_time_map", null)
            ?.let { gson.fromJson(it, object : TypeToken<MutableMap<String, Long>>() {}.type) }
            ?: mutableMapOf()

        // Matching is by id only, so adding the same book again leaves both the list and its first
        // add time unchanged, while the broadcast and toast still happen.
        if (favList.none { it.id == book.id }) {
            favList.add(book)
            addTimeMap[book.id] = System.currentTimeMillis()
            sharedPreferences.edit()
                .putString("fav_list", gson.toJson(favList))
                .putString("add_time_map", gson.toJson(addTimeMap))
                .apply()
        }
        sendBroadcast(Intent("com.albevex.ppmdm.BOOKSHELF_REFRESH"))
        Toast.makeText(this, "已加入书架", Toast.LENGTH_SHORT).show()
    }
}
