// Written in the form that the view-binding generator gives fragment_guide.xml; no build step here generates it.
package com.albevex.ppmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.albevex.ppmdm.R;

/**
 * Binding for fragment_guide: a LinearLayout root holding a Button, a LinearLayout named
 * layoutEmptyState and a RecyclerView, each found once by bind.
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final RecyclerView rvItemList;

  /**
   * Called only from bind, after each view has been found.
   */
  private FragmentGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddItem, @NonNull LinearLayout layoutEmptyState, @NonNull RecyclerView rvItemList) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.layoutEmptyState = layoutEmptyState;
    this.rvItemList = rvItemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_guide with no parent and does not attach it.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btn_add_item, layout_empty_state and rv_item_list in that order and throws at the
   * first absent one, so later ones are not looked up.
   */
  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message below the block.
    int id;
    missingId: {
      id = R.id.btn_add_item;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_item_list;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of fragment_guide is not a LinearLayout.
      return new FragmentGuideBinding((LinearLayout) rootView, btnAddItem, layoutEmptyState, rvItemList);
    }
    // Example: with btn_add_item present but no layout_empty_state, the break leaves id at
    // R.id.layout_empty_state, which getResourceName turns into the name the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
