/*
 * Shows the result of a chat request. onCreateView inflates the result layout and, when the
 * arguments hold a ChatResponseBody, puts its status text into the detail view. It then builds a
 * ChatOmniture and a ChatSessionCloser and calls close each time the view is created. newInstance
 * is the way to pass a response; the no-argument constructor, which the framework needs for
 * recreation, gives a screen without status text.
 */
package com.cynorix.mobile.android.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.chat.ChatSessionCloser;
import app.databinding.FragmentChatResultBinding;

import com.cynorix.mobile.android.AppLayouts;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.services.bean.chat.ChatResponseBody;

public class ChatResultFragment extends BaseFragment
{
	public static final String TAG = "ChatResultFragment";
	/**
	 * The simple class name prefix keeps this key distinct among other entries in the arguments
	 * bundle.
	 */
	private static final String PARAM_CHAT_RESPONSE = ChatResultFragment.class.getSimpleName() + ".CHAT_RESPONSE";
	
	private ChatSessionCloser chatResultPresenter;
	private ChatOmniture chatOmniture;

	public ChatResultFragment (){}

	public static ChatResultFragment newInstance(ChatResponseBody chatResponseBody)
	{
		ChatResultFragment fragment = new ChatResultFragment();

		Bundle argumentsBundle = new Bundle();
		argumentsBundle.putParcelable(PARAM_CHAT_RESPONSE, chatResponseBody);
		fragment.setArguments(argumentsBundle);

		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentChatResultBinding fragmentChatResultBinding = DataBindingUtil.inflate(inflater, AppLayouts.fragment_chat_result, container, false);
        TextView statusTextView = fragmentChatResultBinding.getRoot().findViewById(AppResourceIds.response_detail);
		// Missing arguments and a missing response both leave the layout's default text in place.
		if(!(getArguments() == null))
		{
			ChatResponseBody chatResponseBody = getArguments().getParcelable(PARAM_CHAT_RESPONSE);
			if(chatResponseBody != null){
				statusTextView.setText(chatResponseBody.getStatusText());
			}
		}
		chatOmniture = new ChatOmniture(new TrackingContext(getActivity().getApplication()));
		chatResultPresenter = new ChatSessionCloser(chatOmniture);
		// Runs on every view creation, including after recreation, not only when the fragment is
		// first added.
		chatResultPresenter.close();
		return fragmentChatResultBinding.getRoot();
	}
}
