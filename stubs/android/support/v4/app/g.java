package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the obfuscated support-library Fragment: platform callbacks call its hooks. */
public class g extends Fragment {
    @Override public void onAttach(Activity activity) { a(activity); }
    public void a(Activity activity) { super.onAttach(activity); }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return a(inflater, container, state); }
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) { return super.onCreateView(inflater, container, state); }

    @Override public void onViewCreated(View view, Bundle state) { a(view, state); }
    public void a(View view, Bundle state) { super.onViewCreated(view, state); }

    @Override public void onStart() { f(); }
    public void f() { super.onStart(); }

    @Override public void onResume() { A(); }
    public void A() { super.onResume(); }

    @Override public void onStop() { g(); }
    public void g() { super.onStop(); }

    @Override public void onDestroy() { C(); }
    public void C() { super.onDestroy(); }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { a(menu, inflater); }
    public void a(Menu menu, MenuInflater inflater) { super.onCreateOptionsMenu(menu, inflater); }

    @Override public void onPrepareOptionsMenu(Menu menu) { a(menu); }
    public void a(Menu menu) { super.onPrepareOptionsMenu(menu); }

    public h n() { return (h) getActivity(); }
    public Resources o() { return getResources(); }
    public View z() { return getView(); }
    public String a(int resId) { return getString(resId); }
    public String a(int resId, Object... args) { return getString(resId, args); }
    public void e(boolean hasMenu) { setHasOptionsMenu(hasMenu); }
}
