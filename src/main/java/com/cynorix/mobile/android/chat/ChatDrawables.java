/*
 * Holds drawable resource ids as public static int fields that chat screens can pass to resource
 * lookups. Fifteen fields carry fixed integer literals, and seventeen copy their value from the
 * generated R drawable class when the class is first initialised. None of the fields is final, so
 * any code can reassign them, and readers see whatever value was stored last.
 */
package com.cynorix.mobile.android.chat;

import com.cynorix.mobile.android.R;

public final class ChatDrawables {
    /**
     * These values are written here as literals and are not read from R.
     */
    public static int drawable_7f080098 = 2131230872;
    public static int drawable_7f080099 = 2131230873;
    public static int drawable_7f080109 = 2131230985;
    public static int drawable_7f080197 = 2131231127;
    public static int drawable_7f08019c = 2131231132;
    public static int drawable_7f08019d = 2131231133;
    public static int drawable_7f08019e = 2131231134;
    public static int drawable_7f08056c = 2131232108;
    public static int drawable_7f0805a4 = 2131232164;
    public static int drawable_7f0805e3 = 2131232227;
    public static int drawable_7f080618 = 2131232280;
    public static int drawable_7f080639 = 2131232313;
    public static int drawable_7f08063a = 2131232314;
    public static int drawable_7f08063d = 2131232317;
    public static int drawable_7f08063e = 2131232318;

    /**
     * Each value below is read from R.drawable at class initialisation, so it matches the resource
     * table the app was built with.
     */
    public static int agentBadgeIllustration = R.drawable.agent_badge_illustration;
    public static int conciergeAvatar = R.drawable.concierge_avatar;
    public static int conciergeIcon = R.drawable.concierge_icon;
    public static int dislikeSelected = R.drawable.dislike_selected;
    public static int dislikeUnselected = R.drawable.dislike_unselected;
    public static int errorIcon = R.drawable.error_icon;
    public static int imageIcon = R.drawable.image_icon;
    public static int likeSelected = R.drawable.like_selected;
    public static int likeUnselected = R.drawable.like_unselected;
    public static int listPickerSelectionIcon = R.drawable.list_picker_selection_icon;
    public static int liveAgentAvatar = R.drawable.live_agent_avatar;
    public static int painterIcon = R.drawable.painter_icon;
    public static int speechEndedIcon = R.drawable.speech_ended_icon;
    public static int speechIdleIcon = R.drawable.speech_idle_icon;
    public static int speechRecordingIcon = R.drawable.speech_recording_icon;
    public static int successIcon = R.drawable.success_icon;
    public static int vectorIcon = R.drawable.vector_icon;
}
