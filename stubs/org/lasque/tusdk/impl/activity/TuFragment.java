/*
 * Stand-in for the camera SDK's base fragment: its view is the layout given to
 * setRootViewLayoutId, handed to loadView and then to viewDidLoad.
 */
package org.lasque.tusdk.impl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Call setRootViewLayoutId before the view is created, since onCreateView inflates the stored id;
 * isFragmentPause stays true from onPause until the next onResume.
 */
public abstract class TuFragment extends Fragment {

    private int rootViewLayoutId;
    private ViewGroup rootView;
    private boolean paused;

    public void setRootViewLayoutId(int layoutId) {
        rootViewLayoutId = layoutId;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public boolean isFragmentPause() {
        return paused;
    }

    protected abstract void loadView(ViewGroup viewGroup);

    protected abstract void viewDidLoad(ViewGroup viewGroup);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(rootViewLayoutId, container, false);
        loadView(rootView);
        viewDidLoad(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }
}
