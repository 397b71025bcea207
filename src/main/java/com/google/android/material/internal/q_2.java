package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import res.Styleable;

import androidx.core.view.a0_2;
import androidx.core.view.h0_2;
import androidx.core.view.r0_2;

/**
 * Static helpers with no fields. Padding is handled as start and end rather than left and right,
 * so layout direction is taken into account.
 */
public abstract class q_2 {

  /**
   * Reads three boolean attributes, each false when unset. It then installs an insets listener
   * that adds the chosen insets to a copy of the view's initial padding. After that it hands off
   * to listener, which may be null.
   */
  public static void a(
      final View view,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      final e_2 listener) {
    TypedArray a = view.getContext().obtainStyledAttributes(attrs, Styleable.Insets, defStyleAttr, defStyleRes);
    final boolean applyBottomPadding = a.getBoolean(Styleable.Insets_paddingBottomSystemWindowInsets, false);
    final boolean applyLeftPadding = a.getBoolean(Styleable.Insets_paddingLeftSystemWindowInsets, false);
    final boolean applyRightPadding = a.getBoolean(Styleable.Insets_paddingRightSystemWindowInsets, false);
    // Recycle only after all three reads, because a TypedArray must not be read once recycled.
    a.recycle();
    b(
        view,
        new e_2() {
          @Override
          public r0_2 a(
              View v, r0_2 insets, f_2 padding) {
            if (applyBottomPadding) {
              // Top padding is never changed here; only bottom, left and right can be opted in.
              padding.d += insets.j();
            }

            // Left and right are physical sides while f_2 holds start and end. When h reports RTL,
            // the left inset therefore goes to end (c) and the right inset to start (a).
            boolean isRtl = q_2.h(v);
            if (applyLeftPadding) {
              if (isRtl) {
                padding.c += insets.k();
              } else {
                padding.a += insets.k();
              }
            }
            if (applyRightPadding) {
              if (isRtl) {
                padding.a += insets.l();
              } else {
                padding.c += insets.l();
              }
            }
            // Padding is applied before the chained listener runs, so that listener sees the
            // adjusted values and may change them again.
            padding.a(v);
            // With no chained listener, the insets are returned exactly as received.
            return listener != null ? listener.a(v, insets, padding) : insets;
          }
        });
  }

  /**
   * Set the view's window insets listener. The initial padding from the view is saved and a fresh
   * copy of it is passed to the {@link e_2} on every dispatch, so the padding does not grow with
   * each call.
   *
   * <p>Additionally, when calling this method the view will be requested to apply window insets.
   */
  public static void b(final View view, final e_2 listener) {
    // Create a snapshot of the view's padding state.
    final f_2 initialPadding = new f_2(h0_2.G(view),
        view.getPaddingTop(), h0_2.F(view),
        view.getPaddingBottom());

    h0_2.D0(
        view,
        new a0_2() {
          @Override
          public r0_2 a(View view, r0_2 insets) {
            return listener.a(
                view, insets, new f_2(initialPadding));
          }
        });

    j(view);
  }

  public static float c(Context context, int dp) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Returns the content view under the view's root if there is one. Otherwise it returns the root,
   * but only when that root is a ViewGroup other than view itself. A null view, or neither case
   * matching, gives null.
   */
  public static ViewGroup d(View view) {
    if (view == null) {
      return null;
    }

    View rootView = view.getRootView();
    ViewGroup content = (ViewGroup) rootView.findViewById(android.R.id.content);
    if (content != null) {
      return content;
    }
    // No content view found, so fall back to the root view when it is a separate ViewGroup.
    if (rootView != view && rootView instanceof ViewGroup) {
      return (ViewGroup) rootView;
    }
    return null;
  }

  public static p_2 e(View view) {
    return f(d(view));
  }

  /**
   * A null view gives null; otherwise a new o_2 is created on every call.
   */
  public static p_2 f(View view) {
    if (view == null) {
      return null;
    }
    return new o_2(view);
  }

  /**
   * Returns the sum of {@link h0_2#w(View)} over all ancestors of {@code view}.
   */
  public static float g(View view) {
    float sum = 0;
    // Walks upward until the parent is no longer a View, which ends the loop at the top of the
    // hierarchy. A view with no parent yields 0.
    for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
      sum += h0_2.w((View) parent);
    }
    return sum;
  }

  public static boolean h(View view) {
    return h0_2.B(view) == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Any value not listed, including negatives, falls back to defaultMode.
   */
  public static PorterDuff.Mode i(
      int value, PorterDuff.Mode defaultMode) {
    switch (value) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  /**
   * Requests that window insets are applied to the view, right away if it is already attached,
   * otherwise once it gets attached to a window.
   */
  public static void j(View view) {
    if (h0_2.S(view)) {
      h0_2.m0(view);
    } else {
      view.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
              // Removed first, so the request runs only on the first attach and the listener is
              // not kept afterwards.
              view.removeOnAttachStateChangeListener(this);
              h0_2.m0(view);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
          });
    }
  }

  public static void k(final View view) {
    // First we request focus for the view.
    view.requestFocus();

    // Then post so that we show the keyboard once window focus is gained.
    view.post(
        new Runnable() {
          @Override
          public void run() {
            // Looked up when the runnable runs, through the view's context at that time.
            InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
          }
        });
  }

  public interface e_2 {

    /**
     * Callback for {@link #b(View, e_2)}.
     *
     * @param view The view where the insets are dispatched.
     * @param insets The insets to be applied to the view.
     * @param initialPadding A copy of the view's initial padding.
     */
    r0_2 a(View view, r0_2 insets,
        f_2 initialPadding);
  }

  /**
   * A container for a view's relative padding, given as start, top, end and bottom.
   */
  public static class f_2 {

    /**
     * Holds start, top, end and bottom in that order, matching the constructor.
     */
    public int a;
    public int b;
    public int c;
    public int d;

    public f_2(int start, int top, int end, int bottom) {
      this.a = start;
      this.b = top;
      this.c = end;
      this.d = bottom;
    }

    /**
     * Passes the fields as start, top, end, bottom to h0_2.E0.
     */
    public void a(View view) {
      h0_2.E0(view, a, b, c, d);
    }

    /**
     * Copies field by field, so changing the copy leaves other untouched; b relies on this.
     */
    public f_2(f_2 other) {
      this.a = other.a;
      this.b = other.b;
      this.c = other.c;
      this.d = other.d;
    }
  }
}
