package com.albevex.ppmdm.homepage

import android.util.Log
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

private const val TAG = "ComicsApi"

/**
 * The comics server's address, the one setting that points the app at a server: the JVM property
 * comics.server when it is given, else the default below. Set it before the pages load.
 */
var serverUrl: String = System.getProperty("comics.server") ?: "https://api.comics.example"

private val client = OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(10, TimeUnit.SECONDS)
    .build()
private val gson = Gson()

// A series and a page of series, as the server's REST API gives them.
class Series(
    val id: String?,
    val libraryId: String?,
    val name: String?,
    val booksCount: Int?,
    val lastModified: String?,
    val metadata: SeriesMetadata?,
    val booksMetadata: BooksMetadata?,
)

class SeriesMetadata(val title: String?, val summary: String?, val status: String?, val tags: List<String>?)

class BooksMetadata(val authors: List<Author>?)

class Author(val name: String?, val role: String?)

class SeriesPage(val content: List<Series>?)

fun thumbnailUrl(seriesId: String) = "$serverUrl/api/v1/series/$seriesId/thumbnail"

/**
 * GETs [path] of the server's API as [type]. A server that can't be reached or answers an error is
 * logged and gives null.
 */
private fun <T> get(path: String, type: Class<T>): T? = try {
    val request = Request.Builder()
        .url(serverUrl + path)
        .addHeader("Accept", "*/*")
        .addHeader("X-API-Key", "YOUR_API_KEY")
        .build()
    client.newCall(request).execute().use { response ->
        if (response.isSuccessful) {
            gson.fromJson(response.body!!.charStream(), type)
        } else {
            Log.w(TAG, "GET $path: HTTP ${response.code}")
            null
        }
    }
} catch (e: Exception) {
    Log.w(TAG, "GET $path failed", e)
    null
}

/**
 * The first page of series, in [sort] order ("field,asc" or "field,desc"); a null sort keeps the
 * server's own order.
 */
fun fetchSeries(sort: String?, size: Int = 20): List<Series>? =
    get("/api/v1/series?page=0&size=$size" + (sort?.let { "&sort=$it" } ?: ""), SeriesPage::class.java)?.content

fun fetchSeriesDetail(seriesId: String): Series? = get("/api/v1/series/$seriesId", Series::class.java)

/**
 * Maps a series to the bean the lists show; its name comes with the series' detail.
 */
fun Series.toBookItem(): BookItemBean {
    val authors = booksMetadata?.authors.orEmpty()
    fun byRole(role: String) = authors.filter { it.role == role }.joinToString("、") { it.name.orEmpty() }
    return BookItemBean(
        id = id.orEmpty(),
        title = metadata?.title.orEmpty(),
        description = metadata?.summary.orEmpty(),
        contentTags = metadata?.tags.orEmpty(),
        author = byRole("writer"),
        illustrator = byRole("penciller"),
        status = metadata?.status.orEmpty(),
        lastUpdate = lastModified.orEmpty(),
        libraryId = libraryId.orEmpty(),
    )
}

private fun fetchBooks(sort: String?, size: Int = 20) = fetchSeries(sort, size)?.map { it.toBookItem() }

/**
 * Puts [books] into this list, shows it through [show], then sets each cover through [cover] and
 * asks for each detail through [detail].
 */
private fun MutableList<BookItemBean>.fill(
    books: List<BookItemBean>,
    show: (List<BookItemBean>) -> Unit,
    cover: (Int, String) -> Unit,
    detail: (String) -> Unit,
) {
    clear()
    addAll(books)
    show(this)
    forEachIndexed { position, book ->
        cover(position, thumbnailUrl(book.id))
        detail(book.id)
    }
}

// The banner shows the first three series, one for each indicator dot.
suspend fun fetchBannerData(fragment: HomePageFragment) {
    val books = fetchBooks(null, 3) ?: return
    withContext(Dispatchers.Main) {
        fragment.bannerBooks.clear()
        fragment.bannerBooks.addAll(books)
        fragment.bannerAdapter.notifyDataSetChanged()
        fragment.updateIndicator(0)
        books.forEach {
            fragment.getSeriesThumbnail(it.id)
            fragment.getSeriesDetail(it.id)
        }
        fragment.startBannerAutoScroll()
    }
}

suspend fun fetchRecommendData(fragment: HomePageFragment) {
    val books = fetchBooks(null) ?: return
    withContext(Dispatchers.Main) {
        fragment.allRecommendBooks.clear()
        fragment.allRecommendBooks.addAll(books)
        fragment.selectRandomBooks()
    }
}

suspend fun fetchNewReleaseFromRecommend(fragment: HomePageFragment) {
    val books = fetchBooks("created,desc") ?: return
    withContext(Dispatchers.Main) {
        val adapter = fragment.newReleaseAdapter
        fragment.newReleaseBooks.fill(books, adapter::updateData, adapter::updateItemCover, fragment::getNewReleaseSeriesDetail)
    }
}

suspend fun fetchHotRankingFromRecommend(fragment: HomePageFragment) {
    val books = fetchBooks("booksCount,desc") ?: return
    withContext(Dispatchers.Main) {
        val adapter = fragment.hotRankingAdapter
        val counted = books.map { it.copy(favCount = fragment.generateViewCount(), likeCount = fragment.generateLikeCount()) }
        fragment.hotRankingBooks.fill(counted, adapter::updateData, adapter::updateItemCover, fragment::getHotRankingSeriesDetail)
    }
}

/**
 * GETs a series off the main thread, fills the books of [books] that have its id through [fill],
 * then [refresh]es their list.
 */
private suspend fun loadDetail(
    seriesId: String,
    books: List<BookItemBean>,
    refresh: () -> Unit,
    fill: BookItemBean.(Series) -> Unit = { name = it.name.orEmpty() },
) {
    val series = withContext(Dispatchers.IO) { fetchSeriesDetail(seriesId) } ?: return
    books.filter { it.id == seriesId }.forEach { it.fill(series) }
    refresh()
}

suspend fun loadSeriesDetail(seriesId: String, fragment: HomePageFragment) =
    loadDetail(seriesId, fragment.bannerBooks, fragment.bannerAdapter::notifyDataSetChanged)

suspend fun loadRecommendSeriesDetail(seriesId: String, fragment: HomePageFragment) =
    loadDetail(seriesId, fragment.displayedBooks, fragment.recommendBookAdapter::notifyDataSetChanged)

suspend fun loadNewReleaseSeriesDetail(seriesId: String, fragment: HomePageFragment) =
    loadDetail(seriesId, fragment.newReleaseBooks, fragment.newReleaseAdapter::forceRefresh) {
        name = it.name.orEmpty()
        viewCount = (it.booksCount ?: 0).toString()
    }

suspend fun loadHotRankingSeriesDetail(seriesId: String, fragment: HomePageFragment) =
    loadDetail(seriesId, fragment.hotRankingBooks, fragment.hotRankingAdapter::forceRefresh)
