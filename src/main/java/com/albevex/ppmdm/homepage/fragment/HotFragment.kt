package com.albevex.ppmdm.homepage.fragment

/**
 * The 热门 tab: most books first, as the hot ranking.
 */
class HotFragment : CategoryPageFragment("booksCount,desc")
