// Written in the form that the view-binding generator gives fragment_homepage.xml; no build step here generates it.
package com.albevex.ppmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.albevex.ppmdm.R;

/**
 * Binding for fragment_homepage, whose root is a NestedScrollView rather than a LinearLayout. It
 * holds twelve required views: btnCategoryAll, btnCategoryHot and btnCategoryLatest, three plain
 * Views, three RecyclerViews, two more TextViews and a ViewPager2.
 */
public final class FragmentHomepageBinding implements ViewBinding {
  /**
   * Typed NestedScrollView, which is what getRoot returns and what bind casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnCategoryAll;

  @NonNull
  public final TextView btnCategoryHot;

  @NonNull
  public final TextView btnCategoryLatest;

  /**
   * indicator1 to indicator3 are bound as plain View, so subclass methods are not available on
   * them without a cast.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final RecyclerView rvHotRanking;

  @NonNull
  public final RecyclerView rvNewRelease;

  @NonNull
  public final RecyclerView rvRemBookList;

  @NonNull
  public final TextView tvMoreHot;

  @NonNull
  public final TextView tvMoreNew;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Takes the root and all twelve views in the order bind finds them; private, so only bind builds
   * it.
   */
  private FragmentHomepageBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnCategoryAll, @NonNull TextView btnCategoryHot, @NonNull TextView btnCategoryLatest, @NonNull View indicator1, @NonNull View indicator2, @NonNull View indicator3, @NonNull RecyclerView rvHotRanking, @NonNull RecyclerView rvNewRelease, @NonNull RecyclerView rvRemBookList, @NonNull TextView tvMoreHot, @NonNull TextView tvMoreNew, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.btnCategoryAll = btnCategoryAll;
    this.btnCategoryHot = btnCategoryHot;
    this.btnCategoryLatest = btnCategoryLatest;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.rvHotRanking = rvHotRanking;
    this.rvNewRelease = rvNewRelease;
    this.rvRemBookList = rvRemBookList;
    this.tvMoreHot = tvMoreHot;
    this.tvMoreNew = tvMoreNew;
    this.vpBanner = vpBanner;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollView return type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the layout params match it, but attaches only through addView when
   * attachToParent is true; bind then checks every required view.
   */
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks twelve lookups from btn_category_all to vp_banner; any one that is null leaves the block
   * at once, so no later lookup runs.
   */
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the code after the block knows which id failed.
    int id;
    missingId: {
      id = R.id.btn_category_all;
      TextView btnCategoryAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryAll == null) {
        break missingId;
      }

      id = R.id.btn_category_hot;
      TextView btnCategoryHot = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryHot == null) {
        break missingId;
      }

      id = R.id.btn_category_latest;
      TextView btnCategoryLatest = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryLatest == null) {
        break missingId;
      }

      // The indicators are found as View, so any view type with these ids satisfies the lookup.
      id = R.id.indicator1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.rv_hot_ranking;
      RecyclerView rvHotRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRanking == null) {
        break missingId;
      }

      id = R.id.rv_new_release;
      RecyclerView rvNewRelease = ViewBindings.findChildViewById(rootView, id);
      if (rvNewRelease == null) {
        break missingId;
      }

      id = R.id.rv_rem_book_list;
      RecyclerView rvRemBookList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemBookList == null) {
        break missingId;
      }

      id = R.id.tv_more_hot;
      TextView tvMoreHot = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHot == null) {
        break missingId;
      }

      id = R.id.tv_more_new;
      TextView tvMoreNew = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNew == null) {
        break missingId;
      }

      // vp_banner is the last check; reaching the return means all twelve views were found.
      id = R.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentHomepageBinding((NestedScrollView) rootView, btnCategoryAll, btnCategoryHot, btnCategoryLatest, indicator1, indicator2, indicator3, rvHotRanking, rvNewRelease, rvRemBookList, tvMoreHot, tvMoreNew, vpBanner);
    }
    // Worked case: if rv_hot_ranking is absent, the three category TextViews and the three
    // indicators have already been found, id holds R.id.rv_hot_ranking, and the exception names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
