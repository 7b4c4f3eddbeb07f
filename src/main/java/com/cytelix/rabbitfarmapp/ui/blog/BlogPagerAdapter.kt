/*
 * Holds the blog pager's pages and tab titles in two lists that addFragments fills together, so
 * one position indexes the same page in both. The pager reads getCount, getItem and getPageTitle
 * by that position.
 */
package com.cytelix.rabbitfarmapp.ui.blog

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of BlogFragment's ViewPager, each with the title its tab shows, in the order added.
 */
class BlogPagerAdapter(val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Only addFragments writes to these, one entry in each per call, which keeps their sizes
     * equal.
     */
    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    fun addFragments(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
