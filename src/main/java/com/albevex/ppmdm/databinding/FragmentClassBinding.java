// Written in the form that the view-binding generator gives fragment_class.xml; no build step here generates it.
package com.albevex.ppmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.albevex.ppmdm.R;

/**
 * Binding for fragment_class, which exposes no child views: only the root, typed as LinearLayout.
 */
public final class FragmentClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentClassBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_class with parent for layout params, adds it to parent only when
   * attachToParent is true, then wraps it.
   */
  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs no id lookups, so the only checks are the null test and the LinearLayout cast.
   */
  @NonNull
  public static FragmentClassBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView, instead of building a
    // binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentClassBinding((LinearLayout) rootView);
  }
}
