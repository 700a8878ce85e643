/*
 * Shows this module's offline screen. onCreateView inflates the shared offline layout and binds a
 * MiriVikOfflineViewModel, built from the app resources and the time NetworkState last recorded
 * going offline. Instances come from create, which stores the action to run once back online in
 * the inherited postOnlineAction field.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.basemodule.commons.network.NetworkState;
import com.cynorix.mobile.android.basemodule.databinding.OfflineBinding;
import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineModeFragment;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikOfflineViewModel;

public class MiriVikOfflineFragment extends OfflineModeFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        OfflineBinding offlineBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline_mode,
                container, false);
        offlineBinding.setViewModel(new MiriVikOfflineViewModel(getResources(),
                NetworkState.getInstance().getLastOfflineTimeStamp()));
        return offlineBinding.getRoot();
    }

    public static OfflineModeFragment create(PostOnlineAction postOnlineAction)
    {
        MiriVikOfflineFragment miriVikOfflineFragment = new MiriVikOfflineFragment();
        miriVikOfflineFragment.postOnlineAction = postOnlineAction;
        return miriVikOfflineFragment;
    }

}
