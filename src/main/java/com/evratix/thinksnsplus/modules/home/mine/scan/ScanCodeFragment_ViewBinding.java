/*
 * Connects a ScanCodeFragment's fields to views found under a root view, and sends clicks on the
 * iv_light image and the toolbar-left text to the fragment's onClick. The constructor fills the
 * fields and installs the listeners, and unbind undoes both. unbind can run only once, because it
 * clears the stored target and a second call throws. The two View fields keep the clicked views so
 * that their listeners can still be removed after the target's fields are set to null.
 */
package com.evratix.thinksnsplus.modules.home.mine.scan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evratix.thinksnsplus.R;

public class ScanCodeFragment_ViewBinding implements Unbinder {
  private ScanCodeFragment target;

  private View viewIvLight;

  private View viewToolbarLeft;

  @UiThread
  public ScanCodeFragment_ViewBinding(final ScanCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mZxScan = Utils.findRequiredViewAsType(source, R.id.zx_scan, "field 'mZxScan'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'mIvLight' and method 'onClick'");
    target.mIvLight = Utils.castView(view, R.id.iv_light, "field 'mIvLight'", AppCompatImageView.class);
    viewIvLight = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly. It passes the clicked
    // view to target.onClick, so the fragment has to tell the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar id and its cast both come from com.exdoll.app.R, not the imported R, so that
    // layout id has to exist in that resource class.
    view = Utils.findRequiredView(source, com.exdoll.app.R.id.tv_toolbar_left, "field 'mTvToolbarLeftText' and method 'onClick'");
    target.mTvToolbarLeftText = Utils.castView(view, com.exdoll.app.R.id.tv_toolbar_left, "field 'mTvToolbarLeftText'", TextView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeFragment target = this.target;
    // On a second call target is already null, so the method throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZxScan = null;
    target.mIvLight = null;
    target.mTvToolbarLeftText = null;

    // The listeners are cleared through the saved views because the fragment's own references to
    // them were set to null just above.
    viewIvLight.setOnClickListener(null);
    viewIvLight = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
  }
}
