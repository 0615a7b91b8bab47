/*
 * Base activity whose whole layout is one FrameLayout holding a single fragment. onCreate builds
 * that container, asks the subclass for the fragment, lets the subclass inject the presenter, then
 * commits the fragment into the container. Back presses are offered to that fragment first.
 */
package com.evratix.baseproject.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evratix.thinksnsplus.R;

import javax.inject.Inject;

/**
 * Hosts the screen's fragment from getFragment(), once the subclass has injected its presenter.
 */
public abstract class TSActivity<P, F extends Fragment> extends AppCompatActivity {
    @Inject
    protected P mPresenter;
    protected F mContanierFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // This id must match the one the transaction adds to, or the fragment would have no
        // container to land in.
        container.setId(R.id.fl_fragment_container);
        setContentView(container);
        mContanierFragment = getFragment();
        // The presenter is injected before the fragment's view exists, so initView can use it.
        componentInject();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, mContanierFragment).commit();
    }

    protected abstract F getFragment();

    protected abstract void componentInject();

    @Override
    public void onBackPressed() {
        // Only a TSFragment can consume the back press. If its onBackPressed returns false, or the
        // fragment is another type, the activity's normal back handling runs.
        if (!(mContanierFragment instanceof TSFragment) || !((TSFragment<?>) mContanierFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
