package app.databinding;

/**
 * Views and variables of layout my_skymiles, which DaldaRaBinding binds.
 */
public abstract class DaldaRaFragmentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.profile.ContainerView r;

    @androidx.annotation.NonNull
    public final android.widget.Button T1;

    @androidx.annotation.NonNull
    public final android.widget.ImageView f2;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.profile.ContainerView tb;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaTrackerSegmentLayout Pc;

    @androidx.annotation.NonNull
    public final android.view.View ef;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout oj;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout pj;

    @androidx.annotation.NonNull
    public final android.widget.TextView qj;

    @androidx.annotation.NonNull
    public final android.widget.TextView rj;

    @androidx.annotation.NonNull
    public final android.widget.TextView sj;

    @androidx.annotation.NonNull
    public final android.widget.TextView tj;

    @androidx.annotation.NonNull
    public final android.widget.ImageView nl;

    @androidx.annotation.NonNull
    public final android.view.View io;

    @androidx.annotation.NonNull
    public final android.widget.TextView Vo;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView kp;

    @androidx.annotation.NonNull
    public final android.widget.TextView lp;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaTrackerSegmentLayout Dp;

    @androidx.annotation.NonNull
    public final android.widget.TextView Gp;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout jq;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout kq;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaCompletionLabelLayout lq;

    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView mq;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout nq;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout oq;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaCompletionLabelLayout pq;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView tierContainer;

    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView Dq;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tierBackground;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.profile.ContainerView Mu;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaQualifierDetailListLayout Av;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView bx;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tierTitleView;

    @androidx.annotation.NonNull
    public final android.widget.TextView CC;

    @androidx.annotation.NonNull
    public final android.widget.TextView DC;

    @androidx.annotation.NonNull
    public final android.widget.TextView EC;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.profile.ContainerView SC;

    @androidx.annotation.NonNull
    public final android.widget.TextView iK;

    @androidx.annotation.NonNull
    public final android.widget.TextView jK;

    @androidx.annotation.NonNull
    public final android.widget.TextView kK;

    @androidx.annotation.NonNull
    public final android.widget.TextView SK;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesTierImageProvider viewModel;

    protected DaldaRaFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.profile.ContainerView r, android.widget.Button T1, android.widget.ImageView f2, com.cynorix.mobile.android.profile.ContainerView tb, com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaTrackerSegmentLayout Pc, android.view.View ef, android.widget.RelativeLayout oj, android.widget.RelativeLayout pj, android.widget.TextView qj, android.widget.TextView rj, android.widget.TextView sj, android.widget.TextView tj, android.widget.ImageView nl, android.view.View io, android.widget.TextView Vo, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView kp, android.widget.TextView lp, com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaTrackerSegmentLayout Dp, android.widget.TextView Gp, android.widget.LinearLayout jq, android.widget.LinearLayout kq, com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaCompletionLabelLayout lq, androidx.compose.ui.platform.ComposeView mq, android.widget.LinearLayout nq, androidx.constraintlayout.widget.ConstraintLayout oq, com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaCompletionLabelLayout pq, android.widget.ScrollView tierContainer, androidx.compose.ui.platform.ComposeView Dq, android.widget.LinearLayout tierBackground, com.cynorix.mobile.android.profile.ContainerView Mu, com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaQualifierDetailListLayout Av, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView bx, androidx.constraintlayout.widget.ConstraintLayout tierTitleView, android.widget.TextView CC, android.widget.TextView DC, android.widget.TextView EC, com.cynorix.mobile.android.profile.ContainerView SC, android.widget.TextView iK, android.widget.TextView jK, android.widget.TextView kK, android.widget.TextView SK) {
        super(_bindingComponent, _root, _localFieldCount);
        this.r = r;
        this.T1 = T1;
        this.f2 = f2;
        this.tb = tb;
        this.Pc = Pc;
        this.ef = ef;
        this.oj = oj;
        this.pj = pj;
        this.qj = qj;
        this.rj = rj;
        this.sj = sj;
        this.tj = tj;
        this.nl = nl;
        this.io = io;
        this.Vo = Vo;
        this.kp = kp;
        this.lp = lp;
        this.Dp = Dp;
        this.Gp = Gp;
        this.jq = jq;
        this.kq = kq;
        this.lq = lq;
        this.mq = mq;
        this.nq = nq;
        this.oq = oq;
        this.pq = pq;
        this.tierContainer = tierContainer;
        this.Dq = Dq;
        this.tierBackground = tierBackground;
        this.Mu = Mu;
        this.Av = Av;
        this.bx = bx;
        this.tierTitleView = tierTitleView;
        this.CC = CC;
        this.DC = DC;
        this.EC = EC;
        this.SC = SC;
        this.iK = iK;
        this.jK = jK;
        this.kK = kK;
        this.SK = SK;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesTierImageProvider viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesTierImageProvider getViewModel() {
        return viewModel;
    }
}
