/*
 * Shows one sort order of the server's series as a three-column grid. The grid starts with an
 * empty adapter, and a coroutine fetches the series off the main thread. It maps each series to a
 * bean with its name and cover address and hands the list to the adapter on the main thread.
 */
package com.albevex.ppmdm.homepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.ppmdm.R
import com.albevex.ppmdm.homepage.ComicDetailActivity
import com.albevex.ppmdm.homepage.adapter.CategoryAdapter
import com.albevex.ppmdm.homepage.fetchSeries
import com.albevex.ppmdm.homepage.thumbnailUrl
import com.albevex.ppmdm.homepage.toBookItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A tab of CategoryActivity: the comics server's series in [sort] order, in a grid. A tap opens
 * that comic's detail page; a server that can't be reached leaves the grid empty.
 */
abstract class CategoryPageFragment(private val sort: String) : Fragment(R.layout.fragment_category_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoryAdapter = CategoryAdapter(emptyList()) { book ->
            ComicDetailActivity.start(requireContext(), book)
        }
        (view as RecyclerView).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = categoryAdapter
        }

        CoroutineScope(Dispatchers.Main).launch {
            // fetchSeries blocks on the network, so it runs on IO while the scope itself is on
            // Main, where updateData has to run.
            val series = withContext(Dispatchers.IO) { fetchSeries(sort) } ?: return@launch
            categoryAdapter.updateData(series.map {
                // toBookItem sets neither name nor cover, so both are filled here from the series
                // and its id.
                it.toBookItem().apply {
                    name = it.name.orEmpty()
                    coverUrl = thumbnailUrl(id)
                }
            })
        }
    }
}
