/*
 * Shows three tabbed pages, Blog, Videos and Experts, in a ViewPager with tabs linked to it, plus
 * a button that opens AskQnActivity. The adapter uses childFragmentManager, so the pages are
 * nested inside this fragment.
 */
package com.cytelix.rabbitfarmapp.ui.blog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.ui.blog.experts.ExpertsFragment
import com.cytelix.rabbitfarmapp.ui.blog.posts.PostsFragment
import com.cytelix.rabbitfarmapp.ui.blog.videos.VideosFragment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout

class BlogFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_blog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set up pager adapter
        val pagerAdapter = BlogPagerAdapter(requireActivity(), childFragmentManager).apply {
            // The order of these calls sets the page order and the tab titles.
            addFragments(PostsFragment(), "Blog")
            addFragments(VideosFragment(), "Videos")
            addFragments(ExpertsFragment(), "Experts")
        }

        view.findViewById<ViewPager>(R.id.blog_view_pager).adapter = pagerAdapter
        // Passing false builds the tabs once from the adapter's titles, so later adapter changes
        // do not refresh them.
        view.findViewById<TabLayout>(R.id.blog_tabs).setupWithViewPager(view.findViewById(R.id.blog_view_pager), false)
        //keep two pages on each side in memory
        view.findViewById<ViewPager>(R.id.blog_view_pager).offscreenPageLimit = 2

        // Opens AskQnActivity as a separate screen.
        view.findViewById<ExtendedFloatingActionButton>(R.id.btn_ask_report).setOnClickListener {
            startActivity(Intent(requireContext(), AskQnActivity::class.java))
        }
    }
}
