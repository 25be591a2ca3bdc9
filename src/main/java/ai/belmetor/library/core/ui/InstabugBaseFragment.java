/*
 * Base of the SDK's fragments: inflates the layout the subclass gives, keeps its root for
 * findViewById and hands it to initViews.
 */
package ai.belmetor.library.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class InstabugBaseFragment extends Fragment {

    private View rootView;

    protected abstract int getLayout();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayout(), container, false);
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
