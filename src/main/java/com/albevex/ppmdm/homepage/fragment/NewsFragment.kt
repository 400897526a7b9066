package com.albevex.ppmdm.homepage.fragment

/**
 * The 最新 tab: newest first.
 */
class NewsFragment : CategoryPageFragment("created,desc")
