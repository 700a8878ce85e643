/*
 * Base type for a layout that exposes eight text views and holds a bindable view model reference.
 * The constructor passes the binding component, root and observed-field count up and stores each
 * view; subclasses supply the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel;

public abstract class DralavikInfoBinding extends ViewDataBinding {

	protected DralavikInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText) {
		super(bindingComponent, root, localFieldCount);
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.eighthText = eighthText;
	}

	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final TextView thirdText;

	@NonNull
	public final TextView fourthText;

	@NonNull
	public final TextView fifthText;

	@NonNull
	public final TextView sixthText;

	@NonNull
	public final TextView seventhText;

	@NonNull
	public final TextView eighthText;

	/**
	 * Marked bindable so subclasses can notify observers when the reference is replaced; nothing
	 * in this type reads it.
	 */
	@Bindable
	protected EdocDetailsViewModel mDralavikViewModel;
}
