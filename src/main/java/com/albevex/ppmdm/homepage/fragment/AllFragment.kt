package com.albevex.ppmdm.homepage.fragment

/**
 * The 全部 tab: by name.
 */
class AllFragment : CategoryPageFragment("name,asc")
